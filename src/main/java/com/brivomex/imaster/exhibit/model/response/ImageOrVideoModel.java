package com.brivomex.imaster.exhibit.model.response;

/**
 * One media item of an exhibitor: an image, or a video with its cover image.
 */
public class ImageOrVideoModel {

    private boolean video;
    private String atrImageUrl;
    private String atrVideoUrl;

    public boolean isVideo() {
        return video;
    }

    public String getAtrImageUrl() {
        return atrImageUrl;
    }

    public String getAtrVideoUrl() {
        return atrVideoUrl;
    }
}
