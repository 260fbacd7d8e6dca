/*
 * Connects CollectionExhibitFragment's fields and click handler to its root view. The constructor
 * looks up the empty-state layout, the three toolbar labels and the RecyclerView by id, failing at
 * once if any is missing or has another type. It routes clicks on the filter icon to
 * onHandleFilter and reads the four dialog strings from resources. unbind may run once: it clears
 * the target, nulls the five view fields and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.imagepicker.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionExhibitFragment_ViewBinding implements Unbinder {
  private CollectionExhibitFragment target;

  /**
   * The filter icon is kept so unbind can remove its click listener.
   */
  private View view;

  @UiThread
  public CollectionExhibitFragment_ViewBinding(final CollectionExhibitFragment target, View source) {
    this.target = target;

    // This local shadows the field of the same name until it is copied across below.
    View view;
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
    target.mTvGuanZhuDu = Utils.findRequiredViewAsType(source, com.brivomex.imaster.baoli.R.id.tv_main_tool_guanzhudu, "field 'mTvGuanZhuDu'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, com.brivomex.imaster.baoli.R.id.tv_main_tool_video, "field 'mTvVideo'", TextView.class);
    target.mTvSortAz = Utils.findRequiredViewAsType(source, com.brivomex.imaster.baoli.R.id.tv_main_tool_az, "field 'mTvSortAz'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.brivomex.imaster.baoli.R.id.rv_mine_collection_exhibit, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.brivomex.imaster.baoli.R.id.iv_main_tool_filter, "method 'onHandleFilter'");
    this.view = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a burst of
    // taps reaches onHandleFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandleFilter(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mExitDialogTitle = res.getString(com.brivomex.imaster.baoli.R.string.dialog_tips_limit);
    target.mExitDialogCancel = res.getString(com.brivomex.imaster.baoli.R.string.dialog_btncancel);
    target.mExitDialogContent = res.getString(com.brivomex.imaster.baoli.R.string.dialog_limit_see_exhibit_content);
    target.mExitDialogConfirm = res.getString(com.brivomex.imaster.baoli.R.string.dialog_limit_see_exhibit_positive);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionExhibitFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoneDataRoot = null;
    target.mTvGuanZhuDu = null;
    target.mTvVideo = null;
    target.mTvSortAz = null;
    target.mRecyclerView = null;

    // Inside unbind, view is the field, so this removes the listener set in the constructor and
    // then drops the reference.
    view.setOnClickListener(null);
    view = null;
  }
}
