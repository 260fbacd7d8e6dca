/*
 * Binds the WebView with id wv_manual from a root view into an ExhibitorsDetailsActivity, and
 * clears that field again in unbind.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class ExhibitorsDetailsActivity_ViewBinding implements Unbinder {
    private ExhibitorsDetailsActivity target;

    @UiThread
    public ExhibitorsDetailsActivity_ViewBinding(ExhibitorsDetailsActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_manual, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExhibitorsDetailsActivity target = this.target;
        // unbind may run only once: target is nulled right after this check, so a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
    }
}
