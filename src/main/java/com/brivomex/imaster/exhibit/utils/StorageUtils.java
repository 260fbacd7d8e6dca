package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.exhibit.base.App;

import java.io.File;

/**
 * App-specific storage folders (no storage permission needed).
 */
public class StorageUtils {

    public static class StorageDirectory {
        public static final String IMAGE = "image";
        public static final String VIDEO = "video";
    }

    /**
     * The folder under the app's external files dir (internal files dir when no external storage
     * is mounted), created if missing.
     */
    public static File getDirectory(String folder) {
        App app = App.getInstance();
        File dir = app.getExternalFilesDir(folder);
        if (dir == null) {
            dir = new File(app.getFilesDir(), folder);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
