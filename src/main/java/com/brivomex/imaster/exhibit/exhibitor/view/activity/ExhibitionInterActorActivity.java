/*
 * Shows a remote exhibition-interaction page in a WebView. The page address is built from the
 * stored token, the current language, a fixed theme, the user's exhibition id and the theme
 * background color. onCreate binds the views, builds the URL, then configures and loads the
 * WebView, and adds a right-hand close item to the toolbar. The WebViewClient appends each
 * finished URL to pageHistory, and the back key walks that list to reload earlier pages. The
 * toolbar's navigation icon uses the WebView's own history instead, and each page title the
 * WebView receives rebuilds the toolbar.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;
import com.brivomex.imaster.exhibit.mvp.presenter.ExhibitionPresenter;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class ExhibitionInterActorActivity extends EFBaseWebViewActivity {

    String logTag = ExhibitionInterActorActivity.class.getSimpleName();

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; unbinding clears
     * mWebView.
     */
    private Unbinder unbinder;
    @BindView(R.id.web_view)
    WebView mWebView;
    private String url;

    /**
     * URLs in the order onPageFinished reported them; onKeyDown pops from the end of this list to
     * go back, so its last entry is normally the page on screen.
     */
    private List<String> pageHistory = new ArrayList<>();

    /**
     * Label for the right toolbar item; it is filled by the bind call in onCreate before the
     * toolbar item reads it.
     */
    @BindString(R.string.close)
    String Close;

    @Override
    public UrlInterceptor getPresenter() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tag);
        // Binding must come before buildPageUrl and initWebView, because initWebView uses mWebView
        // and the close item below reads Close, and both are null until this call.
        unbinder = ButterKnife.bind(this);
        ExhibitionPresenter.with(this).init();
        buildPageUrl();
        initWebView();

        ToolbarMenuItem toolbarMenuItem = new ToolbarMenuItem();
        toolbarMenuItem.setText(Close);
        toolbarMenuItem.setOnClickListener(view -> finish());
        addRightIcon(toolbarMenuItem);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }

    /**
     * Used by the toolbar navigation icon: it steps back through the WebView's own history and
     * closes the screen only when there is nothing to go back to.
     */
    private void goBackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void buildPageUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("Token", SharePreferHelper.getToken());
        // Language type 1 maps to "cn"; any other value, such as 2, gives "en".
        params.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "baoli");
        params.put("exhibitionId", UserOptHelper.getInstance().getUserInfo().getExhibitionId());
        params.put("bgcolor", ThemeUtils.getBackgroundColor());

        url = UrlBuilder.build(API.EXHIBITION_INTER_ACTOR, params);
        // the full url carries the token, so only the base address is logged
        Log.i(logTag,"" + API.EXHIBITION_INTER_ACTOR);


    }

    private void initWebView() {
        initWebSettings(mWebView);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Every page title the WebView reports rebuilds the toolbar, so the title and the back
            // handler follow the page being shown.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setupToolbar(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                com.bytedance.applog.p.a_2.a(this, view, url);

                // Records the finished page for onKeyDown; a page reloaded by the back key
                // finishes again and is appended again, which is why onKeyDown removes that entry
                // before reloading it.
                pageHistory.add(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                com.bytedance.applog.p.a_2.a(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);

            }
        });
    }

    private void setupToolbar(String title) {
        initToolbar(com.hyphenate.easeui.R.drawable.back, title, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.p.a_2.onClick(v);
                    goBackOrFinish();
                }
            });
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Only a value of 100 or more closes the progress dialog; lower values leave it showing.
        if (newProgress >= 100) {
            stopProgressDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //确认按键为返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                // With history [A, B, C], backUrl is B; both C and B are removed, leaving [A], and
                // B is appended again when its reload finishes, giving [A, B].
                if (pageHistory.size() > 1){    // 已浏览过两个以上页面
                    String backUrl = pageHistory.get(pageHistory.size() - 2);   // 上一个页面的地址
                    pageHistory.remove(pageHistory.size() - 1);
                    if (pageHistory.size() > 0) {
                        pageHistory.remove(pageHistory.size() - 1);
                    }
                    mWebView.loadUrl(backUrl);  // 主动加载上一个页面的地址
                    return true;    // 返回true, 不执行下面的代码
                }

            } else {
                // With no WebView history the screen closes here, and the key event still goes on
                // to the superclass below.
                finish();
            }
        }
        // Reached for other keys, after finish(), and when the WebView can go back but fewer than
        // two pages are recorded; in those cases the superclass handles the key.
        return super.onKeyDown(keyCode, event);
    }

}
