/*
 * Keeps a process-wide list of live activities in the order they were added, so the last one
 * counts as the current activity. Its methods that change or read the list are synchronized on the
 * class. exitApp finishes every tracked activity and then ends the process.
 */
package com.brivomex.imaster.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live activities (BaseActivity adds itself in onCreate, removes itself in
 * onDestroy).
 */
public class AppManager {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        // Null and repeated adds are ignored, so an activity appears at most once and keeps its
        // first position.
        if (activity != null && !sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    public static synchronized Activity currentActivity() {
        // The last added activity is the top; null when the list is empty.
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    public static synchronized void finishAllActivity() {
        // Loops over a copy so that changes to the list during the loop can't break the iteration.
        for (Activity a : new ArrayList<>(sActivities)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        // Empties the list right away instead of waiting for each activity's onDestroy to remove
        // itself.
        sActivities.clear();
    }

    /** Finishes every tracked activity, then ends the process. */
    public static void exitApp() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
