/*
 * Binds EFWebViewActivity for ButterKnife: the constructor finds the required WebView by id and
 * loads two strings, and unbind clears the WebView field and then forbids a second call.
 */
package com.brivomex.imaster.exhibit.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class EFWebViewActivity_ViewBinding implements Unbinder {
  private EFWebViewActivity target;

  @UiThread
  public EFWebViewActivity_ViewBinding(EFWebViewActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or it is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_common_content, "field 'mWebView'", WebView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDialogConfirm = res.getString(R.string.dialog_btnok);
    target.m3dMap = res.getString(R.string.str_3d_map);
  }

  @Override
  @CallSuper
  public void unbind() {
    EFWebViewActivity target = this.target;
    // A second unbind throws, so the activity must unbind once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
