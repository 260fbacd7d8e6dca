/* Stand-in for the media manager of the calls-enabled Hyphenate SDK (com.superrtc, not in the served
 * hyphenate-chat 3.9.2): only the members this app calls. */
package com.superrtc.mediamanager;

import android.content.Context;

/** Holds the application context the chat SDK was initialised with. */
public final class EMediaManager {

    private static Context context;

    private EMediaManager() {
    }

    /** Set by EMClient.init. */
    public static void setContext(Context appContext) {
        context = appContext != null && appContext.getApplicationContext() != null
                ? appContext.getApplicationContext() : appContext;
    }

    /**
     * The application context given at chat init; before that, the running application
     * (android.app.ActivityThread.currentApplication()).
     */
    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // stays null
            }
        }
        return context;
    }
}
