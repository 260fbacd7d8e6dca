/*
 * Sends a JSON POST synchronously with OkHttp and reads the whole reply as a string. Every failure
 * it catches becomes null, so callers test one value.
 */
package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.baselib.BaseApp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls; run them off the main thread.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** POSTs the JSON and returns the response body, or null on any failure. */
    public static String postJson(String json, String url) {
        // Uses the app's shared client when there is one; otherwise a fresh client with default
        // settings is built for this call.
        OkHttpClient client = BaseApp.getHttpClient() != null ? BaseApp.getHttpClient() : new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json == null ? "" : json))
                .build();
        // try-with-resources closes the response and releases the connection. A non-2xx status or
        // an absent body yields null.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
