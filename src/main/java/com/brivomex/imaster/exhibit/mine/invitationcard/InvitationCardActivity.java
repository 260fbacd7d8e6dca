/*
 * Shows the user's invitation letter in a WebView; buildUrl makes the address from the current
 * exhibition, account, role, language and theme. The toolbar's back arrow goes through
 * onBackPressed, so it steps back through the page history before leaving, while the right-hand
 * close item always leaves. The page's own title replaces the toolbar title once the page reports
 * it. The WebView is destroyed before the activity's own teardown.
 */
package com.brivomex.imaster.exhibit.mine.invitationcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子邀请函: the user's invitation letter page (web), for the current exhibition, role and language.
 * Back steps through the page history first; the toolbar shows the page's title.
 */
public class InvitationCardActivity extends EFBaseWebViewActivity {

    private WebView webView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_card);
        webView = findViewById(R.id.wv_invitation_card);
        toolbar = initToolbar(R.drawable.back, getString(R.string.invitation_card_title), true);
        // Goes through onBackPressed instead of finish, so the arrow follows the web history
        // first.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ToolbarMenuItem close = new ToolbarMenuItem();
        close.setText(getString(R.string.invitation_card_close));
        close.setOnClickListener(v -> finish());
        addRightIcon(close);

        // The base setup runs first, and the chrome client set next replaces any chrome client set
        // there.
        initWebView(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles and titles starting with "http" are skipped, so a bare address
                // never replaces the toolbar title.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    toolbar.setTitle(title);
                }
            }
        });
        webView.loadUrl(buildUrl());
    }

    /** The letter's address with who is asking: exhibition, account, role, language, theme. */
    String buildUrl() {
        UserHelper helper = UserHelper.getInstance();
        UserInfoNew user = helper.getUserInfo();
        Map<String, String> param = new HashMap<>();
        param.put("exhibitionId", helper.getExhibitionId());
        param.put("Token", SharePreferHelper.getToken());
        // Audience users are sent as VISITOR; everyone else is sent as ACTOR.
        param.put("showType", helper.isAudience() ? "VISITOR" : "ACTOR");
        // Without stored user info, the userId and employeeId parameters are left out.
        if (user != null) {
            param.put("userId", user.getUserAccountId());
            param.put("employeeId", user.getEmployeeId());
        }
        // Language type 1 is sent as "cn"; any other value is sent as "en".
        param.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        param.put("theme", "baoli");
        param.put("bgcolor", ThemeUtils.getBgColor());
        param.put("appId", AppConfig.appId);
        return UrlBuilder.build(API.INVITATION_CARD_URL, param);
    }

    @Override
    public void onBackPressed() {
        // Steps back one page while the WebView has history, and closes the screen otherwise.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
