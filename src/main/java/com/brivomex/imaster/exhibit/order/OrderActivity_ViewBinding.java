/*
 * Binds OrderActivity's four view fields and three click handlers to the inflated layout. Each
 * required view is looked up and cast, and the call throws with the field or method name in its
 * message when a view is missing or has the wrong type. unbind clears the fields and detaches
 * every listener, and it may run only once.
 */
package com.brivomex.imaster.exhibit.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View viewRlEdtUser;

  private View viewBtnNext;

  private View viewRlEdtDesc;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // The user row is both a field and the click target that opens the receptionist picker.
    view = Utils.findRequiredView(source, R.id.rl_edt_user, "field 'mEditUser' and method 'onReceptionistSelect'");
    target.mEditUser = Utils.castView(view, R.id.rl_edt_user, "field 'mEditUser'", RelativeLayout.class);
    viewRlEdtUser = view;
    // Clicks pass through this debounced listener first and then through the SingleClick guard
    // inside the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceptionistSelect(v);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'mTvDesc'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.edt_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickSubmit'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
    // The description row has no field; the view is kept only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_edt_desc, "method 'onClickDesc'");
    viewRlEdtDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDesc(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUser = null;
    target.mUserName = null;
    target.mTvDesc = null;
    target.mTvCount = null;

    viewRlEdtUser.setOnClickListener(null);
    viewRlEdtUser = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewRlEdtDesc.setOnClickListener(null);
    viewRlEdtDesc = null;
  }
}
