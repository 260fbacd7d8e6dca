package com.brivomex.imaster.exhibit.data.task;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Background refresh of the logged-in user: GET {@link API#UPDATE_USER_INFO_NEW} with the token
 * (query {@code exhibitionId} when known). A successful answer is stored as the current user; the
 * result is the stored user (the previous one when the refresh failed, null when none).
 * Runs blocking — call it off the main thread (TaskExecutor does).
 */
public class UserInfoTask implements Callable<UserInfoNew> {

    @Override
    public UserInfoNew call() {
        try {
            Map<String, String> query = new HashMap<>();
            String exhibitionId = UserHelper.getInstance().getExhibitionId();
            if (!TextUtils.isEmpty(exhibitionId)) {
                query.put("exhibitionId", exhibitionId);
            }
            Response<ResponseBody> response = HttpManager.createServiceWithToken(HttpApi.class)
                    .getWithQuery(API.UPDATE_USER_INFO_NEW, query).execute();
            if (response.isSuccessful() && response.body() != null) {
                BaseResponse<UserInfoNew> envelope = new Gson().fromJson(response.body().string(),
                        TypeToken.getParameterized(BaseResponse.class, UserInfoNew.class).getType());
                if (envelope != null && envelope.isSuccess() && envelope.getData() != null) {
                    UserOptHelper.getInstance().updateUserInfo(envelope.getData());
                } else if (envelope != null) {
                    LogUtils.error("user info refresh: " + envelope.getCode() + " " + envelope.getMessage());
                }
            } else {
                LogUtils.error("user info refresh: HTTP " + response.code());
            }
        } catch (Exception e) {
            LogUtils.error("user info refresh failed: " + e);
        }
        return UserOptHelper.getInstance().getUserInfo();
    }
}
