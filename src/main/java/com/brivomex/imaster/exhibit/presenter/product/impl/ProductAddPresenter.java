/*
 * Uploads product images and submits new products for a ProductAddView. uploadImage Base64-encodes
 * one file, posts it as a one-element JSON array through the ApiClient service, and reports the
 * returned URL with the caller's slot index. addProduct posts a caller-built JSON body through
 * BaseNewRequest. Both methods finish asynchronously and report only through view callbacks.
 */
package com.brivomex.imaster.exhibit.presenter.product.impl;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.AddProductRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.presenter.product.ProductAddContract;
import com.brivomex.imaster.exhibit.presenter.product.ProductAddView;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加产品接口实现
 *
 */

public class ProductAddPresenter implements ProductAddContract {

    private ProductAddView view;

    public ProductAddPresenter(ProductAddView view) {
        this.view = view;
    }

    @Override
    public void uploadImage(File image, final int index) {
        // The upload body is a list, so even a single image is wrapped; it serializes to a JSON
        // array holding one object with baseStr and objectName.
        List<UploadImageByBaseStrRequest> requestList = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        request.baseStr = Base64ImageUtils.encode(image);
        request.objectName = image.getName();
        requestList.add(request);

        // The body is built by hand with an application/json media type instead of going through
        // BaseNewRequest.
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body =
                RequestBody.create(JSON, JsonUtils.toJson((Object) requestList));
        ApiClient.getService().uploadImage(body).enqueue(new retrofit2.Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity entity = response.body();
                // A missing body counts as a failed upload; Retrofit returns a null body for
                // non-2xx responses.
                if (entity == null) {
                    view.onUploadError();
                    return;
                }
                String url = entity.getData();
                // Success needs both the success flag and a non-empty URL. For example, isSuccess
                // true with data "" still reports onUploadError.
                if (!entity.isSuccess() || url == null || url.isEmpty()) {
                    view.onUploadError();
                    return;
                }
                view.onUploadSuccess(url, index);
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // Transport failures report the same error as a bad response, so the view cannot
                // tell the two apart.
                view.onUploadError();
            }
        });
    }

    @Override
    public void addProduct(String json) {
        AddProductRequest request = new AddProductRequest();
        BaseNewRequest<AddProductRequest> baseNewRequest = new BaseNewRequest<>(request);
        // The AddProductRequest has no fields set; the product content travels in the json string
        // passed to post.
        baseNewRequest.post(json, new EFDataCallback<Object>(Object.class) {

            @Override
            public void onDataSuccess(Object entity) {
                view.onAddSuccess();
            }

            @Override
            public void onDevFailed(String error) {
                super.onDevFailed(error);
                view.onAddError(error);
            }

            @Override
            public void onFailed(String message) {
                view.onAddError(message);
            }
        });
    }
}
