/*
 * Shows the user's order page in a WebView inside a fragment. Once the host activity exists, it
 * takes the user info cached from UserHelper and builds a URL with exhibition, user, role,
 * account, language and theme parameters. It appends a hash route, hands the WebView and empty
 * view to the base class, and loads the page. Back handling walks the WebView history and finishes
 * the host activity when there is none. Several interface callbacks do nothing or return null
 * here.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment4;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.liu.languagelib.LanguageUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class OrderWebFragment extends BaseFragment4 implements FilterActionListener, ScrollableContainer, BaseFragment4.WebViewCallback {

    /**
     * The last URL built by loadH5Page; loadWebPage loads whatever is stored here.
     */
    private String url;

    private String localJs = "";

    /**
     * The role flag is refreshed from UserHelper on every loadH5Page call and selects the showType
     * parameter.
     */
    private Boolean audience;

    private UserInfoNew userInfo;
    @BindView(R.id.wv_web_view)
    WebView mWebView;
    @BindView(R.id.ev_main_web_view_state)
    EFEmptyView mEmptyView;

    /**
     * Must run after binding and after url is set, since it passes the bound views to the base
     * class and then loads url.
     */
    private void loadWebPage() {
        setEmptyView(mEmptyView);
        setWebView(mWebView);
        mWebView.loadUrl(url);
    }

    /**
     * Fetches from UserHelper only on the first call and keeps the result, so later calls return
     * the same object even if UserHelper's user changes.
     */
    private UserInfoNew getCachedUserInfo() {
        if (userInfo == null) {
            userInfo = UserHelper.getInstance().getUserInfo();
        }
        return userInfo;
    }

    /**
     * Rebuilds the parameter map and url from scratch on each call, so a call with another user
     * replaces the page.
     */
    public void loadH5Page(UserInfoNew uin) {
        audience = UserHelper.getInstance().isAudience();

        Map<String, String> param = new HashMap<>();
        param.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        param.put("userId", uin.getUserAccountId());
        param.put("showType", audience ? "VISITOR" : "ACTOR");
        // TextUtils.isEmpty treats null and empty alike, so a missing mobile falls back to the
        // email.
        param.put("account", !TextUtils.isEmpty(uin.getMobile()) ? uin.getMobile() : uin.getEmail());
        // A language type of 1 gives cn; any other value gives en.
        param.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        param.put("theme", "baoli"); //固定的
        param.put("employeeId", uin.getEmployeeId());
        param.put("bgcolor", ThemeUtils.getBgColor());
        param.put("appId", AppConfig.appId);
        param.put("admin", uin.getAdmin().toString());

        url = UrlBuilder.build(API.PAGE_MINE_ORDER, param);
        // Appended to the finished URL, query included, so the hash route sits at the very end of
        // the string.
        url += "/#/contacts";
        LogUtils.log("h5url: " + url);
        loadWebPage();
    }


    @Override
    public void initData() {

    }

    @Override
    public void updateTab() {
        LogUtils.log("updateTab mLocalJs " + localJs);
    }

    @Override
    public void onAction(String tabName, int tabPosition, String code) {

    }

    @Override
    public void onAction(String tabName, int tabPosition, List<FilterExhibitorData> codes) {

    }

    /**
     * 创建URL拦截器
     */
    public UrlInterceptor createWebViewClient() {
        return new UrlLoadingInterceptor();
    }

    /**
     * 不拦截页面内的URL跳转
     */
    public class UrlLoadingInterceptor implements UrlInterceptor {


        @Override
        public boolean shouldOverrideUrl(WebView webView, String url) {

            return false;
        }
    }

    @Override
    public void markLastVisitTime() {
        // Stores the current time in epoch milliseconds in the static
        // AppConfig.AppResumeState.lastVisitTime.
        AppConfig.AppResumeState.lastVisitTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public View getOtherView() {
        return null;
    }

    @Override
    public void onTabChanged(int position) {

    }

    @Override
    public View getScrollableView() {
        return null;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound mWebView, so the WebView exists when the page is
        // loaded.
        loadH5Page(getCachedUserInfo());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_web_layout, container, false);
        ButterKnife.bind(this, inflate);
        hiddenToolBar();
        // Registration happens only under MainActivity; when hosted by MineOrderActivity it is
        // skipped.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).registerFragment(this);
        }
        setWebViewCallback((WebViewCallback) this);
        return inflate;
    }

    /**
     * MineOrderActivity.onBackPressed calls this. It steps back one page while the WebView has
     * history, otherwise it finishes the host activity, so the fragment must still be attached.
     */
    public void goBackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }
}
