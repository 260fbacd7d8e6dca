package com.brivomex.imaster.exhibit.common;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Picks files for a web page's file input. The callback must always be answered, with null on
 * cancel, or the page's input stays blocked.
 */
public interface FileChooserHandler {
    void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                           WebChromeClient.FileChooserParams fileChooserParams);
}
