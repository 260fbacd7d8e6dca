/*
 * Finds the RecyclerView with id rv_mine_foot_exhibitor under the given root, puts it in the
 * fragment's mRecyclerView, and clears that field on unbind.
 */
package com.brivomex.imaster.exhibit.mine.footprint.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class FootPrintExhibitorFragment_ViewBinding implements Unbinder {
  private FootPrintExhibitorFragment target;

  @UiThread
  public FootPrintExhibitorFragment_ViewBinding(FootPrintExhibitorFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a RecyclerView, and uses the field name in
    // the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_foot_exhibitor, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintExhibitorFragment target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
