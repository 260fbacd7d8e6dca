package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;

/**
 * Runtime state shared across screens (in memory only; nothing here survives a restart).
 */
public class AppConfig {

    /** The app id sent to the H5 pages and the exhibition requests (one value, three names). */
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APPLICATION_ID = APP_ID;
    public static String appId = APP_ID;

    /** Authorization token of the current session; SharePreferHelper.getToken prefers it over the stored one. */
    public static String token = "";
    public static String userToken = "";

    /** Live features switched off for this build/exhibition. */
    public static boolean hideLive;
    public static boolean liveDisabled;

    /** Screens show the temporary (not yet committed) user instead of the stored one. */
    public static boolean isTemUserMode;
    public static boolean useTemUserInfo;

    public static boolean inFaceVerify;
    public static boolean faceVerified;

    public static String loginFrom = "";
    public static boolean fromSetting;
    public static String pendingAction = "";
    public static boolean roleSelected;
    public static String registrationStatus = "";
    /** Exhibition of the logged-in user, set when a login response is saved. */
    public static String exhibitionId = "";

    public static SourceObtainManualResponse sourceObtainManualResponse;

    /** Addresses of the live room being opened. */
    public static class LiveStreamInfo {
        public static String pullUrl;
        public static String anchorId;
        public static String pushUrl;
    }

    /** Visit / refresh stamps of the web tabs (epoch millis). */
    public static class AppResumeState {
        public static long resumeTime;
        public static long refreshTime;
        public static long lastVisitTime;
        public static boolean paused;
    }
}
