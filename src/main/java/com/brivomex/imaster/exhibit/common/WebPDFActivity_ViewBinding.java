/*
 * Binds WebPDFActivity for ButterKnife: the constructor finds the required PDF WebView by id and
 * loads the loading and preview strings, and unbind nulls only the WebView field.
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

public class WebPDFActivity_ViewBinding implements Unbinder {
  private WebPDFActivity target;

  @UiThread
  public WebPDFActivity_ViewBinding(WebPDFActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this view id or it is not a WebView.
    target.webPdf = Utils.findRequiredViewAsType(source, R.id.web_pdf, "field 'webPdf'", WebView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.Loading = res.getString(R.string.dialog_loding);
    target.Preview = res.getString(R.string.preview);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPDFActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webPdf = null;
  }
}
