/*
 * Keeps the view that a presenter reports to and offers a photo upload shared by subclasses.
 * uploadPhoto encodes the file as Base64 and wraps it in a one-element JSON array. It posts that
 * array through ApiClient's service and reports to the MvpView with onImageUploaded or
 * onUploadFailed.
 */
package com.brivomex.imaster.exhibit.common.mvp;

import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter base holding the view, with the shared photo upload.
 */
public abstract class AbstractPresenter {

    protected MvpView view;

    protected AbstractPresenter(MvpView view) {
        this.view = view;
    }

    /**
     * Uploads the photo as Base64 in a one-element JSON array; the view gets the stored URL
     * (onImageUploaded) or onUploadFailed.
     */
    public void uploadPhoto(File file) {
        // A null file fails at once, without any network call.
        if (file == null) {
            view.onUploadFailed();
            return;
        }
        List<UploadImageByBaseStrRequest> list = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        request.baseStr = Base64ImageUtils.encode(file);
        // The file name travels as objectName alongside the encoded content.
        request.objectName = file.getName();
        list.add(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(list));
        ApiClient.getService().uploadImage(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                // Retrofit gives a null body for a non-2xx HTTP response, so server errors end in
                // onUploadFailed, as does a body whose isSuccess is false.
                ImageUploadEntity entity = response.body();
                if (entity == null || !entity.isSuccess()) {
                    view.onUploadFailed();
                    return;
                }
                view.onImageUploaded(entity);
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // Network and conversion failures end here.
                view.onUploadFailed();
            }
        });
    }
}
