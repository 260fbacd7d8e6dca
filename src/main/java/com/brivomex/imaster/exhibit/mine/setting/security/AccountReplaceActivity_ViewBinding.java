/*
 * Connects AccountReplaceActivity's annotated fields to views in the inflated layout, loads its
 * three strings from resources, and sends clicks on the code button and the submit layout to its
 * onClick. unbind reverses this exactly once, nulling the view fields and removing both click
 * listeners.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.zhy.autolayout.AutoRelativeLayout;

public class AccountReplaceActivity_ViewBinding implements Unbinder {
  private AccountReplaceActivity target;

  private View layoutCancellationView;

  private View btnCodeView;

  @UiThread
  public AccountReplaceActivity_ViewBinding(final AccountReplaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that includes the description string when the id is
    // missing from the layout, so each of these ids has to exist in activity_replace_account.
    target.efPublicEditText = Utils.findRequiredViewAsType(source, R.id.et_exhibit_phone, "field 'efPublicEditText'", EFPublicEditText.class);
    view = Utils.findRequiredView(source, R.id.layout_cancellation, "field 'layoutCancellation' and method 'onClick'");
    target.layoutCancellation = Utils.castView(view, R.id.layout_cancellation, "field 'layoutCancellation'", AutoRelativeLayout.class);
    layoutCancellationView = view;
    // The debouncing listener discards a second tap that comes right after the first, so one quick
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.edNewPassWord = Utils.findRequiredViewAsType(source, R.id.ed_new_password, "field 'edNewPassWord'", EFPublicEditText.class);
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleName = res.getString(R.string.change_phone);
    target.mTitleNameEmail = res.getString(R.string.change_email);
    target.mDialogLoding = res.getString(R.string.dialog_loding);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountReplaceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.efPublicEditText = null;
    target.layoutCancellation = null;
    target.btnCode = null;
    target.edCode = null;
    target.edNewPassWord = null;
    target.topTv = null;

    // The views are kept in their own fields so their listeners can be removed here after the
    // target's fields have been nulled.
    layoutCancellationView.setOnClickListener(null);
    layoutCancellationView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
