/*
 * Wraps a request object that names its endpoint through getCmd and turns it into a Retrofit call
 * on an HttpApi service chosen at construction, with or without a token. get and post build the
 * call from the wrapped object, as a query map or as @Expose-only JSON. The overloads taking a
 * JSON string or a form map send caller data to the same endpoint. Each one hands its call to
 * getRemoteData, which posts to the main thread, reports any cached data to a CacheableCallback
 * first and then enqueues the network call.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.brivomex.imaster.baselib.http.retrofit.callback.CacheableCallback;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * @说明: 使用 Retrofit 后接口的请求可在此调整.
 */
public class BaseNewRequest<T extends IHttpApi> {

    @Expose
    private T data;

    private HttpApi mService;
    /**
     * Shared across instances and bound to the main looper, so cache callbacks and enqueue always
     * run on the UI thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;
    public static final int METHOD_POST_FORM = 4;

    public BaseNewRequest() {
        mService = HttpManager.getInstance().createService(HttpApi.class);
    }

    public BaseNewRequest(@NonNull T data) {
        this.data = data;
        mService = HttpManager.getInstance().createServiceWithToken(HttpApi.class);
    }

    public BaseNewRequest(@NonNull T data, boolean useToken) {
        this.data = data;
        if (useToken) {
            mService = HttpManager.getInstance().createServiceWithToken(HttpApi.class);
        } else {
            mService = HttpManager.getInstance().createService(HttpApi.class);
        }
    }

    public BaseNewRequest(@NonNull HttpApi service) {
        mService = service;
    }

    public BaseNewRequest(@NonNull T data, @NonNull HttpApi service) {
        this.data = data;
        mService = service;
    }

    public Call<ResponseBody> get(Callback callback) {
        return fetchData(METHOD_GET, callback);
    }

    public Call<ResponseBody> post(Callback callback) {
        return fetchData(METHOD_POST, callback);
    }

    public Call<ResponseBody> post(String json, Callback callback) {
        Call<ResponseBody> call = post(json);
        getRemoteData(call, callback);
        return call;
    }

    public Call<ResponseBody> postForm(Map<String, Object> params, Callback callback) {
        Call<ResponseBody> call = postForm(params);
        getRemoteData(call, callback);
        return call;
    }

    private Call<ResponseBody> fetchData(int method, Callback callback) {
        Call<ResponseBody> call = checkCall(method);
        getRemoteData(call, callback);
        return call;
    }

    /**
     * Only METHOD_POST builds a JSON body; any other value, METHOD_POST_FORM included, falls
     * through to a GET.
     */
    private Call<ResponseBody> checkCall(int method) {
        switch (method) {
            case METHOD_POST:
                return post();
            default:
                return get();
        }
    }

    // 在主线程执行请求的Call
    private <R> void getRemoteData(Call<R> call, Callback<R> callback) {
        // Checked before posting, so a null call fails on the caller's thread rather than later on
        // the main thread.
        if (call == null) {
            throw new IllegalArgumentException("call can't be null!");
        }
        // The call is returned to the caller before this runnable runs, so enqueue happens on a
        // later turn of the main loop.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // 在通知真正的net callback前, check cache.
                if (callback != null && callback instanceof CacheableCallback) {
                    // The cache result is delivered before the network request is queued, so a
                    // CacheableCallback sees cache-loaded or cache-error first, both with the flag
                    // true.
                    Object cache = ((CacheableCallback) callback).loadCache(BaseResponse.class);
                    if (cache == null) {
                        ((CacheableCallback) callback).onCacheError("none cache data", true);
                    } else {
                        ((CacheableCallback) callback).onCacheLoaded(cache, true);
                    }
                }
                call.enqueue(callback);
            }
        });
    }

    private Call<ResponseBody> get() {
        Map<String, String> params = getParam();
        // A map appears only when data implements IGetHttpApi; otherwise the endpoint is requested
        // with no query.
        if (params != null) {
            return mService.getWithQuery(getCmd(), params);
        } else {
            return mService.get(getCmd());
        }
    }

    private Call<ResponseBody> post() {
        return post(getJson());
    }

    private Call<ResponseBody> post(String json) {
        // The JSON string is sent as-is with the application/json media type; post(String,
        // Callback) uses this path for caller-built JSON instead of getJson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        return mService.postBody(getCmd(), body);
    }

    private Call<ResponseBody> postForm(Map<String, Object> params) {
        return mService.postForm(getCmd(), params);
    }


    /**
     * Throws NullPointerException when data or its getCmd() is null, so every get, post and
     * postForm needs a data object naming its endpoint.
     */
    private String getCmd() {
        if (data != null && data.getCmd() != null) {
            return data.getCmd();
        }
        throw new NullPointerException("请求API不能为空");
    }

    /**
     * 索要该请求GET需要添加的参数
     */
    private Map<String, String> getParam() {
        if (data instanceof IGetHttpApi) {
            return ((IGetHttpApi) data).getParams();
        }
        return null;
    }

    private String getJson() {
        // Builds a new Gson on each call that skips every field without @Expose, so only annotated
        // request fields reach the body.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(data);

    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "data=" + data +
                '}';
    }
}
