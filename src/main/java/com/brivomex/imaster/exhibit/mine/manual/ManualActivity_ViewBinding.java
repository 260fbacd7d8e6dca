/*
 * ButterKnife binding that looks up wv_manual as a WebView in the given view, failing if it is
 * missing, and stores it on the activity. unbind sets it to null and throws on a second call.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class ManualActivity_ViewBinding implements Unbinder {
  private ManualActivity target;

  @UiThread
  public ManualActivity_ViewBinding(ManualActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_manual, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
