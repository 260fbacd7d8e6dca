/*
 * Sends WebView file-picker requests to the FileChooserHandler passed to the constructor, and
 * confirms JavaScript alerts at once so the page gets no alert dialog.
 */
package com.brivomex.imaster.exhibit.common;

import android.net.Uri;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;


class FileChooserChromeClient extends WebChromeClient {

    /**
     * Set once in the constructor; it receives every file-picker request from the WebView.
     */
    private FileChooserHandler fileChooserHandler;

    public FileChooserChromeClient(FileChooserHandler fileChooserHandler) {
        this.fileChooserHandler = fileChooserHandler;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("rdalton", "onShowFileChooser");
        this.fileChooserHandler.onShowFileChooser(webView, valueCallback, fileChooserParams);
        // Returning true tells the WebView that the chooser request is being handled, so the
        // handler is expected to answer through valueCallback.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Confirming right away lets the script's alert() return, and returning true stops the
        // WebView from showing its own dialog.
        jsResult.confirm();
        return true;
    }
}
