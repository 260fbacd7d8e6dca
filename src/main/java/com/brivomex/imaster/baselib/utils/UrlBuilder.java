/*
 * Appends URL-encoded query parameters to a URL and reads one back. Both build and buildUrl
 * delegate to appendParams, and encode turns each key and value into UTF-8 form, with a null value
 * becoming empty.
 */
package com.brivomex.imaster.baselib.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds H5 page URLs with query parameters.
 */
public class UrlBuilder {

    /**
     * @return url followed by the URL-encoded parameters ("?" or "&amp;" as needed); null values
     * are sent as empty
     */
    public static String build(String url, Map<String, String> params) {
        return appendParams(url, params);
    }

    public static String buildUrl(String url, Map<String, String> params) {
        return appendParams(url, params);
    }

    public static String appendParams(String url, Map<String, String> params) {
        String base = url == null ? "" : url;
        if (params == null || params.isEmpty()) {
            return base;
        }
        StringBuilder sb = new StringBuilder(base);
        // The separator is chosen for each entry: '?' if the URL has none yet, otherwise '&'
        // unless the text already ends in '?' or '&'. For example, "a?x=1" with {b=2} gives
        // "a?x=1&b=2", "a?" gives "a?b=2", and "a" with {b=2, c=null} gives "a?b=2&c=".
        boolean hasQuery = base.contains("?");
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Entries with an empty or null key are skipped; if every key is, the URL comes back
            // unchanged. Parameter order follows the map's iteration order.
            if (TextUtils.isEmpty(e.getKey())) {
                continue;
            }
            if (!hasQuery) {
                sb.append('?');
                hasQuery = true;
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /**
     * @return the decoded value of query parameter key, or null
     */
    public static String getParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            // Any exception while parsing yields null, as does a key that is absent.
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    private static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
