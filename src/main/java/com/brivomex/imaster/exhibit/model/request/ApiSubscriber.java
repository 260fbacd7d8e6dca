/*
 * Turns a Retrofit ResponseBody into exactly one callback per response, onSuccess with the parsed
 * data or onFailed with an ApiException; a cancelled call gets neither.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A BaseNewRequest callback that unwraps the BaseResponse envelope: a successful reply hands its
 * data, parsed as the given class (Object.class gives Gson maps), to onSuccess; anything else
 * (HTTP error, unreadable body, business failure, network error) reaches onFailed.
 */
public abstract class ApiSubscriber<T> implements Callback<ResponseBody> {

    /**
     * Runtime class of T, needed because generics are erased and parsing must build the
     * BaseResponse type.
     */
    private final Class<T> clazz;

    public ApiSubscriber(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(ApiException e);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // Non-2xx status or missing body: the code is the HTTP status as text, so a 404 gives code
        // "404".
        if (!response.isSuccessful() || body == null) {
            onFailed(new ApiException(String.valueOf(response.code()), response.message()));
            return;
        }
        BaseResponse<T> result;
        try {
            // TypeToken.getParameterized builds BaseResponse<clazz>, so Gson parses data as T.
            Type type = TypeToken.getParameterized(BaseResponse.class, clazz).getType();
            // body.string() reads the stream once; an IO or JSON error goes to the catch with a
            // null code.
            result = new Gson().fromJson(body.string(), type);
        } catch (Exception e) {
            onFailed(new ApiException("unreadable response", e));
            return;
        }
        // An envelope whose isSuccess is false passes on the server's own code and message.
        if (result == null || !result.isSuccess()) {
            onFailed(result == null ? new ApiException(null, "empty response")
                    : new ApiException(result.getCode(), result.getMessage()));
            return;
        }
        onSuccess(result.getData());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A cancelled call reports nothing, so a caller that cancels gets no onFailed.
        if (call != null && call.isCanceled()) {
            return;
        }
        // A null message becomes the text "null" as the code.
        onFailed(new ApiException(String.valueOf(t.getMessage()), t));
    }
}
