/*
 * Keeps server answers as JSON strings in the app preferences under fixed keys and reads them back
 * as typed objects. It also loads the app configuration file. All cache accessors go through the
 * private read(key, class) and write(key, value). While BaseApp has no application, reads return
 * null and writes do nothing. A null value removes the key, and a blank or unparsable entry reads
 * as null. getAppConfig prefers the file in the downloaded resource directory and falls back to
 * the bundled asset. getPostVideoPath only prepares a location for video output.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.config.model.ConfigModel;
import com.brivomex.imaster.exhibit.model.response.AppConfigResponse;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Local JSON caches of server answers (in the app preferences) and the bundled app
 * configuration.
 */
public class LocalHelper {

    /**
     * These names are the preference keys; renaming one leaves old data under the previous name,
     * and the getter then returns null.
     */
    public static final String KEY_APP_CONFIG_NEW = "local_app_config_new";
    public static final String KEY_CUSTOMER_SERVICE = "local_customer_service";
    public static final String KEY_MANUAL_APPEND_URL = "local_manual_append_url";
    public static final String KEY_EXHIBITOR_LIST = "local_exhibitor_list";
    /** Name of the app configuration file, in the resource package directory or in the assets. */
    public static final String APP_CONFIG_FILE = "app_config.json";

    /**
     * @return the app configuration: {@value #APP_CONFIG_FILE} of the downloaded resource package
     * ({@link SharePreferHelper#getResourceZipPath()}), else the one bundled in the assets; null
     * when neither exists or parses
     */
    public static ConfigModel getAppConfig() {
        Context app = BaseApp.getApp();
        if (app == null) {
            return null;
        }
        String json = null;
        // An empty or missing path skips straight to the asset.
        String dir = SharePreferHelper.getResourceZipPath();
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir, APP_CONFIG_FILE);
            // isFile is false both for a missing file and for a directory, so either case falls
            // back to the asset.
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    json = read(in);
                } catch (Exception e) {
                    LogUtils.error("app config file: " + e);
                }
            }
        }
        // Only null triggers the fallback: an empty resource file yields "", which skips the asset
        // and is then rejected below, returning null.
        if (json == null) {
            try (InputStream in = app.getAssets().open(APP_CONFIG_FILE)) {
                json = read(in);
            } catch (Exception e) {
                LogUtils.error("app config asset: " + e);
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A parse failure returns null without trying the other source, so an unparsable resource
        // file is not replaced by the asset.
        try {
            return JsonUtils.fromJson(json, ConfigModel.class);
        } catch (Exception e) {
            LogUtils.error("app config parse: " + e);
            return null;
        }
    }

    public static AppConfigResponse getAppConfigNew() {
        return read(KEY_APP_CONFIG_NEW, AppConfigResponse.class);
    }

    public static void putAppConfigNew(AppConfigResponse response) {
        write(KEY_APP_CONFIG_NEW, response);
    }

    public static void removeAppConfigNewCache() {
        if (BaseApp.getApp() != null) {
            SpUtils.remove(BaseApp.getApp(), KEY_APP_CONFIG_NEW);
        }
    }

    public static CustomerServiceNewResponse getCustomerServiceData() {
        return read(KEY_CUSTOMER_SERVICE, CustomerServiceNewResponse.class);
    }

    public static void putCustomerService(CustomerServiceNewResponse response) {
        write(KEY_CUSTOMER_SERVICE, response);
    }

    public static SourceObtainManualResponse getManualAppendUrlData() {
        return read(KEY_MANUAL_APPEND_URL, SourceObtainManualResponse.class);
    }

    public static void putManualAppendUrlData(SourceObtainManualResponse response) {
        write(KEY_MANUAL_APPEND_URL, response);
    }

    public static void putExhibitorList(ExhibitorListResponse response) {
        write(KEY_EXHIBITOR_LIST, response);
    }

    public static ExhibitorListResponse getExhibitorList() {
        return read(KEY_EXHIBITOR_LIST, ExhibitorListResponse.class);
    }

    /**
     * @return the output file of a compressed video ({@code <cache>/video/post_video.mp4}); its
     * directory is created and an old file of that name deleted
     */
    public static String getPostVideoPath() {
        Context app = BaseApp.getApp();
        // The base directory is the external cache if available, else the internal cache, else the
        // JVM temp directory when no application exists.
        File base = app != null && app.getExternalCacheDir() != null ? app.getExternalCacheDir()
                : app != null ? app.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "post_video.mp4");
        // Any earlier file at this fixed path is deleted, so every call returns the same emptied
        // location; a previous output must be used before the next call.
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    private static <T> T read(String key, Class<T> clazz) {
        if (BaseApp.getApp() == null) {
            return null;
        }
        // The "" default makes a missing key read as empty, which returns null.
        String json = (String) SpUtils.get(BaseApp.getApp(), key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.error("cache " + key + ": " + e);
            return null;
        }
    }

    private static void write(String key, Object value) {
        if (BaseApp.getApp() == null) {
            return;
        }
        // A null value deletes the key, so calling a put method with null clears that cache.
        if (value == null) {
            SpUtils.remove(BaseApp.getApp(), key);
        } else {
            SpUtils.put(BaseApp.getApp(), key, JsonUtils.toJson(value));
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Copies chunks until read returns -1 at end of stream; for example, a 20000-byte file
        // arrives as 8192 + 8192 + 3616 bytes.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        // Decoding happens only after all bytes are collected, so a multi-byte UTF-8 character
        // split across two buffer reads is still decoded whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
