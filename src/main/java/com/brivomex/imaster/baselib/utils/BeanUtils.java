package com.brivomex.imaster.baselib.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reflection helper: a bean's fields as a map (field name → value), including inherited fields;
 * static and synthetic fields are skipped, null values kept.
 */
public class BeanUtils {

    public static Map<String, Object> toMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        Class<?> c = bean.getClass();
        while (c != null && c != Object.class) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || map.containsKey(f.getName())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    map.put(f.getName(), f.get(bean));
                } catch (Exception ignored) {
                    // inaccessible field: left out
                }
            }
            c = c.getSuperclass();
        }
        return map;
    }
}
