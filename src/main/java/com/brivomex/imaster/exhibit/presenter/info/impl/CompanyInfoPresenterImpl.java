/*
 * Serves the company profile screen. Each method starts one asynchronous request, and its callback
 * reports the outcome to the CompanyInfoView held from construction. The profile is loaded by the
 * current user's exhibitor id and saved by posting a JSON string that the caller builds. Images
 * are base64-encoded into a one-element JSON list and sent through the Retrofit service. Location
 * lists are picked by field tag and fetched by GET, and the edit text and tag are carried through
 * so each result reaches the right field.
 */
package com.brivomex.imaster.exhibit.presenter.info.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CompanyInfoRequset;
import com.brivomex.imaster.exhibit.model.request.CompanyRequset;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.presenter.info.CompanyInfoPresenter;
import com.brivomex.imaster.exhibit.presenter.info.CompanyInfoView;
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

public class CompanyInfoPresenterImpl implements CompanyInfoPresenter {
    /**
     * Every callback below reports through this view. It is set once in the constructor, and the
     * anonymous callbacks keep this presenter, and so the view, reachable until they finish.
     */
    private CompanyInfoView view;

    public CompanyInfoPresenterImpl(@NonNull CompanyInfoView view) {
        this.view = view;
    }

    @Override
    public void loadCompanyInfo() {
        CompanyInfoRequset requset = new CompanyInfoRequset();
        // If getUserInfo() returns null, this line throws before any request is sent.
        requset.id = UserHelper.getInstance().getUserInfo().getExhibitorId();
        // Both failure paths end in showError with the message they receive, so the view cannot
        // tell a developer failure from an ordinary one.
        new BaseNewRequest<>(requset).post(new EFDataCallback<CompanyInfo>(CompanyInfo.class) {

            @Override
            public void onDataSuccess(CompanyInfo response) {
                view.showCompanyInfo(response);
            }

            @Override
            public void onDevFailed(String devMsg) {
                view.showError(devMsg);
            }

            @Override
            public void onFailed(String failedMsg) {
                view.showError(failedMsg);
            }

        });
    }

    @Override
    public void uploadCardImage(File file) {
        // Wraps the single image in a list, so the JSON body is an array even for one file; each
        // entry holds the base64 content and uses the file name as the object name.
        List<UploadImageByBaseStrRequest> uploadImageByBaseStrRequestList = new ArrayList();
        UploadImageByBaseStrRequest uploadImageByBaseStrRequest = new UploadImageByBaseStrRequest();
        // Encoding runs synchronously on the calling thread, before the call is queued.
        uploadImageByBaseStrRequest.baseStr = Base64ImageUtils.encode(file);
        uploadImageByBaseStrRequest.objectName = file.getName();
        uploadImageByBaseStrRequestList.add(uploadImageByBaseStrRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(uploadImageByBaseStrRequestList));
        // Retrofit calls onResponse for any HTTP reply, even an error status, and calls onFailure
        // only when no usable reply arrives, such as on a network or conversion error.
        ApiClient.getService().uploadImage(requestBody)
                .enqueue(new Callback<ImageUploadEntity>() {
                    @Override
                    public void onResponse(Call<ImageUploadEntity> call,
                                           Response<ImageUploadEntity> response) {

                        ImageUploadEntity imageUploadEntity = response.body();
                        // A non-2xx reply has a null body, so it falls into this branch along with
                        // a body whose success flag is false; both show an empty message.
                        if (imageUploadEntity == null
                                || !imageUploadEntity.isSuccess()) {
                            view.showError("");
                            return;
                        }

                        // On success, the entity's data is taken as the uploaded image's URL.
                        String url = imageUploadEntity.getData();
                        onImageUrl(url);
                    }

                    @Override
                    public void onFailure(Call<ImageUploadEntity> call,
                                          Throwable t) {
                        view.showError("");
                    }
                });
    }

    // Receives the URL of an uploaded image; nothing is done with it here.
    public void onImageUrl(String url) {

    }

    @Override
    public void saveCompanyInfo(String jsonStr) {
        // Posts the caller-built JSON string with the CompanyRequset and the true flag; the
        // presenter neither builds nor checks the string.
        CompanyRequset requset = new CompanyRequset();
        BaseNewRequest base = new BaseNewRequest<>(requset, true);
        base.post(jsonStr, new EFDataCallback<CompanyInfo>(CompanyInfo.class) {

           @Override
            public void onFailed(final String json) {
                view.showSubmitError(json);
            }

           @Override
            public void onDevFailed(final String json) {
               // The developer-failure path runs the base callback's handling first, then shows
               // the same submit error as onFailed.
               super.onDevFailed(json);
                view.showSubmitError(json);
            }

            @Override
            public void onDataSuccess(CompanyInfo userInfo) {
                // A successful save goes to showSavedCompanyInfo, which is kept apart from the
                // showCompanyInfo used by loading.
                view.showSavedCompanyInfo(userInfo);
            }
        });
    }

    @Override
    public void uploadImage(File file, final int imageType) {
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
                        if (imageUploadEntity != null && imageUploadEntity.isSuccess()) {
                            view.showUploadResult(response.body(), imageType);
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
        if (TextUtils.equals(tag, "countryName")) {
            CountryListRequest request = new CountryListRequest();
            requestLocations(new BaseNewRequest(request), editText, tag);
        } else if (TextUtils.equals(tag, "provinceName")) {
            ProvinceListRequest request = new ProvinceListRequest(parentName);
            requestLocations(new BaseNewRequest(request), editText, tag);
        } else if (TextUtils.equals(tag, "cityName")) {
            CityListRequest request = new CityListRequest(parentName);
            requestLocations(new BaseNewRequest(request), editText, tag);
        }
    }

    /**
     * Shared by the three tags; editText and tag are captured so each result or error is tied back
     * to the field that asked.
     */
    private void  requestLocations(BaseNewRequest request, final EFPublicEditText editText, final String tag) {
        // Uses GET, unlike the POST calls elsewhere in this class. Of the failure callbacks it
        // overrides only onFailed, so a developer failure gets just the base callback's handling.
        request.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {

            @Override
            public void onFailed(String msg) {
                // Only these location callbacks check the view for null before using it.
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
}
