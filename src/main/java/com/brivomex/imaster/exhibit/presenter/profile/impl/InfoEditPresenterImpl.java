/*
 * Implements the info-edit presenter by turning each request into an asynchronous network call and
 * reporting the outcome to the one InfoEditView given at construction. User info loads and saves
 * call BaseNewRequest.post with the user id. Location lists use a GET inside fetchLocations, and
 * image uploads go straight to the ApiClient service as a JSON body. Each method returns at once,
 * and the view hears back only through its callbacks. No call order is required, but province and
 * city loads use a data value that the caller supplies.
 */
package com.brivomex.imaster.exhibit.presenter.profile.impl;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.OthersInfoRequest;
import com.brivomex.imaster.exhibit.model.request.OthersUpdateInfoRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.presenter.others.InfoEditPresenter;
import com.brivomex.imaster.exhibit.presenter.others.InfoEditView;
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

public class InfoEditPresenterImpl implements InfoEditPresenter {

    /**
     * Receives every callback in this class; it is set in the constructor and never reassigned.
     */
    private InfoEditView view;

    public InfoEditPresenterImpl(InfoEditView view) {
        this.view = view;
    }

    @Override
    public void updateUserInfo(String user_id) {
        OthersUpdateInfoRequest othersUpdateInfoRequest = new OthersUpdateInfoRequest();
        // The request object gets no fields here; user_id is passed to post on its own, and the
        // parsed reply is a BaseResponse wrapping CompleteUserInfoResponse.
        new BaseNewRequest<>(othersUpdateInfoRequest, true).post(user_id, new EFCallback<BaseResponse<CompleteUserInfoResponse>>(CompleteUserInfoResponse.class) {
            @Override
            public void onSuccess(BaseResponse<CompleteUserInfoResponse> completeUserInfoResponse) {
                if (view != null) {
                    // A reply the server marks unsuccessful still arrives in onSuccess, so
                    // isSuccess decides between the updated and failed callbacks.
                    if (completeUserInfoResponse.isSuccess()) {
                        view.onUserInfoUpdated(completeUserInfoResponse.getData());
                    } else {
                        // For code 1108 the view receives the literal string "1108" in place of
                        // the server message, so it can single out that case by comparing the
                        // message.
                        if (TextUtils.equals(completeUserInfoResponse.getCode(),"1108")) {
                            view.onSaveFailed("1108");
                        } else {
                            view.onSaveFailed(completeUserInfoResponse.getMessage());
                        }

                    }
                }
            }

            @Override
            public void onFailed(String message) {
                // Transport failures go to onUserInfoFailed rather than onSaveFailed, so the view
                // sees them as a user-info error.
                view.onUserInfoFailed(message);
            }
        });
    }

    @Override
    public void uploadImage(File file, final int position) {
        // The body is a JSON array even for one image: for a.jpg it holds one object whose baseStr
        // is the Base64 text of the file and whose objectName is "a.jpg".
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
                // A missing body, which Retrofit returns for a non-2xx reply, or a body with
                // isSuccess false, both count as failure.
                if (body == null || !body.isSuccess()) {
                    view.onImageUploadFailed();
                } else {
                    // position comes back unchanged, so a call made with position 2 ends in
                    // onImageUploaded(entity, 2), which lets the view match the result to its
                    // request.
                    view.onImageUploaded(response.body(), position);
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                view.onImageUploadFailed();
            }
        });
    }

    @Override
    public void loadLocationList(EFPublicEditText editText, String tag, String data, boolean isShowDialog) {
        // The request is chosen by tag; any tag other than these three sends nothing and triggers
        // no callback.
        if (TextUtils.equals(tag, "psjCountry")) {
            CountryListRequest countryListRequest = new CountryListRequest();
            // The country list takes no input, so data is unused on this branch.
            fetchLocations(new BaseNewRequest(countryListRequest), editText, tag, isShowDialog);
        } else if (TextUtils.equals(tag, "psjProvince")) {
            // data goes straight into the province and city requests.
            ProvinceListRequest provinceListRequest = new ProvinceListRequest(data);
            fetchLocations(new BaseNewRequest(provinceListRequest), editText, tag, isShowDialog);
        } else if (TextUtils.equals(tag, "psjCity")) {
            CityListRequest cityListRequest = new CityListRequest(data);
            fetchLocations(new BaseNewRequest(cityListRequest), editText, tag, isShowDialog);
        }
    }

    @Override
    public void loadUserInfo(String user_id) {
        OthersInfoRequest othersInfoRequest = new OthersInfoRequest();
        // Follows the same flow as updateUserInfo, except that success goes to onUserInfoLoaded
        // and every failure, including code 1108, goes to onUserInfoFailed.
        new BaseNewRequest<>(othersInfoRequest, true).post(user_id, new EFCallback<BaseResponse<CompleteUserInfoResponse>>(CompleteUserInfoResponse.class) {
            @Override
            public void onSuccess(BaseResponse<CompleteUserInfoResponse> completeUserInfoResponse) {
                if (view != null) {
                    if (completeUserInfoResponse.isSuccess()) {
                        view.onUserInfoLoaded(completeUserInfoResponse.getData());
                    } else {
                        if (TextUtils.equals(completeUserInfoResponse.getCode(),"1108")) {
                            view.onUserInfoFailed("1108");
                        } else {
                            view.onUserInfoFailed(completeUserInfoResponse.getMessage());
                        }

                    }
                }
            }

            @Override
            public void onFailed(String message) {
                view.onUserInfoFailed(message);
            }
        });
    }

    /**
     * Sends a GET for a list of LocationData and returns editText, tag and isShowDialog with the
     * result, so one view callback can serve all three location fields.
     */
    private void fetchLocations(BaseNewRequest baseNewRequest, final EFPublicEditText editText, final String tag, final boolean isShowDialog) {
        baseNewRequest.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {
            @Override
            public void onDataSuccess(List<LocationData> locationDataList) {
                if (view != null) {
                    view.onLocationListLoaded(editText, tag, locationDataList, isShowDialog);
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.onLocationListFailed(editText, tag);
                }
            }
        });
    }
}
