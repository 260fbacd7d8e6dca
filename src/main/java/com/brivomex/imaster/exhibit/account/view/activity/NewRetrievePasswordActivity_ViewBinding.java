/*
 * Binds the password-retrieval screen's views and strings into fields of a
 * NewRetrievePasswordActivity, and unbinds them when the screen is torn down. The constructor
 * looks up eleven views from the inflated layout. It sends clicks from the code button, the
 * verify-image refresh view and the next button to the target's onViewClicked(View), and reads
 * five strings from the resources of the source view's context. unbind() then reverses all of this
 * and may be called only once per binding.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class NewRetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private NewRetrievePasswordActivity target;

  /**
   * The three clickable views are kept so unbind() can remove the listeners it attached here.
   */
  private View viewBtnCode;

  private View viewVerifyImgRefresh;

  private View viewBtnNext;

  /**
   * Must run on the UI thread after the layout is inflated. Each required lookup throws
   * IllegalStateException with the quoted field description if the id is missing or the view has
   * the wrong type.
   */
  @UiThread
  public NewRetrievePasswordActivity_ViewBinding(final NewRetrievePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRetrieveEmail = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_email, "field 'mRetrieveEmail'", EFPublicEditText.class);
    target.ivGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.iv_retrieve_graphics_verify, "field 'ivGraphicsVerify'", ImageView.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_phonenum, "field 'editPhonenum'", EFPublicEditText.class);
    target.etGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.et_retrieve_graphics_verify, "field 'etGraphicsVerify'", EFPublicEditText.class);
    // The code button is both stored in a field and wired to a click handler, so it is found once
    // as a plain View and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.btn_retrieve_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_retrieve_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous click has been
    // handled. All three handlers pass the clicked view, so the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_password, "field 'mInputPassword'", EFPublicEditText.class);
    target.mInputPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_password_confirm, "field 'mInputPasswordConfirm'", EFPublicEditText.class);
    target.mllRetrievePhone = Utils.findRequiredViewAsType(source, R.id.ll_retrieve_phone, "field 'mllRetrievePhone'", AutoLinearLayout.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_code, "field 'editCode'", EFPublicEditText.class);
    // The refresh control is an IconFontTextView, not an ImageView, even though its id names an
    // image.
    view = Utils.findRequiredView(source, R.id.iv_retrieve_reset, "field 'mTextVerifyImgRefresh' and method 'onViewClicked'");
    target.mTextVerifyImgRefresh = Utils.castView(view, R.id.iv_retrieve_reset, "field 'mTextVerifyImgRefresh'", IconFontTextView.class);
    viewVerifyImgRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retrieve_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_retrieve_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Strings are read once, in the language active at bind time. A language change is only picked
    // up after a new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Validation and status texts: empty email, success, bad email format, and the submit and
    // loading dialog messages.
    target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
    target.mTipHandleSuccess = res.getString(R.string.password_find_tip_success);
    target.mTipEmailFormatError = res.getString(R.string.login_email_format_error);
    target.mTipLoading = res.getString(R.string.dialog_submit);
    target.mLoading = res.getString(R.string.dialog_loding);
  }

  /**
   * Clearing the fields drops the activity's references to the views. Clearing the listeners drops
   * the views' references back to the activity through the anonymous handlers. A second call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewRetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetrieveEmail = null;
    target.ivGraphicsVerify = null;
    target.editPhonenum = null;
    target.etGraphicsVerify = null;
    target.btnCode = null;
    target.mInputPassword = null;
    target.mInputPasswordConfirm = null;
    target.mllRetrievePhone = null;
    target.editCode = null;
    target.mTextVerifyImgRefresh = null;
    target.btnNext = null;

    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewVerifyImgRefresh.setOnClickListener(null);
    viewVerifyImgRefresh = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
