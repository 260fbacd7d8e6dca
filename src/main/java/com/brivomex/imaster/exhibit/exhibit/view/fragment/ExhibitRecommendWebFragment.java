/*
 * Shows a recommended-exhibits web page inside the main screen. When the activity is created, the
 * fragment gets the cached or freshly fetched user info and builds query parameters: exhibition,
 * user, visitor or actor role, contact account, language, theme, background color and app id. It
 * turns them into the Chinese or English page URL and loads it after handing the empty view and
 * WebView to the base class. refreshData() later asks the loaded page to reload through
 * JavaScript. Resume and pause write the shared AppConfig resume state.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindString;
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
import com.liu.languagelib.LanguageUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class ExhibitRecommendWebFragment extends BaseFragment4 implements FilterActionListener {
    @BindView(R.id.wv_web_view)
    WebView mWebView;

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    @BindView(R.id.ev_main_web_view_state)
    EFEmptyView mEmptyView;

    /**
     * Recomputed from UserHelper on every loadRecommendUrl call; it decides the showType
     * parameter.
     */
    private Boolean audienceFlag;

    /**
     * Last URL built by loadRecommendUrl; showWebPage loads whatever is stored here.
     */
    private String url;

    /**
     * Cached user info, filled on first use by getUserInfo2.
     */
    private UserInfoNew userInfo;


    @Override
    public void initData() {

    }

    /**
     * The empty view and WebView go to the base class before loading, so whatever it sets up on
     * them is in place for the first request.
     */
    private void showWebPage() {
        bindEmptyView(mEmptyView);
        bindWebView(mWebView);
        mWebView.loadUrl(url);
    }

    /**
     * Fetches from UserHelper only while the cache is null, so a null result is fetched again on
     * the next call.
     */
    private UserInfoNew getUserInfo2(){
        if(userInfo == null){
            userInfo = UserHelper.getInstance().getUserInfo();
        }
        return userInfo;
    }

    /**
     * Uses the argument, not the cached field, so a caller can pass fresher user data.
     */
    public void loadRecommendUrl(UserInfoNew userInfo){
        audienceFlag = UserHelper.getInstance().isAudience();
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("userId", userInfo.getUserAccountId());
        params.put("showType", audienceFlag ? "VISITOR" : "ACTOR");
        // Prefers the mobile number; with an empty mobile, for example "", the email is sent
        // instead.
        params.put("account", !TextUtils.isEmpty(userInfo.getMobile())? userInfo.getMobile(): userInfo.getEmail());
        // Language type 1 maps to "cn"; every other value maps to "en".
        params.put("languageType",LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "baoli");
        params.put("bgcolor", ThemeUtils.getBgColor());
        params.put("appId", AppConfig.appId);
        // The page variant comes from a separate language check on the host activity, not from the
        // languageType parameter above.
        url = UrlBuilder.buildUrl(LanguageUtils.isChineseLanguage((MainActivity) getActivity()) ? API.PAGE_EXHIBIT_RECOMMENDED : API.PAGE_EXHIBIT_RECOMMENDED_EN,
                                      params);
        LogUtils.log("url: " + url);
        showWebPage();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public UrlInterceptor createWebViewClient() {
        return new UrlLoadingCallbackImpl();
    }

    @Override
    public void onFragmentResume() {
        // Stores the current wall-clock time in milliseconds in shared static state together with
        // the unpaused flag.
        AppConfig.AppResumeState.resumeTime = Calendar.getInstance().getTimeInMillis();
        AppConfig.AppResumeState.paused = false;
    }

    @Override
    protected void onFragmentPause() {
        AppConfig.AppResumeState.paused = true;
    }

    public class UrlLoadingCallbackImpl implements UrlInterceptor {

        /**
         * Returning false lets the WebView load every URL itself, with none intercepted.
         */
        @Override
        public boolean shouldOverrideUrl(WebView view, String url) {
            return false;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_layout, container, false);
        // Binding fills the annotated fields from this freshly inflated view; it must precede any
        // use of mWebView or mEmptyView.
        ButterKnife.bind(this,view);
        hiddenToolBar();
        // Registers for filter actions only when hosted by MainActivity.
        if (getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).addActionListener(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has bound mWebView, so showWebPage finds it
        // non-null.
        loadRecommendUrl(getUserInfo2());
    }

    //一些筛选的回调
    @Override
    public void onAction(String name, int count, String actionId) {

    }

    @Override
    public void onAction(String name, int count, List<FilterExhibitorData> currentCheckedList) {

    }

    /**
     * The null check covers calls made before the view is bound.
     */
    public void refreshData(){
        if(mWebView != null){
            // Calls the page's reloadData function instead of reloading the URL, so the page keeps
            // its current address and query parameters.
            mWebView.loadUrl("javascript:reloadData()");
        }
    }
}
