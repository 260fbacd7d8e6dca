/*
 * Shows a PDF inside a WebView by loading a bundled asset page with the PDF address appended as
 * its query string. onCreate binds views, sets the toolbar, starts the load and then applies
 * JavaScript and file-access settings and a progress client; a loading dialog is shown until
 * progress reaches 100, and onDestroy detaches and destroys the view.
 */
package com.brivomex.imaster.exhibit.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

@SuppressLint("NonConstantResourceId")
public class WebPDFActivity extends EFBaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.web_pdf)
    WebView webPdf;

    @BindString(R.string.dialog_loding)
    String Loading;

    @BindString(R.string.preview)
    String Preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pdf);
        unbinder = ButterKnife.bind(this);

        setupToolbar();
        // The address comes from the "pdfUrl" extra; it is appended as it is, with no encoding.
        loadPdf(getIntent().getStringExtra("pdfUrl"));
        initView();
    }

    private void setupToolbar() {
        // The toolbar title is the bound Preview string, and the back arrow only finishes the
        // screen.
        initToolbar(com.hyphenate.easeui.R.drawable.back,Preview,true).setNavigationOnClickListener(v -> {
            finish();
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {

        WebSettings webSettings = webPdf.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webPdf.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 shows the dialog with the loading text and three dots on each
                // update; 100 dismisses it.
                if (newProgress == 100) {
                    stopProgressDialog();
                } else {
                    startProgressDialog(Loading + "...");
                }
            }
        });
    }

    private void loadPdf(String pdfUrl){
        // The asset page receives the PDF address as the whole query after the question mark.
        webPdf.loadUrl("file:///android_asset/index.html?" +pdfUrl);
    }

    protected void releaseWebView() {
       if (webPdf != null){
           // The view is removed from its parent before destroy; the field itself is not nulled,
           // so releaseWebView must not be called again after onDestroy.
           if (webPdf.getParent() != null){
               ((ViewGroup) webPdf.getParent()).removeView(webPdf);
           }
           webPdf.removeAllViews();
           webPdf.destroy();
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
       // unbinder is null if onCreate did not reach ButterKnife.bind.
       if (unbinder != null) {
           unbinder.unbind();
       }
    }
}
