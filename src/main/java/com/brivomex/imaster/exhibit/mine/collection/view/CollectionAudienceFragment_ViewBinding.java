/*
 * Binds CollectionAudienceFragment's RecyclerView and empty-state layout from the fragment's root
 * view, failing at once if either id is missing or has another type. unbind works only once: it
 * clears the target and nulls both fields, and a second call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionAudienceFragment_ViewBinding implements Unbinder {
  private CollectionAudienceFragment target;

  @UiThread
  public CollectionAudienceFragment_ViewBinding(CollectionAudienceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The empty-state id comes from com.lzy.imagepicker.R, matching the fragment's own annotation.
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, com.lzy.imagepicker.R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAudienceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llNoneDataRoot = null;
  }
}
