/*
 * Shows the ticket-purchase web page with the toolbar hidden. onCreate binds views, registers
 * itself as its own WebViewListener, reads exhibition and visitor ids from the Entry extra,
 * appends them as query parameters to the ticket page URL, and loads it. onPageReady does nothing,
 * and the URL handler lets every navigation through.
 */
package com.brivomex.imaster.exhibit.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.TimeoutPageUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 购票webview 页面
 */
@SuppressLint("NonConstantResourceId")
public class WebTicketActivity extends EFBaseWebViewActivity implements EFBaseWebViewActivity.WebViewListener {
    private String exhibitionId, sourceTag, url;
    /**
     * Comes from Entry.visitorId and is sent as the visitorId query parameter.
     */
    public String visitorId;
    private Unbinder unbinder;

    @BindView(R.id.web_ticket_view)
    WebView mWebView;

    @BindString(R.string.title_buy_ticket_text)
    String mTitleName;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getSourceName() {
        // The Entry's sourceTag, or null when no "data" extra was given.
        return sourceTag;
    }

    @Override
    public UrlInterceptor getUrlHandler() {
        return new WebTicketUrlHandler();
    }

    @Override
    public void onPageReady() {
    }

    private void initPage() {
        hiddenToolBar();
        boolean loggedIn = SharePreferHelper.getLoginState();

        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", exhibitionId);
        params.put("visitorId", visitorId);

        // Example: exhibitionId "7" and visitorId "42" give PAGE_TAG_BUY_TICKET with both as query
        // parameters, built by UrlBuilder.
        url = UrlBuilder.buildUrl(API.PAGE_TAG_BUY_TICKET, params);
        LogUtils.log("url: " + url);
        EventBusHelper.register(this);
    }

    private void loadPage() {
        initWebView(mWebView);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ticket);
        unbinder = ButterKnife.bind(this);
        // The listener is registered before loadPage calls initWebView.
        setWebViewListener(this);
        obtainIntent();
        initPage();
        loadPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void obtainIntent() {
        Entry entry = (Entry) getIntent().getSerializableExtra("data");
        // Without a "data" extra, exhibitionId and visitorId stay null and are passed into the
        // params as null.
        if (entry != null) {
            exhibitionId = entry.exhibitionId;
            String token = entry.token;
            sourceTag = entry.sourceTag;
            // An empty title keeps the title_buy_ticket_text resource string.
            mTitleName = "".equals(entry.title) ? mTitleName : entry.title;
            String status = entry.status;
            visitorId = entry.visitorId;
        }
    }

    public class WebTicketUrlHandler implements UrlInterceptor {

        @Override
        public boolean shouldOverrideUrl(WebView webView, String url) {
            TimeoutPageUtils.isTimeoutUrl(url);
            // Returns false for every URL, so this handler never intercepts navigation.
            return false;
        }
    }

    /**
     * Passed as the Serializable "data" extra; only exhibitionId, visitorId, sourceTag and title
     * are kept by obtainIntent.
     */
    public static class Entry implements Serializable {
        public String exhibitionId;
        public String token;
        public String status;
        public String sourceTag, visitorId;
        public String title = "";
    }
}
