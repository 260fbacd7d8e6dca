package com.brivomex.imaster.exhibit.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivomex.imaster.baselib.base.BaseFragment;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;

/**
 * Fragment base of the web tabs hosted by MainActivity's pagers.
 * <ul>
 * <li>{@link #initWebView(android.webkit.WebView)} (also {@code setWebView}, {@code bindWebView})
 * configures the WebView; the subclass then loads its URL. Link handling is decided by the
 * subclass's URL interceptor ({@link #createUrlListener()} or {@link #createWebViewClient()}).</li>
 * <li>The bound {@link EFEmptyView} shows loading while a page loads and a retry view on a
 * main-frame error.</li>
 * <li>The host tells page switches through {@link #notifyPageChanged(int)}; resume and pause of the
 * fragment reach the resume/pause hooks.</li>
 * </ul>
 * The hooks have one name per subclass, so all of them are plain methods with empty defaults.
 */
public abstract class BaseFragment4 extends BaseFragment {

    /** Told when the host pager switches to another page. */
    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    /** Web tab told about tab switches and visits by its host. */
    public interface WebViewCallback {
        default void onTabChanged(int position) {
        }

        default void markLastVisitTime() {
        }
    }

    private EFEmptyView mEmptyView;
    private WebView mWebView;
    private OnPageChangeListener mPageChangeListener;
    private WebViewCallback mWebViewCallback;

    // ---- binding

    public void bindEmptyView(EFEmptyView emptyView) {
        this.mEmptyView = emptyView;
    }

    public void setEmptyView(EFEmptyView emptyView) {
        bindEmptyView(emptyView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(final WebView webView) {
        if (webView == null) {
            return;
        }
        this.mWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                UrlInterceptor interceptor = urlInterceptor();
                return interceptor != null && interceptor.shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mEmptyView != null) {
                    mEmptyView.showLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mEmptyView != null && !mLoadFailed) {
                    mEmptyView.hide();
                }
                mLoadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request == null || request.isForMainFrame()) {
                    showLoadError(view);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showLoadError(view);
            }
        });
    }

    private boolean mLoadFailed;

    private void showLoadError(final WebView view) {
        mLoadFailed = true;
        if (mEmptyView != null) {
            mEmptyView.showError(v -> {
                mLoadFailed = false;
                view.reload();
            });
        }
    }

    public void setWebView(WebView webView) {
        initWebView(webView);
    }

    public void bindWebView(WebView webView) {
        initWebView(webView);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.mPageChangeListener = listener;
    }

    public void setWebViewCallback(WebViewCallback callback) {
        this.mWebViewCallback = callback;
    }

    // ---- URL interceptor factories (first non-null wins)

    public UrlInterceptor createUrlListener() {
        return null;
    }

    public UrlInterceptor createWebViewClient() {
        return null;
    }

    private UrlInterceptor urlInterceptor() {
        UrlInterceptor interceptor = createUrlListener();
        return interceptor != null ? interceptor : createWebViewClient();
    }

    // ---- page switch hooks

    /**
     * Called by the host when its pager shows page {@code position}; reaches every page hook and
     * the listeners.
     */
    public void notifyPageChanged(int position) {
        onPageChanged(position);
        onTabChanged(position);
        onPageSelected(position);
        if (mPageChangeListener != null && mPageChangeListener != this) {
            mPageChangeListener.onPageChanged(position);
        }
        if (mWebViewCallback != null && mWebViewCallback != this) {
            mWebViewCallback.onTabChanged(position);
        }
    }

    public void onPageChanged(int position) {
    }

    public void onTabChanged(int position) {
    }

    public void onPageSelected(int position) {
    }

    /** The host's tab set changed (e.g. new filter); subclasses refresh their page. */
    public void updateTab() {
    }

    // ---- resume / pause hooks

    public void recordRefreshTime() {
    }

    public void markLastVisitTime() {
    }

    public void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
        recordRefreshTime();
        markLastVisitTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebViewClient(new WebViewClient());
        }
        mWebView = null;
        mEmptyView = null;
        super.onDestroyView();
    }
}
