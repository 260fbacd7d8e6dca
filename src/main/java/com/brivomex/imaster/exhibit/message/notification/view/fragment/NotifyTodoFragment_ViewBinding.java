/*
 * Connects NotifyTodoFragment's recycler, empty and refresh views to its fields, and sets its
 * guide title from string resources. The constructor works on the UI thread with the fragment's
 * root view. unbind clears the view fields once and refuses a second call.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class NotifyTodoFragment_ViewBinding implements Unbinder {
  private NotifyTodoFragment target;

  @UiThread
  public NotifyTodoFragment_ViewBinding(NotifyTodoFragment target, View source) {
    this.target = target;

    // Each required lookup fails construction, naming the quoted field, if the id is absent or the
    // view has another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_notify_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_message_notify_empty, "field 'mEmptyView'", EFEmptyView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_message_notify_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    // The title comes from the resources of the bound view's context, so it reflects that
    // context's configuration at binding time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGuideTitle = res.getString(R.string.notify_todo_detail_guide_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyTodoFragment target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields are nulled. mGuideTitle keeps its string after unbinding.
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;
  }
}
