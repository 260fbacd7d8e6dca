package com.brivomex.imaster.exhibit.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.http.ApiHostInterceptor;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.liu.languagelib.LanguageUtils;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the data layer, with and without the session token.
 * <p>
 * Both kinds run on the application's OkHttp client ({@link BaseApp#getHttpClient()}, which
 * carries logging, time-outs and the API host setting {@code expo.api.base}); before BaseApp has
 * built it, a client of the same configuration is made here. The token variant adds the header
 * {@code Authorization: <token>} to every request, the token being
 * {@link SharePreferHelper#getToken()} (the captcha/SMS session token before a login, the session
 * token after it). Callbacks are delivered on the main thread.
 */
public class HttpManager {

    public static final String HEADER_AUTHORIZATION = "Authorization";

    private static volatile HttpManager sInstance;

    private static final Executor MAIN_EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    private OkHttpClient mFallbackClient;
    /** Client the cached Retrofits were built on; they are rebuilt when BaseApp's client changes. */
    private OkHttpClient mBaseClient;
    private Retrofit mRetrofit;
    private Retrofit mTokenRetrofit;

    public static HttpManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return a service that sends no token
     */
    public <S> S createService(Class<S> service) {
        return getInstance().retrofit(false).create(service);
    }

    /**
     * @return a service whose requests carry the current token in the Authorization header
     */
    public static <S> S createServiceWithToken(Class<S> service) {
        return getInstance().retrofit(true).create(service);
    }

    /**
     * @return the token sent with token-bearing requests ("" when none is held)
     */
    public static String currentToken() {
        String token = SharePreferHelper.getToken();
        return token == null ? "" : token;
    }

    private synchronized Retrofit retrofit(boolean withToken) {
        OkHttpClient base = baseClient();
        if (base != mBaseClient) {
            mBaseClient = base;
            OkHttpClient withLanguage = base.newBuilder().addInterceptor(new LanguageInterceptor()).build();
            mRetrofit = build(withLanguage);
            mTokenRetrofit = build(withLanguage.newBuilder().addInterceptor(new TokenInterceptor()).build());
        }
        return withToken ? mTokenRetrofit : mRetrofit;
    }

    private OkHttpClient baseClient() {
        OkHttpClient client = BaseApp.getHttpClient();
        if (client != null) {
            return client;
        }
        if (mFallbackClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS);
            ApiHostInterceptor hostInterceptor = ApiHostInterceptor.fromSettings();
            if (hostInterceptor != null) {
                builder.addInterceptor(hostInterceptor);
            }
            mFallbackClient = builder.build();
        }
        return mFallbackClient;
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(API.BASE_API)
                .client(client)
                .callbackExecutor(MAIN_EXECUTOR)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Names the app's language (Accept-Language "en" / "zh"), so that answers come in it and a
     * login keeps it for the account.
     */
    static class LanguageInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            boolean english = BaseApp.getApp() != null && LanguageUtils.isEnglish(BaseApp.getApp());
            return chain.proceed(chain.request().newBuilder().header("Accept-Language", english ? "en" : "zh").build());
        }
    }

    /**
     * Adds the Authorization header; a request that already names one keeps it.
     */
    static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = currentToken();
            if (TextUtils.isEmpty(token) || request.header(HEADER_AUTHORIZATION) != null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().header(HEADER_AUTHORIZATION, token).build());
        }
    }
}
