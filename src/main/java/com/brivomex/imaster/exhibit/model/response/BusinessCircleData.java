package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的商圈 list item; verifyContent is the reason of a rejection. Like a feed post it is text only,
 * with images (imageUrls, comma-separated) or with a video; verifyState is its audit state
 * (PENDING, ONLINE = passed, OFFLINE = rejected).
 */
public class BusinessCircleData implements MultiItemEntity {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGES = 1;
    public static final int TYPE_VIDEO = 2;

    private String commercialDistrictId;
    private String verifyContent;
    private String verifyState;
    private String content;
    private String imageUrls;
    private String videoUrl;
    private String previewImageUrl;
    private String AMECreateTime;

    public String getCommercialDistrictId() {
        return commercialDistrictId;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public String getContent() {
        return content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getAMECreateTime() {
        return AMECreateTime;
    }

    public List<String> splitImageUrls() {
        if (TextUtils.isEmpty(imageUrls)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(imageUrls.split(",")));
    }

    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(videoUrl)) {
            return TYPE_VIDEO;
        }
        return TextUtils.isEmpty(imageUrls) ? TYPE_TEXT : TYPE_IMAGES;
    }
}
