/*
 * Assigns OrderWebFragment's WebView and empty view from the inflated source view and nulls them
 * in unbind. Either lookup throws if its id is missing or the view is of another class. unbind
 * throws if called again after target has been cleared.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class OrderWebFragment_ViewBinding implements Unbinder {
    private OrderWebFragment target;

    @UiThread
    public OrderWebFragment_ViewBinding(OrderWebFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_web_view_state, "field 'mEmptyView'", EFEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderWebFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.mEmptyView = null;
    }
}
