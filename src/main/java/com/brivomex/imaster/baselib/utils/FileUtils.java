package com.brivomex.imaster.baselib.utils;

/**
 * File name helpers.
 */
public class FileUtils {

    /**
     * @return the extension of the path without the dot ("" when there is none)
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        String name = path.substring(slash + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1);
    }

    public static String getSuffix(String name) {
        return getExtension(name);
    }
}
