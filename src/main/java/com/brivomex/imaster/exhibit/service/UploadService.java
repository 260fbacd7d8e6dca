package com.brivomex.imaster.exhibit.service;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Image upload ({@link API#UPLOAD_IMAGE_FILE}). The body is a JSON array of
 * {@code {"baseStr": <base64 of the file>, "objectName": <file name>}}; the answer's data is the
 * URL of the stored image.
 */
public interface UploadService {

    @POST(API.UPLOAD_IMAGE_FILE)
    Call<ImageUploadEntity> uploadImage(@Body RequestBody body);

    @POST(API.UPLOAD_IMAGE_FILE)
    Call<ImageUploadEntity> uploadImages(@Body RequestBody body);

    @POST(API.UPLOAD_IMAGE_FILE)
    Call<ImageUploadEntity> uploadImageByBaseStr(@Body RequestBody body);
}
