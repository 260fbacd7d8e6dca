/*
 * Sends audience, face and VIP requests as BaseNewRequest posts with EFDataCallback, and uploads a
 * header image through the Retrofit API. Each outcome is reported to the AudienceView given at
 * construction. The VIP lookup also rewrites the cached user info in UserOptHelper before the view
 * is told.
 */
package com.brivomex.imaster.exhibit.presenter.qrcode.impl;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.AudienceInfoRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FaceVerifyRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.request.VipApplyUpdateGetinfoRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceInfo;
import com.brivomex.imaster.exhibit.model.response.VipApplyGetInfoResponse;
import com.brivomex.imaster.exhibit.presenter.qrcode.AudiencePresenter;
import com.brivomex.imaster.exhibit.presenter.qrcode.AudienceView;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudiencePresenterImpl implements AudiencePresenter {

    /**
     * Set only in the constructor; every result of this presenter goes to it.
     */
    private AudienceView view;

    public AudiencePresenterImpl(AudienceView view) {
        this.view = view;
    }

    @Override
    public void loadAudienceInfo() {
        AudienceInfoRequest request = AudienceInfoRequest.createRequest();
        // Neither the parsed AudienceInfo nor an ordinary failure reaches the view; only a dev
        // failure runs EFDataCallback's own handling through super.
        new BaseNewRequest<>(request).post(new EFDataCallback<AudienceInfo>(AudienceInfo.class) {
            @Override
            public void onDataSuccess(AudienceInfo data) {
            }

            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

    @Override
    public void verifyFace(String data) {
        FaceVerifyRequest request = FaceVerifyRequest.create(data);
        // The body is parsed as a plain Object and not inspected, so any success reply counts as
        // verified, and both failure kinds give the view the same call.
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onFaceVerified();
                }
            }

            @Override
            public void onDevFailed(String errorMsg) {
                if (view != null) {
                    view.onFaceVerifyFailed(errorMsg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.onFaceVerifyFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void loadVipInfo() {
        VipApplyUpdateGetinfoRequest request = new VipApplyUpdateGetinfoRequest();
        new BaseNewRequest<>(request).post(new EFDataCallback<VipApplyGetInfoResponse>(VipApplyGetInfoResponse.class) {
            @Override
            public void onDataSuccess(VipApplyGetInfoResponse data) {

                if (data != null) {
                    // The cached user is read, edited and written back inside this one callback,
                    // so the card number and VIP flag change together before the view hears of it.
                    UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
                    String cardNumber = data.getCardNumber();
                    // An empty or null card number keeps the cached one instead of erasing it.
                    if (!TextUtils.isEmpty(cardNumber)) {
                        userInfo.setCardNumber(cardNumber);
                    }
                    // Only the exact, case-sensitive text APPROVE sets VIP; any other state, null
                    // included, clears the flag.
                    if (TextUtils.equals(data.getVipAuditState(), "APPROVE")) {
                        userInfo.setVip(true);
                    } else {
                        userInfo.setVip(false);
                    }
                    UserOptHelper.getInstance().updateUserInfo(userInfo);
                }
                // Runs even when data is null; then the cached user is left untouched and the view
                // receives null.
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

    @Override
    public void uploadImage(File headerImageFile) {
        // The endpoint takes a JSON array, and here it holds one element with the Base64 file
        // content and the file name as object name.
        List<UploadImageByBaseStrRequest> list = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        request.baseStr = Base64ImageUtils.encodeFile(headerImageFile);
        request.objectName = headerImageFile.getName();
        list.add(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) list));

        ApiClient.getApi().uploadImageByBaseStr(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                // Retrofit also calls onResponse for HTTP error codes, where body() is null, so
                // the view can get null here; no success flag is checked.
                if (view != null) {
                    view.onImageUploaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // Only transport or conversion failures land here, and no message is passed on.
                if (view != null) {
                    view.onImageUploadFailed();
                }
            }
        });
    }
}
