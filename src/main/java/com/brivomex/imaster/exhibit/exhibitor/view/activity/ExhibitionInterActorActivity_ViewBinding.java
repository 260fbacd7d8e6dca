/*
 * Binds ExhibitionInterActorActivity's web_view into mWebView as a WebView and loads the close
 * string into Close, then clears the view field on unbind. The constructor throws if web_view is
 * missing or is not a WebView. unbind works only once; a second call throws IllegalStateException.
 * The string field stays set after unbind.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class ExhibitionInterActorActivity_ViewBinding implements Unbinder {
    private ExhibitionInterActorActivity target;

    @UiThread
    public ExhibitionInterActorActivity_ViewBinding(ExhibitionInterActorActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        target.Close = res.getString(R.string.close);

    }

    @Override
    @CallSuper
    public void unbind() {
        ExhibitionInterActorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;

    }
}
