/*
 * Connects a LoginEnFragment to its layout. It fills the fragment's view fields by id, attaches
 * debounced click listeners that forward to onViewClicked or onServicePhone, and loads six message
 * strings from resources. The clickable views are also kept here so that unbind() can still remove
 * their listeners after the fragment fields are gone. Construction must come first, and unbind()
 * may follow once.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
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

/**
 * Binds LoginEnFragment's views, click handlers and string resources; unbind() clears the views and
 * detaches the listeners and may run only once.
 */
public class LoginEnFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind(), and a null here makes any later call throw.
   */
  private LoginEnFragment target;

  /**
   * Listener-holding views kept for unbind(). For the forgot-password, no-account, registered,
   * last-login and btn_wx_login views, these are the only references, as the fragment has no field
   * for them.
   */
  private View viewbtnNext;
  private View viewtvForgotPassword;
  private View viewivLookPassword;
  private View viewtvNoAccount;
  private View viewtvLoginEnServiceIm;
  private View viewtvRegistered;
  private View viewtvLastLogin;
  private View viewbtnWxLogin;
  private View viewtvLoginEnServicePhone;

  @UiThread
  public LoginEnFragment_ViewBinding(final LoginEnFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException during construction,
    // naming the quoted field.
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", IconFontTextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    // The e-mail entry is looked up under the edit_phonenum id, so the layout must provide an
    // EFPublicEditText with that id.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'mEmail'", EFPublicEditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mInputPassword'", EFPublicEditText.class);
    target.mErrorHint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'mErrorHint'", ErrorHintView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewbtnNext = view;
    // The listener captures target and keeps the fragment reachable from the view until unbind()
    // removes it. The debouncing base ignores a click delivered before the previous one has been
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click. onViewClicked receives the view and has to distinguish this sender
    // from the others sharing the handler.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onViewClicked'");
    viewtvForgotPassword = view;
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
    view = Utils.findRequiredView(source, R.id.tv_no_account, "method 'onViewClicked'");
    viewtvNoAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_en_service_im, "field 'mOnline_service_IM' and method 'onViewClicked'");
    target.mOnline_service_IM = Utils.castView(view, R.id.tv_login_en_service_im, "field 'mOnline_service_IM'", IconFontTextView.class);
    viewtvLoginEnServiceIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onViewClicked'");
    viewtvRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_login, "method 'onViewClicked'");
    viewtvLastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onViewClicked'");
    viewbtnWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the only view here routed to onServicePhone. It keeps both a fragment field and its
    // own reference for unbind().
    view = Utils.findRequiredView(source, R.id.tv_login_en_service_phone, "field 'mTextServicePhone' and method 'onServicePhone'");
    target.mTextServicePhone = Utils.castView(view, R.id.tv_login_en_service_phone, "field 'mTextServicePhone'", IconFontTextView.class);
    viewtvLoginEnServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServicePhone(p0);
      }
    });

    // The six strings are resolved once, from the context of the inflated view, and stay unchanged
    // until the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
    target.mTipEmailFormatError = res.getString(R.string.login_email_format_error);
    target.mTipPasswordEmpty = res.getString(R.string.hint_input_password);
    target.mTipPasswordIncorrect = res.getString(R.string.login_tip_password_len_incorrect);
    target.mLoginFailed = res.getString(R.string.toast_login_login_failed);
    target.mDialogLogin = res.getString(R.string.dialog_login);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before doing the work is what makes a repeated unbind() stop at the
    // null check with IllegalStateException.
    LoginEnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled while the strings remain, so fragment code running after unbind()
    // must not read the views.
    target.cbTerms = null;
    target.tvTerms = null;
    target.mEmail = null;
    target.mInputPassword = null;
    target.btnNext = null;
    target.mTextServicePhone = null;
    target.mOnline_service_IM = null;
    target.ivLookPassword = null;
    target.mErrorHint = null;

    // Removing each listener drops the view's reference to the captured fragment. These fields are
    // used without null checks and rely on the constructor having set them all.
    viewbtnNext.setOnClickListener(null);
    viewbtnNext = null;
    viewtvForgotPassword.setOnClickListener(null);
    viewtvForgotPassword = null;
    viewivLookPassword.setOnClickListener(null);
    viewivLookPassword = null;
    viewtvNoAccount.setOnClickListener(null);
    viewtvNoAccount = null;
    viewtvLoginEnServiceIm.setOnClickListener(null);
    viewtvLoginEnServiceIm = null;
    viewtvRegistered.setOnClickListener(null);
    viewtvRegistered = null;
    viewtvLastLogin.setOnClickListener(null);
    viewtvLastLogin = null;
    viewbtnWxLogin.setOnClickListener(null);
    viewbtnWxLogin = null;
    viewtvLoginEnServicePhone.setOnClickListener(null);
    viewtvLoginEnServicePhone = null;
  }
}
