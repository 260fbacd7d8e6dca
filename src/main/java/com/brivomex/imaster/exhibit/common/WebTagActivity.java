/*
 * Shows the tag or questionnaire web page and turns its final navigation into a saved visitor card
 * number. onCreate binds views, reads the Entry and the optional "target" intent from the
 * launching Intent, builds the page URL with exhibition, token, language and theme query
 * parameters, then loads it. The audience or exhibitor page is picked from login state, user role
 * and UI language. WebTagUrlHandler watches navigation: a timeout page logs out or exits, and a
 * skip.html URL passes its psjVisitorCard parameter to saveCardNumber, which stores it in
 * temporary or regular user info and closes the page.
 */
package com.brivomex.imaster.exhibit.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.login.callback.UrlInterceptor;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.ExitHelper;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.TimeoutPageUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.liu.languagelib.LanguageUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 标签完成webview 页面
 */
@SuppressLint("NonConstantResourceId")
public class WebTagActivity extends EFBaseWebViewActivity {
    /**
     * exhibitionId and sourceTag come from the Entry extra; url is built in initPage and loaded in
     * loadPage.
     */
    private String exhibitionId, sourceTag, url;
    public String token;
    private Unbinder unbinder;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindString(R.string.web_tag_title_label)
    String mTitleName;

    @BindString(R.string.dialog_loding)
    String mLoading;

    /**
     * The optional "target" extra. When it is non-null the audience questionnaire URL is used, and
     * a timeout page logs out and opens LoginActivity instead of calling onExit.
     */
    private Intent targetIntent;
    /**
     * Read once in initPage. isAudience is only fetched when logged in, so for a logged-out user
     * it keeps its default of false.
     */
    private boolean loggedIn;
    private boolean isAudience;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public UrlInterceptor getUrlHandler() {
        // A new inner-class handler on each call; it reads this activity's targetIntent and calls
        // saveCardNumber.
        return new WebTagUrlHandler();
    }

    private void initPage() {
        loggedIn = SharePreferHelper.getLoginState();
        if (loggedIn) {
            isAudience = UserHelper.getInstance().isAudience();
        }
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(v -> finish());
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", exhibitionId);
        params.put("Token", token);
        int language = LanguageUtils.getLanguageType(App.getInstance());
        // A language type of 1 maps to "cn"; any other value maps to "en".
        params.put("languageType", language == 1 ? "cn" : "en");
        params.put("theme", "baoli");
        params.put("appId", AppConfig.APP_ID);
        params.put("bgcolor", ThemeUtils.getBgColor());

        // 标签填写
        String tagAudienceUrl = LanguageUtils.isChinese(this) ? API.PAGE_TAG_AUD_QUESTION : API.PAGE_TAG_AUD_QUESTION_EN;
        // Only a logged-in user who is not an audience member gets the exhibitor page. Logged-out
        // users keep the audience page.
        if (loggedIn && !isAudience) {
            tagAudienceUrl = LanguageUtils.isChinese(this) ? API.PAGE_TAG_EX_QUESTION : API.PAGE_TAG_EX_QUESTION_EN;
        }

        String questionnaireDetailUrl = LanguageUtils.isChinese(this)
                ? API.PAGE_TAG_AUD_QUESTION
                : API.PAGE_TAG_AUD_QUESTION_EN;
        // Example: with a target intent and a Chinese UI, PAGE_TAG_AUD_QUESTION plus the params
        // map is loaded, whatever the user's role.
        url = UrlBuilder.buildUrl(targetIntent != null ? questionnaireDetailUrl : tagAudienceUrl, params);
        // 只记录页面地址，不记录带 token 的完整链接
        LogUtils.log("url: " + (targetIntent != null ? questionnaireDetailUrl : tagAudienceUrl));
        EventBusHelper.register(this);
        // Posting defers showing the loading dialog to a later main-thread message, so it starts
        // after onCreate has finished.
        new Handler().post(() -> startProgressDialog(mLoading));
    }

    private void loadPage() {
        initWebView(mWebView);
        mWebView.loadUrl(url);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // The dialog stays up until the WebView reports full progress (100).
        if (newProgress >= 100) {
            stopProgressDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tag);
        AppLogHelper.getInstance().trackEventWithParam("questionPage_view", "", "");
        // Binding runs before obtainIntent, because obtainIntent may replace the mTitleName
        // default that binding sets. initPage then needs those fields and the title to build the
        // toolbar and url, and loadPage needs url.
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        initPage();
        loadPage();
        setupViews();
    }

