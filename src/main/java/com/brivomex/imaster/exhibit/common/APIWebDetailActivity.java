/*
 * Shows a news item as an H5 page in a WebView and, when a title came with the launch, adds a
 * toolbar share button. The static starters pack the news id, cover URL and title into the intent.
 * onCreate reads them back, sets up the toolbar, configures the WebView through the base class and
 * loads the detail URL built from pageParams. The share action builds a separate URL from the id
 * and exhibition id only, then hands it to ShareDialogUtils or copies it.
 */
package com.brivomex.imaster.exhibit.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.LinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareDialogUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * News detail page (H5). Opened with a cover and title it also offers sharing.
 */
public class APIWebDetailActivity extends EFBaseWebViewActivity {

    /**
     * Intent extra keys: the starters write the same three keys that onCreate reads, so both sides
     * must change together.
     */
    private static final String EXTRA_NEWS_ID = "news_id";
    private static final String EXTRA_COVER = "cover_url";
    private static final String EXTRA_TITLE = "title";
    /** Share kind reported for news. */
    private static final int SHARE_KIND_NEWS = 5;

    private WebView webView;
    private String newsId;
    private String coverUrl;
    private String title;

    /**
     * Opening without a cover and title means onCreate shows an empty toolbar title and no share
     * button.
     */
    public static void start(Context context, String newsId) {
        startWithCover(context, newsId, null, null);
    }

    public static void startWithCover(Context context, String newsId, String coverIconUrl, String title) {
        // A null context or an empty news id opens nothing and reports no error.
        if (context == null || TextUtils.isEmpty(newsId)) {
            return;
        }
        Intent intent = new Intent(context, APIWebDetailActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(EXTRA_COVER, coverIconUrl);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tag);
        newsId = getIntent().getStringExtra(EXTRA_NEWS_ID);
        coverUrl = getIntent().getStringExtra(EXTRA_COVER);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title becomes an empty string for the toolbar.
        initToolbar(com.hyphenate.easeui.R.drawable.back, TextUtils.isEmpty(title) ? "" : title, true)
                .setNavigationOnClickListener(v -> finish());
        // Share is offered only when a title exists, because the title is what ShareDialogUtils
        // receives as the share title.
        if (!TextUtils.isEmpty(title)) {
            ToolbarMenuItem share = new ToolbarMenuItem();
            share.setIcon(R.drawable.icon_share);
            share.setOnClickListener(v -> showShare());
            addRightIcon(share);
        }
        webView = findViewById(R.id.web_view);
        // initWebView runs before loadUrl so the JavaScript settings and the URL interceptor
        // already apply to the first page.
        initWebView(webView);
        webView.loadUrl(UrlBuilder.build(API.PAGE_NEWS_DETAIL, pageParams()));
    }

    /** The H5 parameters every app page gets, plus the news id. */
    private Map<String, String> pageParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", newsId);
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("Token", SharePreferHelper.getToken());
        // Language type 1 maps to "cn"; any other value maps to "en".
        params.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "baoli");
        params.put("appId", AppConfig.APP_ID);
        params.put("bgcolor", ThemeUtils.getBgColor());
        return params;
    }

    private void showShare() {
        Map<String, String> params = new HashMap<>();
        params.put("id", newsId);
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        // The shared link carries only id and exhibitionId, unlike the in-app page URL, so the
        // token and theme values are not part of what is sent out.
        String shareUrl = UrlBuilder.build(API.PAGE_NEWS_DETAIL_SHARE, params);
        SharePopWindow popWindow = new SharePopWindow(this, 1);
        popWindow.setOnItemClickListener((v, type) -> {
            // WeChat and Moments go through ShareDialogUtils with an empty description, copy hands
            // the link to LinkUtils, and any other choice does nothing.
            if (type == SharePopWindow.TYPE_WECHAT || type == SharePopWindow.TYPE_MOMENTS) {
                ShareDialogUtils.share(this, coverUrl, type, title, "", shareUrl, SHARE_KIND_NEWS, newsId);
            } else if (type == SharePopWindow.TYPE_COPY) {
                LinkUtils.copyLink(this, shareUrl);
            }
        });
        // The popup is anchored to the WebView.
        popWindow.show(webView);
    }
}
