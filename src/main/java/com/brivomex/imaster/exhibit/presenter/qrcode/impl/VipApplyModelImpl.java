/*
 * Carries out the VIP application flow for a VipApplyView. It uploads images to the Retrofit API
 * as Base64 content, and it submits the form and looks up VIP info as BaseNewRequest posts. Every
 * outcome becomes one view callback. A successful submission stores the returned login data
 * through UserSessionUtils before the view is told, and the VIP lookup leaves cached user info
 * alone.
 */
package com.brivomex.imaster.exhibit.presenter.qrcode.impl;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.request.VipApplyUpdateGetinfoRequest;
import com.brivomex.imaster.exhibit.model.request.VipApplyUpdateInfoRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.VipApplyGetInfoResponse;
import com.brivomex.imaster.exhibit.presenter.qrcode.VipApplyModel;
import com.brivomex.imaster.exhibit.presenter.qrcode.VipApplyView;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipApplyModelImpl implements VipApplyModel {

    /**
     * Set only in the constructor and used by every callback without a check, so it must be
     * non-null.
     */
    private VipApplyView view;

    public VipApplyModelImpl(VipApplyView view) {
        this.view = view;
    }

    @Override
    public void uploadImage(File imageFile, int position, String imageUri) {

        // The same one-element JSON array as the audience upload: Base64 content plus the file
        // name as object name.
        List<UploadImageByBaseStrRequest> list = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        request.baseStr = Base64ImageUtils.encodeFile(imageFile);
        request.objectName = imageFile.getName();
        list.add(request);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) list));

        // The position is not sent to the server; the callback captures it and hands it back on
        // success.
        ApiClient.getApi().uploadImageByBaseStr(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity responseBody = response.body();
                // A null body from an HTTP error and a body whose isSuccess is false both count as
                // failure, so onImageUploaded only ever gets a non-null entity.
                if (responseBody != null && responseBody.isSuccess()) {
                    view.onImageUploaded(response.body(), position);
                } else {
                    view.onImageUploadFailed();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // A network or conversion failure; like the rejection case, it gives the view no
                // position or message.
                view.onImageUploadFailed();
            }
        });
    }

    @Override
    public void submitVipApply(String headerImageStr, String passSignatureStr, String wechat, String company,
                               String position, String phoneNumber, String emailAddress, String userName,
                               String postName) {
        // Parameter names differ from the request fields: position goes to address, emailAddress
        // to emailHeadQuater and passSignatureStr to workPass. Swapping any of these String
        // arguments would still compile.
        VipApplyUpdateInfoRequest request = new VipApplyUpdateInfoRequest();
        request.headImage = headerImageStr;
        request.workPass = passSignatureStr;
        request.wechat = wechat;
        request.corporateName = company;
        request.address = position;
        request.telephone = phoneNumber;
        request.emailHeadQuater = emailAddress;
        request.name = userName;
        request.post = postName;

        new BaseNewRequest<>(request).post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onDataSuccess(LoginResponse data) {
                // This is saved before the view is told, so anything the view reads through
                // UserSessionUtils already holds the new login data.
                UserSessionUtils.saveLoginResponse(data);
                view.onVipApplySuccess(data);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                // Dev and ordinary failures reach the view through the same callback, so it cannot
                // tell them apart.
                view.onVipApplyFailed(errorMsg);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.onVipApplyFailed(errorMsg);
            }
        });
    }

    @Override
    public void loadVipInfo() {
        VipApplyUpdateGetinfoRequest request = new VipApplyUpdateGetinfoRequest();
        new BaseNewRequest<>(request).post(new EFDataCallback<VipApplyGetInfoResponse>(VipApplyGetInfoResponse.class) {
            @Override
            public void onDataSuccess(VipApplyGetInfoResponse data) {
                // Passes data to the view as received, even null, without touching cached user
                // info.
                view.onVipInfoLoaded(data);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                view.onVipInfoFailed(errorMsg);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.onVipInfoFailed(errorMsg);
            }
        });
    }
}
