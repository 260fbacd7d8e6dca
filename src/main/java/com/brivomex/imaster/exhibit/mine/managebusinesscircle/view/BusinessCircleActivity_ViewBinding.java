/*
 * Binds BusinessCircleActivity's recycler view and refresh layout from the inflated layout, fills
 * its three title strings from resources, and clears the two view fields when unbound.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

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

public class BusinessCircleActivity_ViewBinding implements Unbinder {
  private BusinessCircleActivity activity;

  @UiThread
  public BusinessCircleActivity_ViewBinding(BusinessCircleActivity activity, View source) {
    this.activity = activity;

    // The description string names the activity field, so a failed lookup of a missing or wrongly
    // typed view can report which field it was.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_circle, "field 'mRecyclerView'", RecyclerView.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_business_circle, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    activity.mTitleNameByOther = res.getString(R.string.message_title_movement);
    activity.mTitleNameSelf = res.getString(R.string.mine_movement_management_title);
    activity.mTitleNamePublish = res.getString(R.string.mine_movement_management_publish);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works only once: a second call throws because the activity reference is already null. Only
    // the view fields are cleared; the strings remain set.
    BusinessCircleActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mRefreshLayout = null;
  }
}
