/* Stand-in for ByteDance AppLog (RangersAppLog, not served by any registry): only the members this app calls.
 * Names are the ones the app's (decompiled) callers use: picker.a_2 = Picker (the on-device event-circling tool). */
package com.bytedance.applog.picker;

import android.app.Application;

import com.bytedance.applog.k;

/**
 * The visual event picker. It needs the ByteDance console to connect to, which is not reachable;
 * it only keeps the application and config it was made for.
 */
public class a_2 {

    private final Application application;
    private final k config;

    public a_2(Application application, k config) {
        this.application = application;
        this.config = config;
    }
}
