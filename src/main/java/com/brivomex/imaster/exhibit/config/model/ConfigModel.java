package com.brivomex.imaster.exhibit.config.model;

import java.util.List;

/**
 * Local app configuration (Gson model of {@code app_config.json}, see LocalHelper.getAppConfig).
 */
public class ConfigModel {

    public HomeBannerData banners;
    /** Exhibition period, as shown. */
    public String startDate;
    public String endDate;
    public Message message;
    /** Whether invitation management is offered. */
    public boolean invitatManage = true;
    public String serviceMobile;
    /** Theme colour, "61399c" / "#61399c" / "0x61399c". */
    public String themeColor;
    public Boolean faceRecognition;
    /** Bottom tabs; when absent the app's default tabs are used. */
    public List<TabCof> tabs;

    public static class Message {
        /** Whether instant messaging is enabled. */
        public boolean isIM;
    }

    /** One bottom tab. */
    public static class TabCof {
        public String className;
        public String tabBarName;
        public String id;
        public String tabImagePressName;
        public String tabImageName;

        public TabCof() {
        }

        @Override
        public String toString() {
            return "TabCof{className=" + className + ", tabBarName=" + tabBarName + ", id=" + id
                    + ", tabImagePressName=" + tabImagePressName + ", tabImageName=" + tabImageName + '}';
        }
    }
}
