/* Stand-in for ByteDance AppLog (RangersAppLog, not served by any registry): only the members this app calls.
 * Names are the ones the app's (decompiled) callers use: k = InitConfig. */
package com.bytedance.applog;

/** Analytics configuration: app id, channel, logger, region, picker and tracking switches. */
public class k {

    final String appId;
    final String channel;
    f_2 logger;
    int uriConfig;
    com.bytedance.applog.picker.a_2 picker;
    boolean autoTrackEnabled = true;
    boolean abEnabled;

    public k(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /** setLogger */
    public k a(f_2 logger) {
        this.logger = logger;
        return this;
    }

    /** setUriConfig: the report region (0 = default); nothing is uploaded by this stand-in. */
    public k a(int uriConfig) {
        this.uriConfig = uriConfig;
        return this;
    }

    /** setPicker */
    public k a(com.bytedance.applog.picker.a_2 picker) {
        this.picker = picker;
        return this;
    }

    /** setAutoTrackEnabled: clicks, dialogs and page loads are recorded by the tracker. */
    public k a(boolean enabled) {
        this.autoTrackEnabled = enabled;
        return this;
    }

    /** setAbEnable */
    public k b(boolean enabled) {
        this.abEnabled = enabled;
        return this;
    }
}
