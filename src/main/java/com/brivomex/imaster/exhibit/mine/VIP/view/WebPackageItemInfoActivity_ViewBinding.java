/*
 * Connects WebPackageItemInfoActivity's WebView field to the web_view view in the source, and
 * unbind nulls the field.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class WebPackageItemInfoActivity_ViewBinding implements Unbinder {
  private WebPackageItemInfoActivity target;

  @UiThread
  public WebPackageItemInfoActivity_ViewBinding(WebPackageItemInfoActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPackageItemInfoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
