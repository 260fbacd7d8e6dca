package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 我的商圈详情: likes and comments of one post. liked is 1 when the user liked it, else 0.
 */
public class BusinessCircleDetailData {

    private String commercialDistrictId;
    private int liked;
    private int likeTotal;
    private List<LikeData> likes;
    private List<ExhibitorCircleComment> data;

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

    public void setLiked(int liked) {
        this.liked = liked;
    }

    /**
     * Someone who liked the post.
     */
    public static class LikeData {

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
