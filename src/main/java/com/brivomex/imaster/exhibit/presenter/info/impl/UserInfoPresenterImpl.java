/*
 * Serves the personal info screen through the UserInfoView held from construction: image uploads,
 * country, province and city lists per field, submitting user info as JSON, and reading user info
 * from a card image. Card reading takes two requests in order: uploadCardImage stores the photo,
 * then analyzeCard sends the returned URL and passes the parsed UserInfoNew to showUserInfo. As a
 * TaskCallback, the class also receives a UserInfoNew in onResult and shows it as saved info.
 * Network calls are asynchronous and report back only through the view.
 */
package com.brivomex.imaster.exhibit.presenter.info.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.utils.task.TaskCallback;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CardAnalyzeRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.MyInfoRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.presenter.info.UserInfoPresenter;
import com.brivomex.imaster.exhibit.presenter.info.UserInfoView;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing TaskCallback lets this presenter act as the callback of a background task, whose
 * result arrives in onResult.
 */
public class UserInfoPresenterImpl implements UserInfoPresenter, TaskCallback<UserInfoNew> {

    private UserInfoView view;

    public UserInfoPresenterImpl(@NonNull UserInfoView view) {
        this.view = view;
    }

    @Override
    public void uploadImage(File file) {
        List<UploadImageByBaseStrRequest> uploadImageByBaseStrRequestList = new ArrayList();
        UploadImageByBaseStrRequest uploadImageByBaseStrRequest = new UploadImageByBaseStrRequest();
        uploadImageByBaseStrRequest.baseStr = Base64ImageUtils.encode(file);
        uploadImageByBaseStrRequest.objectName = file.getName();
        uploadImageByBaseStrRequestList.add(uploadImageByBaseStrRequest);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(uploadImageByBaseStrRequestList));
        ApiClient.getService().uploadImage(requestBody)
                .enqueue(new Callback<ImageUploadEntity>() {
                    @Override
                    public void onResponse(Call<ImageUploadEntity> call,
                                           Response<ImageUploadEntity> response) {
                        // A null body, which Retrofit gives for a non-2xx reply, and a false
                        // success flag both end in onUploadFailed.
                        ImageUploadEntity imageUploadEntity = response.body();
                        if (imageUploadEntity != null && imageUploadEntity.isSuccess()) {
                            view.showUploadResult(response.body());
                        } else {
                            view.onUploadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ImageUploadEntity> call,
                                          Throwable t) {
                        view.onUploadFailed();
                    }
                });
    }

    @Override
    public void loadLocations(final EFPublicEditText editText, final String tag, String parentName) {
        if (TextUtils.equals(tag, "psjCountry")) {
            CountryListRequest request = new CountryListRequest();
            requestLocations(new BaseNewRequest(request), editText, tag);
        } else if (TextUtils.equals(tag, "psjProvince")) {
            ProvinceListRequest request = new ProvinceListRequest(parentName);
            requestLocations(new BaseNewRequest(request), editText, tag);
        } else if (TextUtils.equals(tag, "psjCity")) {
            CityListRequest request = new CityListRequest(parentName);
            requestLocations(new BaseNewRequest(request), editText, tag);
        }
    }

    private void requestLocations(BaseNewRequest request, final EFPublicEditText editText, final String tag) {
        // GET request; editText and tag are captured so the view can fill the field that asked. A
        // developer failure gets only the base callback's handling because onDevFailed is not
        // overridden.
        request.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showLocationError(editText, tag);
                }
            }

            @Override
            public void onDataSuccess(List<LocationData> list) {
                if (view != null) {
                    view.showLocations(editText, tag, list);
                }
            }
        });
    }

    @Override
    public void uploadCardImage(File file) {
        List<UploadImageByBaseStrRequest> uploadImageByBaseStrRequestList = new ArrayList();
        UploadImageByBaseStrRequest uploadImageByBaseStrRequest = new UploadImageByBaseStrRequest();
        uploadImageByBaseStrRequest.baseStr = Base64ImageUtils.encode(file);
        uploadImageByBaseStrRequest.objectName = file.getName();
        uploadImageByBaseStrRequestList.add(uploadImageByBaseStrRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(uploadImageByBaseStrRequestList));
        ApiClient.getService().uploadImage(requestBody)
                .enqueue(new Callback<ImageUploadEntity>() {
                    @Override
                    public void onResponse(Call<ImageUploadEntity> call,
                                           Response<ImageUploadEntity> response) {

                        ImageUploadEntity imageUploadEntity = response.body();
                        if (imageUploadEntity == null
                                || !imageUploadEntity.isSuccess()) {
                            // A failed upload shows an empty message via showError; onUploadFailed
                            // is used only by uploadImage.
                            view.showError("");
                            return;
                        }

                        String url = imageUploadEntity.getData();
                        analyzeCard(url);
                    }

                    @Override
                    public void onFailure(Call<ImageUploadEntity> call,
                                          Throwable t) {
                        view.showError("");
                    }
                });
    }

    /**
     * Second step: posts the URL in a CardAnalyzeRequest and shows the parsed UserInfoNew with
     * showUserInfo, while both failure kinds go to showError. Because it is public, it can also be
     * called with a URL obtained elsewhere.
     */
    public void analyzeCard(String url) {
        CardAnalyzeRequest requset = new CardAnalyzeRequest();
        requset.url = url;

        new BaseNewRequest<>(requset).post(new EFDataCallback<UserInfoNew>(UserInfoNew.class) {

            @Override
            public void onDataSuccess(UserInfoNew response) {
                view.showUserInfo(response);
            }

            @Override
            public void onDevFailed(String failedMsg) {
                view.showError(failedMsg);
            }

            @Override
            public void onFailed(String failedMsg) {
                view.showError(failedMsg);
            }

        });
    }

    @Override
    public void loadUserInfo(String jsonStr) {
        MyInfoRequest request = new MyInfoRequest();
        new BaseNewRequest<>(request, true).post(jsonStr, new EFDataCallback<UserInfoNew>(UserInfoNew.class) {


            @Override
            public void onDevFailed(String devMsg) {
                super.onDevFailed(devMsg);
                view.showSubmitError(devMsg);
            }

            @Override
            public void onFailed(String failedMsg) {
                view.showSubmitError(failedMsg);
            }

            @Override
            public void onDataSuccess(UserInfoNew userInfo) {
            }
        });
    }

    @Override
    public void onResult(UserInfoNew info) {
        if (view != null) {
            view.showSavedUserInfo(info);
        }
    }

    @Override
    public void runInBackground() {
        // Submits a Runnable to the shared executor from ThreadPoolManager and returns at once;
        // the Runnable runs off the calling thread.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
            }
        });

    }
}
