/*
 * Connects StatusThreeFragment to its layout: the constructor assigns the list, the empty view and
 * the fallback message from the inflated view, and unbind releases the two views. One instance
 * covers one bind; unbinding clears the target, so a second unbind fails.
 */
package com.brivomex.imaster.exhibit.online.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class StatusThreeFragment_ViewBinding implements Unbinder {
  private StatusThreeFragment target;

  @UiThread
  public StatusThreeFragment_ViewBinding(StatusThreeFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type, so
    // the layout must contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_meeting_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
    target.mNetWorkUnused = source.getContext().getResources().getString(R.string.toast_none_netword_has_cache);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusThreeFragment target = this.target;
    // A second unbind throws. The string field is left set because it holds no view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
