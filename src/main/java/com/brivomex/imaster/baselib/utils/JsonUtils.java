/*
 * Wraps one shared Gson with default settings. The parsing methods return null for a null string
 * instead of handing it to Gson, while malformed JSON surfaces as Gson's own exception.
 */
package com.brivomex.imaster.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Plain Gson helpers (no @Expose filtering).
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Renamed form of {@link #toJson(Object)}. */
    public static String a(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        // Builds the runtime type List<clazz>, so the elements become clazz objects rather than
        // Gson's default maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static Map parseMap(String json) {
        if (json == null) {
            return null;
        }
        // With the raw Map class Gson picks the value types itself; for example, JSON numbers come
        // back as Double.
        return GSON.fromJson(json, Map.class);
    }
}
