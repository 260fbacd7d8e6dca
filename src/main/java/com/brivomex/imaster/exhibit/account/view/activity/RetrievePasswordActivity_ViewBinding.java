/*
 * Binds RetrievePasswordActivity's email field and return button, wires the button's click to
 * onViewClicked(), and reads four tip strings from the source view's resources. unbind() clears
 * them and may be called only once.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  /**
   * Kept so unbind() can remove the click listener attached below.
   */
  private View viewReturn;

  /**
   * A missing or mistyped view makes the lookup throw IllegalStateException that names the quoted
   * field.
   */
  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRetrieveEmail = Utils.findRequiredViewAsType(source, R.id.et_retrieve_email, "field 'mRetrieveEmail'", EFPublicEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", Button.class);
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTipHandleSuccess = res.getString(R.string.password_find_tip_success);
    target.mTipLoading = res.getString(R.string.dialog_submit);
    target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
    target.mTipEmailFormatError = res.getString(R.string.login_email_format_error);
  }

  /**
   * Removing the listener breaks the button's hold on the activity. A second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetrieveEmail = null;
    target.tvReturn = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
