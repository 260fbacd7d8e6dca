package com.brivomex.bannerlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds banner pages from a product's media.
 */
public class BannerDataHelper {

    private static final BannerDataHelper INSTANCE = new BannerDataHelper();

    public static BannerDataHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return the video first (when {@code videoUrl} is set, shown by {@code videoCoverUrl}), then
     * one page per non-empty image URL
     */
    public List<BannerItem> buildList(List<String> imageUrls, String videoCoverUrl, String videoUrl) {
        List<BannerItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(videoUrl)) {
            items.add(BannerItem.video(videoUrl, videoCoverUrl));
        }
        if (imageUrls != null) {
            for (String url : imageUrls) {
                if (!TextUtils.isEmpty(url)) {
                    items.add(BannerItem.image(url));
                }
            }
        }
        return items;
    }
}
