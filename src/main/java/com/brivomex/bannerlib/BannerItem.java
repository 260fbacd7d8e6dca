package com.brivomex.bannerlib;

/**
 * One page of an {@link EFBanner}: an image, or a video shown by its cover.
 */
public class BannerItem {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private final int type;
    /** Image URL, or video URL. */
    private final String url;
    /** Cover image of a video (null for images). */
    private final String cover;

    public BannerItem(int type, String url, String cover) {
        this.type = type;
        this.url = url;
        this.cover = cover;
    }

    public static BannerItem image(String url) {
        return new BannerItem(TYPE_IMAGE, url, null);
    }

    public static BannerItem video(String videoUrl, String coverUrl) {
        return new BannerItem(TYPE_VIDEO, videoUrl, coverUrl);
    }

    public int getType() {
        return type;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    /** @return the picture to show: the cover of a video, the image itself otherwise */
    public String getImageUrl() {
        return isVideo() ? cover : url;
    }
}
