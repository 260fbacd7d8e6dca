package com.brivomex.imaster.baselib.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Sends every API request to one server chosen at start-up instead of the hosts named in
 * {@code exhibit.data.API}.
 * <p>
 * Setting: the Java system property {@code expo.api.base}, e.g.
 * {@code -Dexpo.api.base=http://127.0.0.1:18080}. It is read once per OkHttp client, where the
 * client is built (BaseApp.initHttp, HttpManager's fallback client when no BaseApp client exists,
 * ApiClient.ApiClientBuilder without a client), through {@link #fromSettings()}; a client keeps
 * the value it was built with. When it is set, {@link #fromSettings()} returns an
 * interceptor that replaces scheme, host and port of every request URL by the ones of this base;
 * path and query are kept, so a stand-in server on that address can route by path. When it is
 * not set (or not a valid http(s) URL), {@link #fromSettings()} returns null and requests go to
 * the hosts of the URLs themselves.
 */
public final class ApiHostInterceptor implements Interceptor {

    /** Name of the system property holding the replacement base URL. */
    public static final String PROPERTY = "expo.api.base";

    private final HttpUrl base;

    public ApiHostInterceptor(HttpUrl base) {
        this.base = base;
    }

    /**
     * @return the rewriting interceptor when {@code expo.api.base} is set, else null.
     */
    public static ApiHostInterceptor fromSettings() {
        HttpUrl base = getBase();
        return base == null ? null : new ApiHostInterceptor(base);
    }

    /**
     * @return the base of the {@code expo.api.base} setting, or null when it is absent.
     */
    public static HttpUrl getBase() {
        return parse(System.getProperty(PROPERTY));
    }

    private static HttpUrl parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }

    /**
     * @return the URL with scheme, host and port taken from {@code base}.
     */
    public static HttpUrl rewrite(HttpUrl url, HttpUrl base) {
        return url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = rewrite(request.url(), base);
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
