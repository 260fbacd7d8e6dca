/*
 * Abstract Application base that builds one shared OkHttpClient and configures ApiClient with it
 * and the base URL the subclass supplies through getBaseUrl. A subclass calls initApp with its
 * instance; until that call finishes, getApp and getHttpClient return null.
 */
package com.brivomex.imaster.baselib;

import android.app.Application;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.brivomex.imaster.baselib.http.ApiClient;
import com.brivomex.imaster.baselib.http.ApiHostInterceptor;
import com.brivomex.imaster.baselib.utils.ClickUtils;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: 应用基类
 * 子类调用
 * <b>initApp(Application)</b>
 * 初始化应用配置
 */
public abstract class BaseApp extends MultiDexApplication {

    /**
     * Assigned only after initHttp returns, so getApp() is null during network setup and stays
     * null if setup throws.
     */
    private static Application application;
    private static OkHttpClient httpClient;
    public static OkHttpClient getHttpClient(){
        return httpClient;
    }

    /**
     * @return 全局的application
     */
    public static Application getApp(){
        return application;
    }

    /**
     * 初始化应用配置
     * @param app 应用实例
     */
    protected void initApp(Application app){
        // ClickUtils gets the app before initHttp, which reads ClickUtils.isDebug() to pick the
        // log level.
        ClickUtils.init(app);
        //初始化网络框架
        initHttp(getBaseUrl());
        application=app;
    }

    /**
     * 初始化网络框架
     */
    private void initHttp(String baseUrl) {
        // A null or empty base URL throws before any client is built, leaving both static fields
        // unset.
        if (TextUtils.isEmpty(baseUrl)){
            throw new NullPointerException("baseUrl is null");
        }
        // This plain client is replaced by the configured one built at the end of this method.
        httpClient = new OkHttpClient();
        //log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Debug builds log full request and response bodies; otherwise the interceptor stays
        // attached but logs nothing.
        if (ClickUtils.isDebug()) { //开启日志
            //设置打印数据的级别
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//设置日志级别
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);//不显示日志 设置一个空
        }
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // API host setting: with -Dexpo.api.base=<url> every request goes to that server (see
        // ApiHostInterceptor, where the property is read).
        ApiHostInterceptor hostInterceptor = ApiHostInterceptor.fromSettings();
        // A null result adds no host interceptor; when present it is added before the logger, so
        // OkHttp runs it first and the logger records the request it passes on.
        if (hostInterceptor != null) {
            okHttpClientBuilder.addInterceptor(hostInterceptor);
        }
        //增加log拦截
        okHttpClientBuilder.addInterceptor(loggingInterceptor);
        // 超时设置 10s / 60s / 100s
        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        // Timeouts are connect 10 s, read 60 s and write 100 s, each applied per call by the
        // shared client.
        okHttpClientBuilder.writeTimeout(100, TimeUnit.SECONDS);
        httpClient=okHttpClientBuilder.build();
        // ApiClient receives the same client and logging interceptor, so Retrofit calls and direct
        // getHttpClient() calls share one configuration.
        ApiClient.ApiClientBuilder build = new ApiClient.ApiClientBuilder();
        //log配置
        build.setLoggingInterceptor(loggingInterceptor);
        //client配置
        build.setClient(httpClient);
        //设置BaseUrl
        build.setBaseUrl(baseUrl);
        //json解析
        build.setConverterFactory(GsonConverterFactory.create());
        // build() runs last so ApiClient sees all four settings made above.
        build.build();
    }

    /**
     * 设置baseUrl
     * @return baseUrl
     */
    public abstract String getBaseUrl();
}
