/*
 * ButterKnife binding for the fragment. The constructor looks up rv_unconfirmed in the given view,
 * failing if it is missing or is not a RecyclerView, and it reads the loading tip string. unbind
 * clears only the RecyclerView field, and a second unbind throws.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class UnconfirmedReceiveFragment_ViewBinding implements Unbinder {
  private UnconfirmedReceiveFragment target;

  @UiThread
  public UnconfirmedReceiveFragment_ViewBinding(UnconfirmedReceiveFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_unconfirmed, "field 'mRecyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The tip is read once from the view's context resources, and unbind leaves it in place.
    target.mTipLoading = res.getString(R.string.dialog_loding);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnconfirmedReceiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
