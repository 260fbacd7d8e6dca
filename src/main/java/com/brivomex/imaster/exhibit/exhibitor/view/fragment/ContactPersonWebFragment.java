/*
 * Shows the contacts web page for the current exhibition inside a WebView. Once the host activity
 * is created, the cached user info is turned into query parameters, and a URL is built and loaded,
 * with the empty-state view bound first. refreshData later asks the loaded page to reload through
 * JavaScript rather than requesting the URL again. When hosted by MainActivity it registers itself
 * as that activity's action listener. The filter and page-change callbacks it receives do nothing.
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
import androidx.appcompat.widget.AppCompatTextView;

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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脉 Fragment
 */
@SuppressLint("NonConstantResourceId")
public class ContactPersonWebFragment extends BaseFragment4 implements FilterActionListener, ScrollableContainer, BaseFragment4.OnPageChangeListener {
    /**
     * Filled lazily by getUserInfo3 and reused after that.
     */
    private UserInfoNew userInfo;
    //地址拼接
    private String url;
    //用户权限
    private Boolean audience;

    @BindView(R.id.ev_main_web_view_state)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_toolbar)
    AutoRelativeLayout mToolbar;
    @BindView(R.id.wv_web_view)
    WebView mWebView;

    //客户端 js 消息
    private String mLocalJs = "";
    @BindView(R.id.tv_exhibition_name)
    AppCompatTextView titleName;

    /**
     * Relies on url having been set, which loadContactPage does just before calling this.
     */
    private void loadWebPage() {
        bindEmptyView(mEmptyView);

        this.initWebView(this.mWebView);
        mWebView.loadUrl(this.url);
    }

    /**
     * Asks UserHelper only while nothing is cached, so a null result is requested again on the
     * next call.
     */
    private UserInfoNew getUserInfo3() {
        if (this.userInfo == null) {
            this.userInfo = UserHelper.getInstance().getUserInfo();
        }
        return this.userInfo;
    }

    /**
     * Builds the page parameters from the given user and the shared UserHelper state, then loads
     * the page; user must not be null, since its account id is read directly.
     */
    public void loadContactPage(UserInfoNew user) {
        this.audience = UserHelper.getInstance().isAudience();
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("userId", user.getUserAccountId());
        // audience is unboxed here; an audience member is sent as VISITOR and anyone else as
        // ACTOR.
        params.put("showType", this.audience.booleanValue() ? "VISITOR" : "ACTOR");
        // The mobile number is preferred; a null or empty mobile falls back to the email address.
        params.put("account", TextUtils.isEmpty(user.getMobile()) ? user.getEmail() : user.getMobile());
        // A language type of 1 sends cn; every other value sends en.
        params.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "baoli");
        params.put("bgcolor", ThemeUtils.getBgColor());
        params.put("appId", AppConfig.appId);
        // The host must be MainActivity here; the cast fails for any other activity.
        // The hash route goes before the query string, as on the other pages of this web app.
        this.url = UrlBuilder.build(LanguageUtils.isChinese((MainActivity) this.getActivity()) ? API.PAGE_EXHIBIT_CONTACTS + "#/contacts" : API.PAGE_EXHIBIT_CONTACTS_EN, params);
        StringBuilder h5url = new StringBuilder();
        h5url.append("h5url: ");
        h5url.append(this.url);
        LogUtils.d(h5url.toString());
        this.loadWebPage();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAction(String title, int position, String data) {

    }

    @Override
    public void updateTab() {
        LogUtils.d("updateTab mLocalJs " + this.mLocalJs);
    }

    @Override
    public void onAction(String title, int position, List<FilterExhibitorData> data) {

    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public View getOtherView() {
        return null;
    }

    @Override
    public UrlInterceptor createUrlListener() {
        // Each call returns a new listener that answers false for every URL.
        return new DefaultUrlListener();
    }

    /**
     * 默认的URL监听
     */
    public class DefaultUrlListener implements UrlInterceptor {
        @Override
        public boolean shouldOverrideUrl(WebView view, String url) {
            return false;
        }
    }

    @Override
    public void recordRefreshTime() {
        // Stores the current wall-clock time in milliseconds in a shared static field, where other
        // code can read when this page was last refreshed.
        AppConfig.AppResumeState.refreshTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // In the fragment lifecycle this runs after onCreateView, so the WebView and empty view
        // are already bound when the page starts loading.
        super.onActivityCreated(savedInstanceState);
        this.loadContactPage(this.getUserInfo3());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_layout, container, false);
        // Binding has to come first; the toolbar and title fields used below are null until then.
        ButterKnife.bind(this, view);
        this.mToolbar.setVisibility(View.VISIBLE);
        this.mToolbar.setBackground(ThemeUtils.getToolbarBackground());
        this.titleName.setText("");
        // Only a MainActivity host receives this fragment as an action listener; other hosts skip
        // the registration.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).addActionListener(this);
        }
        this.setOnPageChangeListener(this);
        return view;
    }

    public void refreshData() {
        // Does nothing before the view is bound, because mWebView is still null then; once bound,
        // it calls reloadData('1') inside the page already loaded.
        LogUtils.d("updateTab refreshData mWebView :" + this.mWebView);
        WebView mWebView = this.mWebView;
        if (mWebView != null) {
            mWebView.loadUrl("javascript:reloadData('1')");
        }
    }
}
