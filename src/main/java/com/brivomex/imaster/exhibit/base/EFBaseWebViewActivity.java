package com.brivomex.imaster.exhibit.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;

/**
 * Activity base of the app's web screens.
 * <ul>
 * <li>{@link #initWebView(WebView)} (also {@code initWebSettings}, {@code configureWebView})
 * enables JavaScript and DOM storage and installs clients: link handling is decided by the
 * subclass's URL interceptor, load progress goes to the progress hooks, the end of a load to the
 * {@link WebViewListener}. Subclasses may install their own clients afterwards.</li>
 * <li>The WebView is destroyed with the activity.</li>
 * </ul>
 * Hooks have one name per subclass (interceptor: getPresenter / createPresenter / getUrlHandler /
 * getToolbarConfig; page title: getPageTitle / getPageName / getSourceName / getShareTitle;
 * progress: onProgressChanged / onProgress), so all are plain methods with defaults.
 */
public abstract class EFBaseWebViewActivity extends EFBaseActivity {

    /** Told when a page has finished loading. */
    public interface WebViewListener {
        void onPageReady();
    }

    private WebView mWebView;
    private WebViewListener mWebViewListener;

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        mWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                EFBaseWebViewActivity.this.onProgressChanged(newProgress);
                EFBaseWebViewActivity.this.onProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                UrlInterceptor interceptor = urlInterceptor();
                return interceptor != null && interceptor.shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebViewListener != null) {
                    mWebViewListener.onPageReady();
                }
            }
        });
    }

    public void initWebSettings(WebView webView) {
        initWebView(webView);
    }

    public void configureWebView(WebView webView) {
        initWebView(webView);
    }

    public void setWebViewListener(WebViewListener listener) {
        this.mWebViewListener = listener;
    }

    // ---- URL interceptor (first non-null wins)

    public UrlInterceptor getPresenter() {
        return null;
    }

    public UrlInterceptor createPresenter() {
        return null;
    }

    public UrlInterceptor getUrlHandler() {
        return null;
    }

    public UrlInterceptor getToolbarConfig() {
        return null;
    }

    private UrlInterceptor urlInterceptor() {
        UrlInterceptor i = getPresenter();
        if (i == null) i = createPresenter();
        if (i == null) i = getUrlHandler();
        if (i == null) i = getToolbarConfig();
        return i;
    }

    // ---- host activity

    public Activity getActivity() {
        return this;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    // ---- page title (first non-empty wins, see getWebTitle)

    public String getPageTitle() {
        return null;
    }

    public String getPageName() {
        return null;
    }

    public String getSourceName() {
        return null;
    }

    public String getShareTitle() {
        return null;
    }

    /**
     * @return the subclass's title under whichever name it gives it, else the WebView's page title
     */
    public String getWebTitle() {
        String[] titles = {getPageTitle(), getPageName(), getSourceName(), getShareTitle()};
        for (String t : titles) {
            if (!TextUtils.isEmpty(t)) {
                return t;
            }
        }
        return mWebView == null ? "" : mWebView.getTitle();
    }

    // ---- progress (0..100)

    public void onProgressChanged(int newProgress) {
    }

    public void onProgress(int progress) {
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(new WebViewClient());
            if (mWebView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
