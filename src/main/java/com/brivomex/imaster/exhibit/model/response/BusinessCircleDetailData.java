/*
 * Holds the detail of one business-circle post: the author's name and portrait, its content and
 * media, the like count with a list of likers, and the comment list. setLiked, setLikeTotal and
 * setData let a screen change the like and comment state in place. splitImageUrls turns the single
 * comma-separated image string into a list.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的商圈详情: likes and comments of one post. liked is 1 when the user liked it, else 0.
 */
public class BusinessCircleDetailData {

    private String commercialDistrictId;
    /**
     * Stored as the raw int from the reply. isLiked returns true only for 1, so 0, 2, -1 or a
     * missing value all read as not liked.
     */
    private int liked;
    private int likeTotal;
    private List<LikeData> likes;
    /**
     * The post's comments. The reply names them data, and setData replaces the whole list at once.
     */
    private List<ExhibitorCircleComment> data;
    private String commercialName;
    private String headPortrait;
    private String content;
    private String imageUrls;
    private String videoUrl;
    private String previewImageUrl;
    private String AMECreateTime;
    /** Whether the post is the user's own (it may then be deleted). */
    private boolean mine;

    public String getCommercialDistrictId() {
        return commercialDistrictId;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public List<LikeData> getLikes() {
        return likes;
    }

    public List<ExhibitorCircleComment> getData() {
        return data;
    }

    public void setData(List<ExhibitorCircleComment> data) {
        this.data = data;
    }

    public boolean isLiked() {
        return liked == 1;
    }

    /**
     * Takes the raw int, so a caller sets 1 after liking and 0 after unliking to match what
     * isLiked tests.
     */
    public void setLiked(int liked) {
        this.liked = liked;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public String getHeadPortrait() {
        return headPortrait;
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

    public boolean isMine() {
        return mine;
    }

    /**
     * Returns a new mutable list on each call, empty for a null or empty string. For example,
     * "a.jpg,b.jpg" gives [a.jpg, b.jpg]. split keeps inner empty parts but drops trailing ones:
     * "a,,b" gives three entries, while "a," gives one.
     */
    public List<String> splitImageUrls() {
        if (TextUtils.isEmpty(imageUrls)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(imageUrls.split(",")));
    }

    /**
     * Someone who liked the post.
     */
    public static class LikeData {

        /**
         * id has a setter but no getter here; only atrLogo can be read back.
         */
        private String id;
        private String atrLogo;

        public void setId(String id) {
            this.id = id;
        }

        public String getAtrLogo() {
            return atrLogo;
        }

        public void setAtrLogo(String atrLogo) {
            this.atrLogo = atrLogo;
        }
    }
}
