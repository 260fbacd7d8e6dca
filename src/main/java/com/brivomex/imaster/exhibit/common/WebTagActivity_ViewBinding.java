/*
 * Fills WebTagActivity's annotated fields. It looks up the web_view view as a required WebView and
 * reads the title and loading strings from the source view's resources. unbind clears the view
 * reference and refuses to run twice.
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

public class WebTagActivity_ViewBinding implements Unbinder {
    private WebTagActivity target;

    @UiThread
    public WebTagActivity_ViewBinding(WebTagActivity target, View source) {
        this.target = target;
        // Throws if the layout has no web_view or if that view is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleName = res.getString(R.string.web_tag_title_label);
        target.mLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebTagActivity target = this.target;
        // target is nulled on the first unbind, so any later call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view reference is cleared; the bound strings stay on the activity.
        target.mWebView = null;
    }
}
