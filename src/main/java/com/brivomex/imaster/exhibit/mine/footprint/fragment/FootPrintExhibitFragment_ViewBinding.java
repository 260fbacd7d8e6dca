/*
 * Looks up the RecyclerView with id rv_mine_collection_exhibit under the given root, stores it in
 * the fragment's mRecyclerView, and nulls that field again on unbind.
 */
package com.brivomex.imaster.exhibit.mine.footprint.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class FootPrintExhibitFragment_ViewBinding implements Unbinder {
  private FootPrintExhibitFragment target;

  @UiThread
  public FootPrintExhibitFragment_ViewBinding(FootPrintExhibitFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not a RecyclerView, and names the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_exhibit, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintExhibitFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
