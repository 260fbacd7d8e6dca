/*
 * Carries the home page configuration in one response: a refresh interval, pop-ups, banners and
 * ads keyed by position, the in-grid and out-of-grid function buttons, the interview block and
 * news. Gson maps the upper-case JSON keys onto the nested bean fields through @SerializedName.
 * Every getter returns the parsed value as is, so any list or block missing from the JSON comes
 * back null and callers must check it. Nothing here sorts by sequence; items keep the order the
 * JSON gave them.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页配置: pop-ups, banners and ads by position, function buttons, interviews and news.
 */
public class HomeConfigData {

    /**
     * An int with no unit stated here; if the key is missing it stays 0.
     */
    private int refreshTime;
    private List<PopUpListBean> popUpList;
    private BannerMapBean bannerMap;
    private ExhibitionMenuMapBean exhibitionMenuMap;
    private InterviewData bigGuyMap;
    private List<NewsData> news;

    public int getRefreshTime() {
        return refreshTime;
    }

    public List<PopUpListBean> getPopUpList() {
        return popUpList;
    }

    public BannerMapBean getBannerMap() {
        return bannerMap;
    }

    public ExhibitionMenuMapBean getExhibitionMenuMap() {
        return exhibitionMenuMap;
    }

    public InterviewData getBigGuyMap() {
        return bigGuyMap;
    }

    public List<NewsData> getNews() {
        return news;
    }

    /**
     * Banners and ads by position key (HOME, ADV, ADV1-4, WDF1-4).
     */
    public static class BannerMapBean {

        /**
         * Each position key fills its own list. The annotation ties the field to the JSON key, so
         * renaming the Java field still parses, while changing the annotation string leaves that
         * list null.
         */
        @SerializedName("HOME")
        private List<HOMEBean> HOME;
        @SerializedName("ADV")
        private List<HOMEBean> ADV;
        @SerializedName("ADV1")
        private List<HOMEBean> ADV1;
        @SerializedName("ADV2")
        private List<HOMEBean> ADV2;
        @SerializedName("ADV3")
        private List<HOMEBean> ADV3;
        @SerializedName("ADV4")
        private List<HOMEBean> ADV4;
        @SerializedName("WDF1")
        private List<HOMEBean> WDF1;
        @SerializedName("WDF2")
        private List<HOMEBean> WDF2;
        @SerializedName("WDF3")
        private List<HOMEBean> WDF3;
        @SerializedName("WDF4")
        private List<HOMEBean> WDF4;

        public List<HOMEBean> getHOME() {
            return HOME;
        }

        public List<HOMEBean> getADV() {
            return ADV;
        }

        public List<HOMEBean> getADV1() {
            return ADV1;
        }

        public List<HOMEBean> getADV2() {
            return ADV2;
        }

        public List<HOMEBean> getADV3() {
            return ADV3;
        }

        public List<HOMEBean> getADV4() {
            return ADV4;
        }

        public List<HOMEBean> getWDF1() {
            return WDF1;
        }

        public List<HOMEBean> getWDF2() {
            return WDF2;
        }

        public List<HOMEBean> getWDF3() {
            return WDF3;
        }

        public List<HOMEBean> getWDF4() {
            return WDF4;
        }

        /**
         * All ten positions share this bean, so a banner and an ad have the same shape: cover
         * image, title, id, sequence, and a url together with its urlType text.
         */
        public static class HOMEBean {

            private String coverIcon;
            private String title;
            private String id;
            /**
             * sequence is parsed but not applied here; the lists keep JSON order, so any sorting
             * by it is left to callers.
             */
            private int sequence;
            private String url;
            private String urlType;

            public String getCoverIcon() {
                return coverIcon;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public int getSequence() {
                return sequence;
            }

            public String getUrl() {
                return url;
            }

            public String getUrlType() {
                return urlType;
            }
        }
    }

    /**
     * Function buttons inside (INBUTTONS) and outside (OUTBUTTONS) the grid.
     */
    public static class ExhibitionMenuMapBean {

        @SerializedName("INBUTTONS")
        private List<INBUTTONSBean> INBUTTONS;
        @SerializedName("OUTBUTTONS")
        private List<OUTBUTTONSBean> OUTBUTTONS;

        public List<INBUTTONSBean> getINBUTTONS() {
            return INBUTTONS;
        }

        public List<OUTBUTTONSBean> getOUTBUTTONS() {
            return OUTBUTTONS;
        }

        /**
         * INBUTTONSBean and OUTBUTTONSBean have the same fields but are distinct types, so code
         * for one list cannot take the other without converting, and a change to the field set
         * must be made in both.
         */
        public static class INBUTTONSBean {

            private String type;
            private String url;
            private String inClass;
            private String iconUrl;
            private String snName;
            private int sequence;
            private String exhibitionId;
            private String id;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getInClass() {
                return inClass;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getSnName() {
                return snName;
            }

            public int getSequence() {
                return sequence;
            }

            public String getExhibitionId() {
                return exhibitionId;
            }

            public String getId() {
                return id;
            }
        }

        public static class OUTBUTTONSBean {

            private String type;
            private String url;
            private String inClass;
            private String iconUrl;
            private String snName;
            private int sequence;
            private String exhibitionId;
            private String id;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getInClass() {
                return inClass;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getSnName() {
                return snName;
            }

            public int getSequence() {
                return sequence;
            }

            public String getExhibitionId() {
                return exhibitionId;
            }

            public String getId() {
                return id;
            }
        }
    }

    /**
     * A home pop-up: type 0 = video, otherwise an image; url is the media.
     */
    public static class PopUpListBean {

        /**
         * A missing type parses as 0, which the class comment reads as a video.
         */
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
