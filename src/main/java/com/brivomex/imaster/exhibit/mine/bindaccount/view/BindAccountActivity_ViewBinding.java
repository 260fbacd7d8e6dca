/*
 * Connects BindAccountActivity's views, click handler and loading string. The constructor finds
 * the bind-state text and the account row, keeps the row, attaches a debouncing click listener
 * that calls onViewClicked, and reads the dialog_loding string into mDialogLoading. unbind nulls
 * the view fields and removes the listener.
 */
package com.brivomex.imaster.exhibit.mine.bindaccount.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View mBindAccountView;

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mBindStateView = Utils.findRequiredViewAsType(source, R.id.bind_state, "field 'mBindStateView'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.mine_bind_account, "field 'mBindAccountLayout' and method 'onViewClicked'");
    target.mBindAccountLayout = Utils.castView(view, R.id.mine_bind_account, "field 'mBindAccountLayout'", AutoRelativeLayout.class);
    // The row is kept here so that unbind can detach the listener after the target's fields are
    // cleared.
    mBindAccountView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mDialogLoading = source.getContext().getResources().getString(R.string.dialog_loding);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // A repeated unbind throws, because target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindStateView = null;
    target.mBindAccountLayout = null;

    // Removing the listener stops a late click from calling onViewClicked on a target whose fields
    // are already null.
    mBindAccountView.setOnClickListener(null);
    mBindAccountView = null;
  }
}
