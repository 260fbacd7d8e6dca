/*
 * Holds one post of the business-circle feed: its author, text with a translate field, media, a
 * live link, and the like and comment state. getItemType gives a multi-item list adapter the row
 * type from the post's media, and splitImageUrls returns the image URLs one by one. setLiked,
 * setLikeTotal and setData let a screen change likes and comments in place.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A business-circle post: text, images (imageUrls, comma-separated) or a video, with likes and comments.
 */
public class ExhibitorCircleData implements MultiItemEntity {

    private String operateSubjectId;
    private String commercialDistrictId;
    private String commercialName;
    private String liveId;
    private String content;
    private String translate;
    private String businessType;
    private String AMECreateTime;
    private String imageUrls;
    private String videoUrl;
    private String previewImageUrl;
    private String headPortrait;
    private String emberUrl;
    private String userAccountId;
    private boolean liveState;
    /**
     * Here liked is a boolean, unlike BusinessCircleDetailData, which keeps it as an int of 1 or
     * 0.
     */
    private boolean liked;
    private int likeTotal;
    private List<ExhibitorCircleComment> data;

    public String getOperateSubjectId() {
        return operateSubjectId;
    }

    public String getCommercialDistrictId() {
        return commercialDistrictId;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getContent() {
        return content;
    }

    public String getTranslate() {
        return translate;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getAMECreateTime() {
        return AMECreateTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getEmberUrl() {
        return emberUrl;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public boolean isLiveState() {
        return liveState;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Neither setter touches the other field. A like that should move the count, for example from
     * 5 to 6, needs both setLiked and setLikeTotal.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public List<ExhibitorCircleComment> getData() {
        return data;
    }

    public void setData(List<ExhibitorCircleComment> data) {
        this.data = data;
    }

    /**
     * 0 = text only, 1 = with images, 2 = with a video.
     */
    @Override
    public int getItemType() {
        // A video takes priority over images: a post with both videoUrl and imageUrls returns 2.
        // Only when videoUrl is empty does imageUrls decide between 1 and 0.
        if (!TextUtils.isEmpty(videoUrl)) {
            return 2;
        }
        return TextUtils.isEmpty(imageUrls) ? 0 : 1;
    }

    /**
     * Builds a new list on each call: empty for a null or empty string, otherwise the
     * comma-separated parts, so "x,y" gives two entries.
     */
    public List<String> splitImageUrls() {
        if (TextUtils.isEmpty(imageUrls)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(imageUrls.split(",")));
    }
}
