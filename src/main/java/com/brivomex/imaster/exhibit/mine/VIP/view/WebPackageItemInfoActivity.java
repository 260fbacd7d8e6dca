/*
 * Shows the VIP privilege details page in a WebView. onCreate binds the views, sets up the toolbar
 * and status bar, builds the page URL from API.PAGE_VIP_PRIVILEGE, then initializes the WebView
 * and loads that URL. The URL carries a language, a theme and a background colour. The activity
 * registers with EventBusHelper while building the URL and unregisters in onDestroy, and the
 * progress callback closes the progress dialog once loading reaches 100.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class WebPackageItemInfoActivity extends EFBaseWebViewActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    private Unbinder mUnbinder;

    private String mUrl;

    private void buildUrl() {
        Map<String, String> map = new HashMap<>();
        // A language type of 1 maps to "cn"; any other value falls back to "en".
        map.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        map.put("theme", "baoli");
        map.put("bgcolor", ThemeUtils.getThemeColorString());
        mUrl = UrlBuilder.build(API.PAGE_VIP_PRIVILEGE, map);
        // Registration happens once per onCreate through buildUrl, pairing with the unregister
        // call in onDestroy.
        EventBusHelper.register(this);
    }

    private void loadWebView() {
        // The WebView must be set up by the base class before loadUrl, and mWebView is only
        // available after ButterKnife.bind in onCreate.
        initWebView(mWebView);
        mWebView.loadUrl(mUrl);
    }

    /**
     * 初始化View
     */
    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.mine_vip_privileges_detail), Boolean.valueOf(true))
                .setNavigationOnClickListener(v -> finish());
        initThemeColor(Color.parseColor("#000000"), 0);
        StatusBarUtils.setStatusBar(this);

    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress values below 100 are ignored, so the dialog stays up until the page reports
        // full progress.
        if (newProgress >= 100) {
            stopProgressDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tag);
        mUnbinder = ButterKnife.bind(this);
        initView();
        buildUrl();
        loadWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mWebView; later code must not touch it without a null check.
        mUnbinder.unbind();
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public UrlInterceptor createPresenter() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPageName() {
        return null;
    }




}
