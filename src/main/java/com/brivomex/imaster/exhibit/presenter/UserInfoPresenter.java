/*
 * Backs a profile completion form. It uploads a head image, loads country, province and city
 * choices, submits the completed user information and requests an SMS code, reporting each result
 * to a CompleteInfoPanel view. The image upload goes straight through the Retrofit service with a
 * JSON body, while the other calls go through BaseNewRequest with EFCallback or EFDataCallback.
 * completeUserInfo compares the form with the stored user to decide whether a mobile number or an
 * email is being added. That stored user comes from the logged-in store or the temporary store,
 * depending on the saved login state. Location lookups carry the TextView and field name into
 * their callbacks, so the view knows which field the results belong to.
 */
package com.brivomex.imaster.exhibit.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.contract2.CompleteInfoPanel;
import com.brivomex.imaster.exhibit.contract2.UserInfoActions;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CompleteUserInfoRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.RepeatResponse;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter implements UserInfoActions {

    private CompleteInfoPanel view;

    public UserInfoPresenter(CompleteInfoPanel view) {
        this.view = view;
    }

    @Override
    public void uploadHeadImage(File file) {
        // The upload body is a JSON array, so even a single image is wrapped in a one-element list
        // holding its base64 text and the file name.
        List<UploadImageByBaseStrRequest> list = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        // Encoding runs here on the calling thread, before the request is queued.
        request.baseStr = Base64ImageUtils.encode(file);
        request.objectName = file.getName();

        list.add(request);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json")
                , JsonUtils.toJson(list));
        Call<ImageUploadEntity> call = ApiClient.getService().uploadImage(requestBody);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers these callbacks on
        // the main thread.
        call.enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // A network failure and a rejected upload both end in onSubmit, with no error
                // detail passed to the view.
                view.onSubmit();
            }

            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity entity = response.body();
                // Retrofit returns a null body for a non-2xx reply, so such replies also land in
                // this failure branch.
                if (entity == null || !entity.isSuccess()) {
                    view.onSubmit();
                    return;
                }
                view.onImageUploaded(response.body());
            }
        });
    }

    @Override
    public void loadLocationList(TextView text, String fieldName, String objectId) {
        // fieldName picks the list. psjCountry needs no parent id, while psjProvince and psjCity
        // pass objectId to their request. Any other name sends nothing and triggers no callback.
        if (TextUtils.equals(fieldName, "psjCountry")) {
            CountryListRequest countryListRequest = new CountryListRequest();
            BaseNewRequest request = new BaseNewRequest<>(countryListRequest);
            requestLocations(request, text, fieldName);
        } else if (TextUtils.equals(fieldName, "psjProvince")) {
            ProvinceListRequest provinceListRequest = new ProvinceListRequest(objectId);
            BaseNewRequest request = new BaseNewRequest<>(provinceListRequest);
            requestLocations(request, text, fieldName);
        } else if (TextUtils.equals(fieldName, "psjCity")) {
            CityListRequest cityListRequest = new CityListRequest(objectId);
            BaseNewRequest request = new BaseNewRequest<>(cityListRequest);
            requestLocations(request, text, fieldName);
        }
    }

    private void requestLocations(BaseNewRequest request, TextView text, String fieldName) {
        // The list result is parsed with LocationData.class and the true flag. On failure the
        // field is handed back through bindText; on success the list goes to bindLocationOptions
        // for the same field.
        request.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {

            @Override
            public void onFailed(String error) {
                if(view != null) view.bindText(text, fieldName);
            }

            @Override
            public void onDataSuccess(List<LocationData> data) {
               if (view != null) view.bindLocationOptions(text, fieldName, data);
            }
        });
    }

    @Override
    public void completeUserInfo(String headImage, String name, String corporate_name,
                                 String post, int country_id, int province_id, int city_id,
                                 String address, String mobile, String email, String validate_code) {
        UserInfoNew userInfo;
        // When the saved login state is true, the comparison user comes from the logged-in store;
        // otherwise it comes from the temporary store.
        if (SharePreferHelper.getLoginState()){
            userInfo = UserOptHelper.getInstance().getUserInfo();
        }else {
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }
        CompleteUserInfoRequest request = new CompleteUserInfoRequest();
        request.name = name;
        request.mobile = mobile;
        // editMobile is true only when the stored user has no mobile number and the form supplies
        // one. For example, an empty stored number with a filled form gives true, while a stored
        // number gives false whatever the form holds.
        request.editMobile = (TextUtils.isEmpty(userInfo.getMobile()) && !TextUtils.isEmpty(mobile))
                ? true : false;
        request.headImage = headImage;
        request.corporateName = corporate_name;
        // editEmail follows the same rule for email: it is true only when the stored email is
        // empty and the form email is not.
        request.editEmail = (TextUtils.isEmpty(userInfo.getEmail()) && !TextUtils.isEmpty(email))
                ? true : false;
        // An empty code is left off the request.
        if (!TextUtils.isEmpty(validate_code)){
            request.validateCode = validate_code;
        }

        // A country id of -1 leaves all three location ids off the request. Any other country id
        // sends the province and city ids as given, even when those are -1.
        if (country_id != -1) {
            request.countryId = country_id;
            request.provinceId = province_id;
            request.cityId = city_id;
        }
        request.address = address;
        request.post = post;
        request.email = email;
        BaseNewRequest<CompleteUserInfoRequest> base = new BaseNewRequest<>(request);
        base.post(new EFCallback<BaseResponse<CompleteUserInfoResponse>>(CompleteUserInfoResponse.class) {
            @Override
            public void onFailed(String error) {
                view.showErrorText(error);
            }

            @Override
            public void onSuccess(BaseResponse<CompleteUserInfoResponse> data) {
                if (view != null) {
                    if (data.isSuccess()) {
                        view.showUserInfo(data.getData());
                    } else {
                        // Code 1108 reaches the view as the literal text 1108 instead of the
                        // server message. Every other failure shows the message.
                        if (TextUtils.equals(data.getCode(), "1108")) {
                            view.showErrorText("1108");
                            return;
                        }
                        view.showErrorText(data.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void sendSmsCode(String mobile, String zone_name) {
        SmsCodeRequest request = new SmsCodeRequest();
        request.mobile = mobile;
        request.countryCode = zone_name;
        request.event = "APP_SEND_MOBILE_CODE";
        request.eventType = "REGISTER";
        // Unlike completeUserInfo, this request is built with the true flag. zone_name is sent as
        // the country code.
        BaseNewRequest<SmsCodeRequest> base = new BaseNewRequest<>(request, true);
        base.post(new EFCallback<BaseResponse<RepeatResponse>>(RepeatResponse.class) {
            @Override
            public void onFailed(String error) {
                // Failures and timeouts both show an empty notice, the same signal as a reply
                // without data.
                if (view != null) view.showCompleteNotice("");
            }

            @Override
            public void onLoginTimeOut() {
                if (view != null) view.showCompleteNotice("");
            }

            @Override
            public void onSuccess(BaseResponse<RepeatResponse> data) {
                if (view != null){
                    // An unsuccessful response or one without data is handled as a failure. A
                    // non-repeat result calls onCompleteCancel, and a repeat shows the "repeat" notice.
                    if (!data.isSuccess() || data.getData() == null) {
                        view.showCompleteNotice("");
                        return;
                    }
                    if (!data.getData().isRepeat()){
                        view.onCompleteCancel();
                    }else {
                        view.showCompleteNotice("repeat");
                    }
                }
            }
        });
    }
}
