package com.brivomex.imaster.exhibit.utils;

import java.util.Collection;

/**
 * Class notes:Collection utils
 * <p>
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * 判断集合是否为空
     * 集合是否为null或者空
     *
     * @param data
     * @return 集合是否为空
     */
    public static boolean isNullOrEmpty(final Collection data) {
        // Null counts as empty, so callers need no separate null check.
        if (data == null) {
            return true;
        }
        if (data.isEmpty()) {
            return true;
        }
        return false;
    }

}
