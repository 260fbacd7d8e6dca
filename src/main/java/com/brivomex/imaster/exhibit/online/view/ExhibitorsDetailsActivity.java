/*
 * Shows a web page in a bound WebView under a toolbar with a back arrow; the page address comes
 * from the launching intent's "webUrl" extra. onCreate sets the layout, binds mWebView and builds
 * the toolbar, then reads the extra, configures the WebView and loads the page. The toolbar must
 * exist before loading because both page clients write the page title into it.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;

public class ExhibitorsDetailsActivity extends EFBaseWebViewActivity {
    /**
     * ButterKnife.bind fills this in onCreate; it is null before that call, so initView must run
     * afterwards.
     */
    @BindView(R.id.wv_manual)
    WebView mWebView;

    /**
     * This stays null when the intent has no "webUrl" extra, and then no page is loaded.
     */
    private String webUrl;
    private Toolbar toolbar;

    private void loadUrlFromIntent() {
        this.webUrl = this.getIntent().getStringExtra("webUrl");
        initView();
    }

    private void setupToolbar() {
        this.toolbar = this.initToolbar(com.hyphenate.easeui.R.drawable.back, this.getString(R.string.title_exhibitor_detail), true);
        this.toolbar.setNavigationOnClickListener(view -> {
            if (this.mWebView == null) {
                this.finish();
            }
            // The back arrow first steps back through pages opened inside the WebView and closes
            // the screen only when no history remains.
            if (this.mWebView.canGoBack()) {
                this.mWebView.goBack();
            } else {
                this.finish();
            }
        });
    }

    /**
     * These three overrides return null, so the base activity gets no interceptor, activity or
     * page title from this class.
     */
    @Override
    public UrlInterceptor getPresenter() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public String getPageTitle() {
        return null;
    }


    private void initView() {
        configureWebView(this.mWebView);
        this.mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                com.bytedance.applog.p.a_2.a(this, webView, s, bitmap);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                com.bytedance.applog.p.a_2.a(this, webView, url);
                super.onPageFinished(webView, url);
                String title = webView.getTitle();
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (null == toolbar) {
                    return;
                }
                toolbar.setTitle(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

            }

        });
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            // A title can arrive here before onPageFinished runs. Both paths skip empty titles,
            // which leaves the title set in setupToolbar in place.
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (null == toolbar) {
                    return;
                }
                toolbar.setTitle(s);
            }
        });
        if (null != webUrl) {
            this.mWebView.loadUrl(this.webUrl);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_manual);
        ButterKnife.bind(this);
        this.setupToolbar();
        this.loadUrlFromIntent();
    }
}
