/*
 * Retrofit interface of generic endpoints: each method takes the full request URL as a @Url
 * argument and returns the raw ResponseBody, leaving parsing to the caller.
 */
package com.brivomex.imaster.exhibit.service;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpApi {

    /**
     * Each map entry becomes a form field, with its Object value converted to a string.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postForm(@Url String url, @FieldMap Map<String, Object> map);

    @GET
    Call<ResponseBody> get(@Url String url);

    @GET
    Call<ResponseBody> getWithQuery(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Sends the given RequestBody unchanged, using its own content type.
     */
    @HTTP(method = "POST", hasBody = true)
    Call<ResponseBody> postBody(@Url String url, @Body RequestBody requestBody);
}
