/*
 * Builds the share link of a live and opens the share popup for it. createShareUrl puts the live
 * id, the current exhibition, the language and the theme color into an ordered map and hands it to
 * UrlBuilder with the live page address. share builds that link once and reuses it for whichever
 * choice the user picks in the popup.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils;

import android.content.Context;
import android.view.View;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.LinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareDialogUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Links that share a live.
 */
public class TCLiveShareUtils {

    /**
     * Only static helpers, so there are no instances.
     */
    private TCLiveShareUtils() {
    }

    /** The share page of the live: its id, the exhibition, the language and the theme. */
    public static String createShareUrl(Context context, String liveId) {
        // LinkedHashMap keeps insertion order, so UrlBuilder receives the parameters in the order
        // they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("liveId", liveId);
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        // Any language other than Chinese falls back to "en".
        params.put("languageType", LanguageUtils.isChinese(context) ? "cn" : "en");
        params.put("theme", "baoli");
        params.put("bgcolor", ThemeUtils.getThemeColorString());
        return UrlBuilder.build(API.PAGE_LIVE_RUL, params);
    }

    /**
     * Opens the share choices over anchor for a live: WeChat friend / moments share a card, "copy"
     * copies the link.
     */
    public static void share(final Context context, View anchor, final String liveId, final String imageUrl,
                             final String title, final String desc) {
        // Built before the popup opens, so the card and the copy choice share the same link.
        final String url = createShareUrl(context, liveId);
        SharePopWindow popWindow = new SharePopWindow(context, 1);
        popWindow.show(anchor);
        popWindow.setCallback(new SharePopWindow.Callback() {
            @Override
            public void onSelected(View view, int type) {
                switch (type) {
                    case SharePopWindow.TYPE_WECHAT:
                    case SharePopWindow.TYPE_MOMENTS:
                        // The card carries the image, title, description and link; type, 3 and
                        // liveId are passed on unchanged.
                        ShareDialogUtils.showShareDialog(context, imageUrl, type, title, desc, url, 3, liveId);
                        break;
                    case SharePopWindow.TYPE_COPY:
                        LinkUtils.copyLink(context, url);
                        break;
                    // Any other choice does nothing.
                    default:
                        break;
                }
            }
        });
    }
}
