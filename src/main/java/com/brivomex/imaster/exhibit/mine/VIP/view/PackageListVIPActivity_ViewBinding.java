/*
 * Connects PackageListVIPActivity's RecyclerView and SwipeRefreshLayout fields to views from the
 * given source in the constructor, and unbind sets both fields back to null.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class PackageListVIPActivity_ViewBinding implements Unbinder {
  private PackageListVIPActivity target;

  @UiThread
  public PackageListVIPActivity_ViewBinding(PackageListVIPActivity target, View source) {
    this.target = target;

    // Looks up the view by id and casts it, and the quoted text names the field in the error
    // raised when the view is missing or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_buy_vip_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_buy_vip_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageListVIPActivity target = this.target;
    // A second unbind throws, because the first call clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
