/*
 * Connects NotifyScheduleFragment's recycler, empty and refresh views from its inflated layout to
 * the matching fields, and nulls them again on unbind. One binding serves one view lifetime: it is
 * created on the UI thread for a root view and may be unbound only once.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class NotifyScheduleFragment_ViewBinding implements Unbinder {
  private NotifyScheduleFragment target;

  @UiThread
  public NotifyScheduleFragment_ViewBinding(NotifyScheduleFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class stops construction, with the quoted field name in
    // the failure message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_notify_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_message_notify_empty, "field 'mEmptyView'", EFEmptyView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_message_notify_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyScheduleFragment target = this.target;
    // Unbinding twice fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;
  }
}