    private void setupViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears mWebView; unbinding a second time would throw.
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // 标签完成后保存卡号
    private void saveCardNumber(String cardNumber) {

        LogUtils.log("cardNumber: " + cardNumber);
        // Null, the literal text "null" and empty values are rejected. In those cases nothing is
        // saved and the page just finishes at the end.
        if (cardNumber != null && !cardNumber.equals("null") && !TextUtils.isEmpty(cardNumber)) {
            // Any source other than SettingActivity marks the questionnaire complete, stores the
            // card in the temporary user info, runs the visitor route, and then falls through to
            // finish.
            if (!TextUtils.equals(sourceTag, "SettingActivity")) {
                UserInfoNew tempInfo = UserTemHelper.getInstance().getTemUserInfo();
                tempInfo.setCompleteQuestionnaire(true);
                tempInfo.setCardNumber(cardNumber);
                UserTemHelper.getInstance().updateTemUserInfo(tempInfo);
                LoginFlowHelper.handleVisitorRoute(this, sourceTag);
            }
            // From SettingActivity only the stored user's card number is updated before closing.
            if (TextUtils.equals(sourceTag, "SettingActivity")) {
                UserInfoNew info = UserOptHelper.getInstance().getUserInfo();
                info.setCardNumber(cardNumber);
                UserOptHelper.getInstance().updateUserInfo(info);
                finish();
                return;
            }
        }
        finish();
    }

    private void obtainIntent() {
        // Without a "data" extra the ids and token stay null and go into the URL params as null
        // values.
        Entry entry = (Entry) getIntent().getSerializableExtra("data");
        if (entry != null) {
            exhibitionId = entry.exhibitionId;
            token = entry.token;
            sourceTag = entry.sourceTag;
            // An empty title keeps the string-resource title. Example: title "" keeps the
            // web_tag_title_label text, while "Survey" replaces it.
            mTitleName = "".equals(entry.title) ? mTitleName : entry.title;
        }
        targetIntent = getIntent().getParcelableExtra("target");
    }

    public static void start(@NonNull Context context, @NonNull Entry entry) {
        start(context, entry, null);

    }

    /**
     * target is optional. Leaving it out means no "target" extra, so targetIntent is null in the
     * new activity.
     */
    public static void start(@NonNull Context context, @NonNull Entry entry, Intent target) {
        Intent intent = new Intent(context, WebTagActivity.class);
        intent.putExtra("data", entry);
        if (target != null) {
            intent.putExtra("target", target);
        }
        context.startActivity(intent);
    }

    public class WebTagUrlHandler implements UrlInterceptor {

        @Override
        public boolean shouldOverrideUrl(WebView webView, String url) {
            // A timeout page is always consumed (returns true), whichever exit path is taken.
            boolean timeoutUrl = TimeoutPageUtils.isTimeoutUrl(url);
            if (timeoutUrl) { // 过期链接
                if (targetIntent != null) {
                    new ExitHelper().logout(WebTagActivity.this);
                    startActivity(new Intent(WebTagActivity.this, LoginActivity.class));
                    WebTagActivity.this.finish();
                } else {
                    new ExitHelper().onExit(WebTagActivity.this);
                }
                return true;
            }
            // Only http and https URLs are checked for completion. Other schemes fall through to
            // false.
            if (url.startsWith("http:") || url.startsWith("https:")) {

                if (url.contains("skip.html")) {
                    // When ClickUtils reports a fast repeat, the URL is consumed without saving,
                    // so the card is saved and the page finished only once.
                    if (ClickUtils.isFastClick()) {
                        return true;
                    }
                    LogUtils.log("标签完成url: " + url);
                    String cardNumber = UrlBuilder.getParam(url, "psjVisitorCard");
                    saveCardNumber(cardNumber);

                    return true; // 我们有返回结果，只是，返回标记
                }
            }
            return false;
        }
    }

    /**
     * Passed as the Serializable "data" extra. title defaults to "", which keeps the resource
     * title.
     */
    public static class Entry implements Serializable {
        public String exhibitionId;
        public String token;
        public String sourceTag;
        public String title = "";
    }
}
