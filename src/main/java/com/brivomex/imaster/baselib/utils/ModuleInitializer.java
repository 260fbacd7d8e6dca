package com.brivomex.imaster.baselib.utils;

import android.app.Application;

/**
 * Initialises the base library before the application's onCreate: the click/debug helper needs
 * the application context early (logging is used during start-up).
 */
public class ModuleInitializer {

    public static void init(Application application) {
        ClickUtils.init(application);
    }
}
