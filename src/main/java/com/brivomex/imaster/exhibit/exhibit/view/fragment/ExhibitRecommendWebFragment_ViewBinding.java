/*
 * Binds ExhibitRecommendWebFragment's WebView and empty view from the inflated layout and copies
 * the no-network string into the fragment. unbind() clears the two view fields and leaves the
 * string in place. It can run only once; a repeat call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class ExhibitRecommendWebFragment_ViewBinding implements Unbinder {
  private ExhibitRecommendWebFragment target;

  @UiThread
  public ExhibitRecommendWebFragment_ViewBinding(ExhibitRecommendWebFragment target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_web_view_state, "field 'mEmptyView'", EFEmptyView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitRecommendWebFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mEmptyView = null;
  }
}
