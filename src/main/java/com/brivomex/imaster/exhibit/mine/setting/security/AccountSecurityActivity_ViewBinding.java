/*
 * Connects AccountSecurityActivity's two text views and three strings to the inflated layout and
 * sends clicks on the phone, email and account-management views to onViewClicked. The three
 * clickable views are looked up by id alone and kept here, so unbind can remove their listeners
 * after nulling the activity's fields.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View layoutSecurityAccountView;

  private View bindPhoneBtnView;

  private View bindEmailBtnView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // Both text views must exist in activity_security; a missing id raises an exception that names
    // the field.
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'tvBindPhone'", TextView.class);
    target.tvBindEmail = Utils.findRequiredViewAsType(source, R.id.bind_email, "field 'tvBindEmail'", TextView.class);
    // This view has no field in the activity; only its click is wired, via a debouncing listener
    // that drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.layout_security_account, "method 'onViewClicked'");
    layoutSecurityAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_btn, "method 'onViewClicked'");
    bindPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_email_btn, "method 'onViewClicked'");
    bindEmailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleName = res.getString(R.string.setting_account_security);
    target.mBindStringTitle = res.getString(R.string.unbounded);
    target.mDialogTitle = res.getString(R.string.dialog_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Clearing target first makes any second unbind fail at once instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindPhone = null;
    target.tvBindEmail = null;

    // Removing the listeners stops any later click from reaching an activity whose fields are
    // already null.
    layoutSecurityAccountView.setOnClickListener(null);
    layoutSecurityAccountView = null;
    bindPhoneBtnView.setOnClickListener(null);
    bindPhoneBtnView = null;
    bindEmailBtnView.setOnClickListener(null);
    bindEmailBtnView = null;
  }
}
