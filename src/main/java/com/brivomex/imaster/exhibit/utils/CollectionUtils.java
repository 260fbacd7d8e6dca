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

    /** Null-safe emptiness check (same as isNullOrEmpty). */
    public static boolean isEmpty(final Collection data) {
        return isNullOrEmpty(data);
    }

    /** @return true when the collection holds at least one element. */
    public static boolean isNotEmpty(final Collection data) {
        return !isNullOrEmpty(data);
    }

    /** Renamed form of {@link #isEmpty(Collection)}. */
    public static boolean b(final Collection data) {
        return isNullOrEmpty(data);
    }

    /**
     * Removes the null elements of the collection in place (before it is shown in a list); a null
     * collection is left alone.
     */
    public static void removeNulls(final Collection data) {
        if (data != null) {
            data.removeIf(java.util.Objects::isNull);
        }
    }

    public static void removeNullItems(final Collection data) {
        removeNulls(data);
    }

    public static void normalize(final Collection data) {
        removeNulls(data);
    }

    public static void ensureNotNull(final Collection data) {
        removeNulls(data);
    }

    public static void sanitize(final Collection data) {
        removeNulls(data);
    }

    public static void check(final Collection data) {
        removeNulls(data);
    }

    public static void clean(final Collection data) {
        removeNulls(data);
    }

    /** Renamed form of {@link #removeNulls(Collection)}. */
    public static void a(final Collection data) {
        removeNulls(data);
    }

}
