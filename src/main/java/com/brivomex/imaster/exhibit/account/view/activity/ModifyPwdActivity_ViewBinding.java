/*
 * Binds a ModifyPwdActivity to its layout. The confirm button is found, cast to Button and given a
 * debounced listener that calls onClickConfirm. The two password fields are looked up by type, and
 * four strings are read from resources. unbind() nulls the three view fields and detaches the
 * button's listener. It throws if target was already cleared by an earlier call.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Holds the confirm button separately so unbind() can remove its listener after the activity's
   * mBtnConfirm field is nulled.
   */
  private View viewConfirm;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnConfirm' and method 'onClickConfirm'");
    // castView fails with the field name in its message if the view found under btn_next is not a
    // Button.
    target.mBtnConfirm = Utils.castView(view, R.id.btn_next, "field 'mBtnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm(v);
      }
    });
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.ef_edt_modify_pwd, "field 'mEditPwd'", EFPublicEditText.class);
    target.mEditPwdAgain = Utils.findRequiredViewAsType(source, R.id.ef_edt_modify_pwd_again, "field 'mEditPwdAgain'", EFPublicEditText.class);
    Resources res = source.getContext().getResources();
    target.mTitleName = res.getString(R.string.title_modify_pwd);
    target.mStrPwdNoSame = res.getString(R.string.string_pwd_no_same);
    target.mStrPwdConfirm = res.getString(R.string.string_pwd_confirm);
    target.mStrPwdInput = res.getString(R.string.string_pwd_input);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind() throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;
    target.mEditPwd = null;
    target.mEditPwdAgain = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
