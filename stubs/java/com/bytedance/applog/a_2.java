/* Stand-in for ByteDance AppLog (RangersAppLog, not served by any registry): only the members this app calls.
 * Names are the ones the app's (decompiled) callers use: a_2 = AppLog. */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Analytics. The app id is a placeholder and no ByteDance host is reachable, so events are recorded
 * locally instead of uploaded: each event (name, params, the common header map, the user id and a
 * timestamp) goes to the log and, once initialised, is appended as one JSON line to
 * files/applog/events.jsonl.
 */
public final class a_2 {

    private static final String TAG = "AppLog";
    private static final String AUTO_EVENT_PREFIX = "$bav2b_";

    private static final Object LOCK = new Object();
    private static final Map<String, Object> HEADER = new HashMap<>();
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private static k config;
    private static File eventDir;
    private static String userUniqueId;

    private a_2() {
    }

    /** init */
    public static void a(Context context, k initConfig) {
        synchronized (LOCK) {
            config = initConfig;
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            eventDir = new File(app.getFilesDir(), "applog");
        }
        log("init app_id=" + initConfig.appId + " channel=" + initConfig.channel, null);
    }

    /** setUserUniqueID */
    public static void a(String userId) {
        synchronized (LOCK) {
            userUniqueId = userId;
        }
        log("user_unique_id=" + userId, null);
    }

    /** setHeaderInfo: common parameters sent with every later event. */
    public static void a(HashMap<String, Object> header) {
        synchronized (LOCK) {
            HEADER.clear();
            if (header != null) {
                HEADER.putAll(header);
            }
        }
        log("header=" + header, null);
    }

    /**
     * onEventV3. Auto-tracked events (names starting with "$bav2b_", sent by the tracker) are
     * dropped when auto tracking was switched off in the config.
     */
    public static void a(String event, JSONObject params) {
        if (event != null && event.startsWith(AUTO_EVENT_PREFIX) && !isAutoTrackEnabled()) {
            return;
        }
        record(event, params);
    }

    private static boolean isAutoTrackEnabled() {
        synchronized (LOCK) {
            return config == null || config.autoTrackEnabled;
        }
    }

    private static void record(String event, JSONObject params) {
        final JSONObject entry = new JSONObject();
        final File dir;
        try {
            entry.put("event", event);
            entry.put("params", params != null ? params : new JSONObject());
            entry.put("local_time_ms", System.currentTimeMillis());
            synchronized (LOCK) {
                entry.put("user_unique_id", userUniqueId != null ? userUniqueId : "");
                entry.put("header", new JSONObject(HEADER));
                dir = eventDir;
            }
        } catch (JSONException e) {
            log("bad event " + event, e);
            return;
        }
        log("event " + entry, null);
        if (dir != null) {
            WRITER.execute(new Runnable() {
                @Override
                public void run() {
                    append(dir, entry);
                }
            });
        }
    }

    private static void append(File dir, JSONObject entry) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (Writer writer = new FileWriter(new File(dir, "events.jsonl"), true)) {
            writer.write(entry.toString());
            writer.write('\n');
        } catch (IOException e) {
            log("cannot write event", e);
        }
    }

    private static void log(String message, Throwable throwable) {
        f_2 logger;
        synchronized (LOCK) {
            logger = config != null ? config.logger : null;
        }
        if (logger != null) {
            logger.a(message, throwable);
        } else {
            Log.d(TAG, message, throwable);
        }
    }
}
