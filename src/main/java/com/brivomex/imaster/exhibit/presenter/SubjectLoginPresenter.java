/*
 * Uploads a file encoded by Base64ImageUtils as JSON, asks the server to analyse a URL into a
 * CardUserInfo, and performs a subject-type login, all reporting to the BindPhoneView from the
 * constructor. The upload goes through ApiClient's Retrofit API with a plain Retrofit Callback,
 * while the other two requests use BaseNewRequest with the project's callback classes. Only the
 * login copies an Authorization response header into the static AppConfig.token. No Call is
 * stored, so nothing here can be cancelled.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.contract2.BindPhoneView;
import com.brivomex.imaster.exhibit.contract2.ModifyPhoneView;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CardAnalyzeRequest;
import com.brivomex.imaster.exhibit.model.request.SubjectLoginRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectLoginPresenter implements ModifyPhoneView {
    private BindPhoneView view;

    public SubjectLoginPresenter(BindPhoneView view) {
        this.view = view;
    }

    @Override
    public void showCaptchaImage(File file) {
        // 图片
        List<UploadImageByBaseStrRequest> imageByBaseStrRequestList = new ArrayList<>();
        // Builds a one-element list holding the file's encoded content as baseStr and its bare
        // file name, without the directory, as objectName.
        UploadImageByBaseStrRequest imageByBaseStrRequest = new UploadImageByBaseStrRequest();
        imageByBaseStrRequest.baseStr = Base64ImageUtils.encodeFile(file);
        imageByBaseStrRequest.objectName = file.getName();
        imageByBaseStrRequestList.add(imageByBaseStrRequest);

        // The list is serialised to a JSON array and sent as an application/json request body, so
        // even a single image goes out as an array.
        RequestBody parts = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(imageByBaseStrRequestList));

        ApiClient.getApi().uploadImages(parts).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                // Retrofit's body() is null for a non-2xx HTTP response, so that case falls to the
                // else branch together with an entity that reports no success.
                ImageUploadEntity imageUploadEntity = response.body();
                if (imageUploadEntity != null && imageUploadEntity.isSuccess()) {
                    String data = imageUploadEntity.getData();
                    // The data string of a successful upload goes to showToastMessage.
                    view.showToastMessage(data);
                } else {
                    // Rejection here and network failure in onFailure both call showPhone with "",
                    // so the view receives no error text on either path.
                    view.showPhone("");
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                view.showPhone("");
            }
        });
    }

    @Override
    public void showErrorMessage(String url) {

        CardAnalyzeRequest cardAnalyzeRequest = new CardAnalyzeRequest();
        // Only the URL is sent. Both failure callbacks pass their message to showPhone.
        cardAnalyzeRequest.url = url;
        new BaseNewRequest<>(cardAnalyzeRequest).post(new EFDataCallback<CardUserInfo>(CardUserInfo.class) {
            @Override
            public void onDataSuccess(CardUserInfo cardUserInfo) {
                view.showCardUserInfo(cardUserInfo);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                view.showPhone(errorMsg);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.showPhone(errorMsg);
            }
        });
    }

    @Override
    public void showVerifyImage(String subjectType) {
        SubjectLoginRequest subjectLoginRequest = new SubjectLoginRequest();
        // Only subjectType is sent, and no other credential is set here.
        subjectLoginRequest.subjectType = subjectType;
        new BaseNewRequest<>(subjectLoginRequest, true).post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> data) {
                if (view != null) {
                    // A server-confirmed success hands the whole response to onLoginResult. A
                    // refusal shows the server's message, and a time-out only calls hideLoading.
                    if (data.isSuccess()) {
                        view.onLoginResult(data);
                    } else {
                        view.showErrorText(data.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.showErrorText(errorMsg);
                }
            }

            @Override
            public void onLoginTimeOut() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // A null or empty header set, or one without Authorization, leaves the stored
                // token as it was.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    LogUtils.log("subjectLogon token present: " + (token != null));
                    if (null == token) {
                        return;
                    }
                    AppConfig.token = token;
                }
            }
        });
    }
}
