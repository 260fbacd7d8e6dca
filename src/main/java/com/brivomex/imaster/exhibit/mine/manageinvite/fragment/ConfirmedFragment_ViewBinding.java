package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

/**
 * The type Confirmed fragment_ view binding.
 */
public class ConfirmedFragment_ViewBinding implements Unbinder {
  private ConfirmedFragment target;

  /**
   * Instantiates a new Confirmed fragment_ view binding.
   *
   * @param target the target
   * @param source the source
   */
  @UiThread
  public ConfirmedFragment_ViewBinding(ConfirmedFragment target, View source) {
    this.target = target;

    // This throws if the layout has no rv_confirmed RecyclerView, so a layout change without the
    // id fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_confirmed, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmedFragment target = this.target;
    // A second unbind throws, so onDestroyView must unbind exactly once per initView bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
