/*
 * Supports a visitor information form. It uploads an indexed image, loads location lists for
 * several form fields and submits visitor information, reporting to a CompleteInfoView. The upload
 * uses the Retrofit service directly with a JSON array body and hands the index back on success,
 * so the view can match the result to the picture it came from. The other calls go through
 * BaseNewRequest. Location results and failures are passed back with the same text box and field
 * name that started the lookup.
 */
package com.brivomex.imaster.exhibit.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.contract2.CompleteInfoView;
import com.brivomex.imaster.exhibit.contract2.UploadView;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CompleteVisitorInfoRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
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

public class VisitorInfoPresenter implements UploadView {

    private CompleteInfoView view;

    public VisitorInfoPresenter(CompleteInfoView view) {
        this.view = view;
    }

    @Override
    public void onUploadProgress(File file, int index, String photo_type) {
        // The endpoint takes a JSON array, so one image is sent as a one-element list of base64
        // text plus the file name.
        List<UploadImageByBaseStrRequest> list = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        request.baseStr = Base64ImageUtils.encode(file);
        request.objectName = file.getName();
        list.add(request);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json")
                , JsonUtils.toJson(list));
        Call<ImageUploadEntity> call = ApiClient.getService().uploadImage(requestBody);
        // enqueue runs the upload asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread.
        call.enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // A failure closes the dialog through dismissDialog2, passing neither an index nor
                // error text.
                view.dismissDialog2();
            }

            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity entity = response.body();
                // Retrofit gives a null body for a non-2xx reply, and that case is treated the
                // same as a body whose isSuccess is false.
                if (entity == null || !entity.isSuccess()) {
                    view.dismissDialog2();
                    return;
                }

                // The index is captured from the method argument, so each queued upload reports
                // its own slot.
                view.onImageUploaded(response.body(), index);
            }
        });
    }

    @Override
    public void showFieldValue(EFPublicEditText text, String fieldName, String objectId) {
        // Three field names share the country list. provinceName and cityName pass objectId to
        // their requests. Any other name sends no request and gets no callback.
        if (TextUtils.equals(fieldName, "countryName")||
                TextUtils.equals(fieldName, "corporateCountryName")||
                TextUtils.equals(fieldName, "countryHeadQuater")) {
            CountryListRequest countryListRequest = new CountryListRequest();
            BaseNewRequest request = new BaseNewRequest<>(countryListRequest);
            requestLocations(request, text, fieldName);
        } else if (TextUtils.equals(fieldName, "provinceName")) {
            ProvinceListRequest provinceListRequest = new ProvinceListRequest(objectId);
            BaseNewRequest request = new BaseNewRequest<>(provinceListRequest);
            requestLocations(request, text, fieldName);
        } else if (TextUtils.equals(fieldName, "cityName")) {
            CityListRequest cityListRequest = new CityListRequest(objectId);
            BaseNewRequest request = new BaseNewRequest<>(cityListRequest);
            requestLocations(request, text, fieldName);
        }
    }

    private void requestLocations(BaseNewRequest request, EFPublicEditText text, String fieldName) {
        // The list result is parsed with LocationData.class and the true flag. On failure the view
        // is told which field failed through showFieldError, with no error text. On success the
        // list goes to showLocationSuggestions.
        request.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {

            @Override
            public void onFailed(String error) {
                if (view != null) view.showFieldError(text, fieldName);
            }

            @Override
            public void onDataSuccess(List<LocationData> data) {
                if (view != null) view.showLocationSuggestions(text, fieldName, data);
            }
        });
    }

    @Override
    public void showUploadError(String token) {
        // No fields are set on the visitor request. The supplied token is handed to post alongside
        // it.
        CompleteVisitorInfoRequest request1 = new CompleteVisitorInfoRequest();
        BaseNewRequest<CompleteVisitorInfoRequest> request = new BaseNewRequest<>(request1, true);
        request.post(token, new EFCallback<BaseResponse<CompleteUserInfoResponse>>(CompleteUserInfoResponse.class) {
            @Override
            public void onFailed(String error) {
                view.showMessage(error);
            }

            @Override
            public void onSuccess(BaseResponse<CompleteUserInfoResponse> data) {
                if (view != null) {
                    if (data.isSuccess()) {
                        view.showUserInfo(data.getData());
                    } else {
                        // Code 1108 is shown as the text 1108 rather than the server message.
                        // Other failed results show the message.
                        if (TextUtils.equals(data.getCode(), "1108")) {
                            view.showMessage("1108");
                            return;
                        }
                        view.showMessage(data.getMessage());
                    }
                }
            }
        });
    }
}
