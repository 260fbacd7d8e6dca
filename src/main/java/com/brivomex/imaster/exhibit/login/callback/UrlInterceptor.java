/*
 * Given a WebView and a URL, returns a boolean saying whether that URL is overridden.
 */
package com.brivomex.imaster.exhibit.login.callback;

import android.webkit.WebView;

public interface UrlInterceptor {
    boolean shouldOverrideUrl(WebView view, String url);
}
