/*
 * Implements the profile list presenter. List pages are fetched with OthersRequest and fed into
 * the paging handlers inherited from BaseListPresenter, while avatar updates and image uploads
 * report to a ProfileView. The view is passed to the superclass and also kept here under its
 * specific type, because the avatar and upload callbacks are not part of BaseListView. Each method
 * sends one asynchronous request and returns at once.
 */
package com.brivomex.imaster.exhibit.presenter.profile.impl;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.OthersRequest;
import com.brivomex.imaster.exhibit.model.request.UpdateAvatarRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.OthersListResponse;
import com.brivomex.imaster.exhibit.presenter.others.ProfilePresenter;
import com.brivomex.imaster.exhibit.presenter.others.ProfileView;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenterImpl extends ProfilePresenter {

    private ProfileView view;

    public ProfilePresenterImpl(ProfileView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadOthersList(final int pageNum) {
        OthersRequest othersRequest = new OthersRequest();
        // The page number is stored on the request and also captured for the callbacks, so success
        // and both failure paths report the page that was asked for.
        othersRequest.pageNum = pageNum;
        new BaseNewRequest<>(othersRequest).post(new EFDataCallback<OthersListResponse>(OthersListResponse.class) {


            @Override
            public void onDataSuccess(OthersListResponse othersListResponse) {
                // Total and list come from the response; the false and 1 arguments are the same on
                // success and on both failure paths.
                ProfilePresenterImpl.this.onLoadDataSuccess(false, pageNum, 1, othersListResponse.getTotal(), othersListResponse.getList());
            }

            @Override
            public void onDevFailed(String message) {
                // The superclass handling runs first, and then the failure reaches the paging
                // logic exactly as it does in onFailed.
                super.onDevFailed(message);
                ProfilePresenterImpl.this.onLoadDataFailed(false, pageNum, 1, message);
            }

            @Override
            public void onFailed(String message) {
                ProfilePresenterImpl.this.onLoadDataFailed(false, pageNum, 1, message);
            }
        });
    }

    @Override
    public void updateAvatar(String headImage, String id) {
        UpdateAvatarRequest updateAvatarRequest = new UpdateAvatarRequest();
        updateAvatarRequest.id = id;
        updateAvatarRequest.headImage = headImage;
        // A BaseResponse with isSuccess false still arrives in onSuccess, so the flag chooses
        // between onAvatarUpdated with the returned data string and onAvatarUpdateFailed with the
        // server message.
        new BaseNewRequest<>(updateAvatarRequest).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                if (view != null) {
                    if (stringBaseResponse.isSuccess()) {
                        view.onAvatarUpdated(stringBaseResponse.getData());
                    } else {
                        view.onAvatarUpdateFailed(stringBaseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                view.onAvatarUpdateFailed(message);
            }
        });
    }

    @Override
    public void uploadImage(File file, final int position) {
        // Builds the same one-element JSON array as the info-edit upload: the Base64 text of the
        // file content plus the file name.
        List<Object> files = new ArrayList<>();

        UploadImageByBaseStrRequest uploadImageByBaseStrRequest = new UploadImageByBaseStrRequest();
        uploadImageByBaseStrRequest.baseStr = Base64ImageUtils.toBase64(file);
        uploadImageByBaseStrRequest.objectName = file.getName();

        files.add(uploadImageByBaseStrRequest);

        RequestBody params = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(files));

        ApiClient.getService().uploadImage(params).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity body = response.body();
                // A null body or isSuccess false ends in onImageUploadFailed; otherwise position
                // is echoed back with the entity. This class never chains the upload into
                // updateAvatar.
                if (body == null || !body.isSuccess()) {
                    view.onImageUploadFailed();
                } else {
                    view.onImageUploaded(response.body(), position);
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                view.onImageUploadFailed();
            }
        });
    }
}
