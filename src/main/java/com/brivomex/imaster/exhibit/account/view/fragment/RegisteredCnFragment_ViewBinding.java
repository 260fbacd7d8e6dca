/*
 * Attaches a RegisteredCnFragment to its inflated layout. The constructor assigns every view field
 * by id, registers debounced click listeners that call onServicePhone or onViewClicked, and reads
 * two password strings from resources. Clickable views are also stored in private fields, since
 * unbind() clears the fragment's fields first and still needs the views to remove their listeners.
 * unbind() is allowed once, and a second call throws.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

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
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds RegisteredCnFragment's views, click handlers and string resources; unbind() clears the views and
 * detaches the listeners and may run only once.
 */
public class RegisteredCnFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(). That null marks a binding that has
   * already been cleared.
   */
  private RegisteredCnFragment target;

  /**
   * Views carrying listeners, remembered for unbind(). tv_last_login and tv_no_account have no
   * fragment field, so these are their only references.
   */
  private View viewtvLoginCnServicePhone;
  private View viewbtnNext;
  private View viewtvLoginCnServiceIm;
  private View viewtvLoginToEmail;
  private View viewtvRegistered;
  private View viewivLookPassword;
  private View viewbtnCode;
  private View viewivReset;
  private View viewtvSelectedArea;
  private View viewtvLastLogin;
  private View viewtvNoAccount;

  /**
   * Must run on the main thread. Every id must resolve beneath source, or construction stops with
   * IllegalStateException.
   */
  @UiThread
  public RegisteredCnFragment_ViewBinding(final RegisteredCnFragment target, View source) {
    this.target = target;

    // These thirteen plain lookups fill fields without listeners. Each throws
    // IllegalStateException naming the quoted field if the id is missing or the view is not of the
    // given class.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EFPublicEditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mInputPassword'", EFPublicEditText.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EFPublicEditText.class);
    target.etGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.et_graphics_verify, "field 'etGraphicsVerify'", EFPublicEditText.class);
    target.ivGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.iv_graphics_verify, "field 'ivGraphicsVerify'", ImageView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'mCode'", AutoFrameLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.fl_password, "field 'mPassword'", AutoFrameLayout.class);
    target.mGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.fl_graphics_verify, "field 'mGraphicsVerify'", AutoFrameLayout.class);
    // mNoAccount reads tv_registered_no_account, a different id from tv_no_account, which is bound
    // further down for clicks only.
    target.mNoAccount = Utils.findRequiredViewAsType(source, R.id.tv_registered_no_account, "field 'mNoAccount'", TextView.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", IconFontTextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    target.mall_cn_trms = Utils.findRequiredViewAsType(source, R.id.all_cn_trms, "field 'mall_cn_trms'", AutoLinearLayout.class);
    target.error_hint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'error_hint'", ErrorHintView.class);
    View view;
    // This is the only view routed to onServicePhone, and every other listener in this class calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_login_cn_service_phone, "field 'mTextServicePhone' and method 'onServicePhone'");
    target.mTextServicePhone = Utils.castView(view, R.id.tv_login_cn_service_phone, "field 'mTextServicePhone'", IconFontTextView.class);
    viewtvLoginCnServicePhone = view;
    // The anonymous listener holds target, so the view keeps the fragment reachable until
    // unbind(). The debouncing base ignores a click that comes before the previous click has been
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServicePhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewbtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_cn_service_im, "field 'mOnline_service_IM' and method 'onViewClicked'");
    target.mOnline_service_IM = Utils.castView(view, R.id.tv_login_cn_service_im, "field 'mOnline_service_IM'", IconFontTextView.class);
    viewtvLoginCnServiceIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_to_email, "field 'mLoginMethod' and method 'onViewClicked'");
    target.mLoginMethod = Utils.castView(view, R.id.tv_login_to_email, "field 'mLoginMethod'", TextView.class);
    viewtvLoginToEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_registered fills a field here (mRegistered), so the fragment holds this view as well as
    // receiving its clicks.
    view = Utils.findRequiredView(source, R.id.tv_registered, "field 'mRegistered' and method 'onViewClicked'");
    target.mRegistered = Utils.castView(view, R.id.tv_registered, "field 'mRegistered'", TextView.class);
    viewtvRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_look_password, "field 'ivLookPassword' and method 'onViewClicked'");
    target.ivLookPassword = Utils.castView(view, R.id.iv_look_password, "field 'ivLookPassword'", IconFontTextView.class);
    viewivLookPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    viewbtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'mTextVerifyImgRefresh' and method 'onViewClicked'");
    target.mTextVerifyImgRefresh = Utils.castView(view, R.id.iv_reset, "field 'mTextVerifyImgRefresh'", IconFontTextView.class);
    viewivReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the selected-area text itself takes the click, while LoginCnFragment's binding puts the
    // listener on the all_selected_area row. The layout must give tv_selected_area as a TextView.
    view = Utils.findRequiredView(source, R.id.tv_selected_area, "field 'mSelectedArea' and method 'onViewClicked'");
    target.mSelectedArea = Utils.castView(view, R.id.tv_selected_area, "field 'mSelectedArea'", TextView.class);
    viewtvSelectedArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only. onViewClicked gets the view and must tell it apart from the other
    // senders.
    view = Utils.findRequiredView(source, R.id.tv_last_login, "method 'onViewClicked'");
    viewtvLastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_account, "method 'onViewClicked'");
    viewtvNoAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Both strings are fixed at bind time from the layout's context, so a later change to
    // resources reaches the fragment only on rebinding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTipPasswordEmpty = res.getString(R.string.hint_input_password);
    target.mTipPasswordIncorrect = res.getString(R.string.login_tip_password_len_incorrect);
  }

  /**
   * Subclasses overriding unbind() must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes any repeated call stop at the
    // check with IllegalStateException.
    RegisteredCnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 view fields the constructor assigned are nulled, and the two strings are left in
    // place. Fragment code that runs after unbind() reads null from these fields.
    target.btnCode = null;
    target.btnNext = null;
    target.editCode = null;
    target.mInputPassword = null;
    target.editPhonenum = null;
    target.etGraphicsVerify = null;
    target.ivGraphicsVerify = null;
    target.mCode = null;
    target.mPassword = null;
    target.mGraphicsVerify = null;
    target.mLoginMethod = null;
    target.mNoAccount = null;
    target.mRegistered = null;
    target.mOnline_service_IM = null;
    target.mTextServicePhone = null;
    target.mTextVerifyImgRefresh = null;
    target.cbTerms = null;
    target.tvTerms = null;
    target.ivLookPassword = null;
    target.mall_cn_trms = null;
    target.mSelectedArea = null;
    target.error_hint = null;

    // Listeners are detached before the references drop, so views that outlive the fragment no
    // longer hold it. The eleven fields are dereferenced unchecked and rely on a completed
    // constructor having set each one.
    viewtvLoginCnServicePhone.setOnClickListener(null);
    viewtvLoginCnServicePhone = null;
    viewbtnNext.setOnClickListener(null);
    viewbtnNext = null;
    viewtvLoginCnServiceIm.setOnClickListener(null);
    viewtvLoginCnServiceIm = null;
    viewtvLoginToEmail.setOnClickListener(null);
    viewtvLoginToEmail = null;
    viewtvRegistered.setOnClickListener(null);
    viewtvRegistered = null;
    viewivLookPassword.setOnClickListener(null);
    viewivLookPassword = null;
    viewbtnCode.setOnClickListener(null);
    viewbtnCode = null;
    viewivReset.setOnClickListener(null);
    viewivReset = null;
    viewtvSelectedArea.setOnClickListener(null);
    viewtvSelectedArea = null;
    viewtvLastLogin.setOnClickListener(null);
    viewtvLastLogin = null;
    viewtvNoAccount.setOnClickListener(null);
    viewtvNoAccount = null;
  }
}
