/*
 * Shows the operations manual in a WebView. onCreate sets up the toolbar and the presenter, then
 * loadManual takes the manual parameters from the local cache or, when none are cached, has
 * ManualPresenterImpl fetch them. Either way, loadManualUrl builds the page URL from those
 * parameters, the logged-in user, the token, the language and the theme, and initView configures
 * the WebView and loads that URL. The toolbar back button and the hardware back key step back
 * through web history before closing, while the extra toolbar item closes at once. The toolbar
 * title follows the page's title.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作手册
 */
@SuppressLint("NonConstantResourceId")
public class ManualActivity extends EFBaseWebViewActivity implements ManualView {
    @BindView(R.id.wv_manual)
    WebView mWebView;
    /**
     * Created in initPresenter, before loadManual might need it.
     */
    private ManualPresenterImpl presenter;
    /**
     * 操作手册 url
     */
    private String manualUrl;

    /**
     * 获取操作手册数据，
     * 请求网络
     */
    private void requestManual() {
        // The result arrives later in showManual or showError.
        presenter.requestManual();
    }

    /**
     * 加载操作数据，
     * 先读缓存，在决定要不要请求网络
     */
    private void loadManual() {
        // A cached response skips the network. The presenter stores every response it fetches
        // here, so later opens use the cache.
        SourceObtainManualResponse localData = LocalHelper.getManualAppendUrlData();
        if (localData != null) {
            loadManualUrl(localData);
        } else {
            requestManual();
        }
    }

    private Toolbar toolbar;

    private void setupToolbar() {
        // The toolbar is kept in a field so the web clients can update its title.
        toolbar = initToolbar(R.drawable.back, getString(R.string.exhibitor_manual_title), true);
        toolbar.setNavigationOnClickListener(v -> {
            if (mWebView == null) {
                finish();
            }
            // Steps back through the page history when possible, and only otherwise closes the
            // screen.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });

        // The extra item closes the screen whatever web history exists.
        ToolbarMenuItem m = new ToolbarMenuItem();
        m.setText("关闭");
        m.setOnClickListener(v -> finish());
        addRightIcon(m);
    }

    private void initView() {

        // The base setup runs first, so the clients set below take effect afterwards.
        initWebView(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                com.bytedance.applog.p.a_2.a(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                com.bytedance.applog.p.a_2.a(this, view, url);
                super.onPageFinished(view, url);

                // Empty titles are ignored and the current toolbar title stays.
                String title = view.getTitle();
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (toolbar == null) {
                    return;
                }
                toolbar.setTitle(title);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            // Titles can arrive here before the page finishes, so the toolbar updates sooner.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (toolbar == null) {
                    return;
                }
                toolbar.setTitle(title);
            }
        });

        // manualUrl is always assigned by loadManualUrl just before it calls initView.
        mWebView.loadUrl(manualUrl);
    }

    /**
     * 请求错误,
     */
    @Override
    public void showError(String error) {
        showToast(error);
    }

    /**
     * 网页加载进度
     *
     * @param progress 0~100之间
     */
    @Override
    public void onProgress(int progress) {
        // For example, progress 60 leaves the dialog open, and 100 closes it.
        if (progress >= 100) {
            stopProgressDialog();
        }
    }

    /**
     * 初始化 presenter
     */
    public void initPresenter() {
        // Must run before loadManual, because requestManual uses the presenter.
        presenter = new ManualPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        ButterKnife.bind(this);
        setupToolbar();
        initPresenter();

        // Runs last, after the toolbar exists for title updates and the presenter exists for a
        // network fetch.
        loadManual();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView == null) {
                finish();
            }
            // The back key is consumed only when there is history to go back to; otherwise default
            // handling applies.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 组织链接，加载网页
     */
    private void loadManualUrl(SourceObtainManualResponse response) {
        // The exhibition id and name come from the logged-in user; the remaining parameters come
        // from the manual response.
        UserInfoNew userInfoNew = UserHelper.getInstance().getUserInfo();
        Map<String, String> maps = new HashMap<>();
        maps.put("exhibitionId", userInfoNew.getExhibitionId());
        maps.put("userId", response.getAmbergExhId());
        maps.put("sources", response.getDataSouer());
        maps.put("actorName", userInfoNew.getExhibitionName());
        maps.put("area", response.getBoothArea());
        maps.put("token", SharePreferHelper.getToken());
        int languageType = com.liu.languagelib.LanguageUtils.getLanguageType(App.getInstance());
        // A language type of 1 gives "cn", and any other value gives "en".
        maps.put("languageType", languageType == 1 ? "cn" : "en");
        maps.put("theme", "baoli");
        maps.put("bgcolor", ThemeUtils.getBgColor());
        // The base manual address is combined with the map of query parameters.
        manualUrl = UrlBuilder.build(API.EXHIBITIONMANUAL, maps);
        // 链接中带有 token，日志只输出基础地址
        LogUtils.log("手册Url-----" + API.EXHIBITIONMANUAL);
        // initView runs each time a URL is built, re-applying the clients and loading the new URL.
        initView();
    }

    /**
     * 加载操作手册界面
     */
    @Override
    public void showManual(SourceObtainManualResponse response) {
        // The network path reaches the same URL building as the cached path.
        loadManualUrl(response);
    }

    @Override
    public UrlInterceptor getToolbarConfig() {
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public String getShareTitle() {
        return null;
    }
}
