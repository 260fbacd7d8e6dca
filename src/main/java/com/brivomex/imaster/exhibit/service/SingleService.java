/*
 * Fetches the theme configuration from the server and applies it. onHandleIntent passes the
 * application context to the static loadThemeConfig, which other code can also call directly. It
 * posts a ThemeRequest through BaseNewRequest. On success the returned colours are saved as JSON
 * in SharePreferHelper and pushed into ThemeUtils. Both success and failure send the same two
 * broadcasts so listeners refresh.
 */
package com.brivomex.imaster.exhibit.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ThemeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SingleService extends IntentService {
    public SingleService() {
        super("SingleService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The callback keeps this context for sending broadcasts, so the application context is
        // passed rather than the service, which is not tied to that callback.
        loadThemeConfig(getApplicationContext());
    }

    public static void loadThemeConfig(final Context context) {

        ThemeRequest themeRequest = new ThemeRequest();

        BaseNewRequest<ThemeRequest> request = new BaseNewRequest<>(themeRequest);

        // ThemeConfigData.class lets the callback parse the data field of the response into that
        // type.
        request.post(new EFCallback<BaseResponse<ThemeConfigData>>(ThemeConfigData.class) {
            @Override
            public void onSuccess(BaseResponse<ThemeConfigData> response) {
                ThemeConfigData configData = response.getData();
                // When the response has no data, nothing is saved or applied, but the broadcasts
                // below are still sent.
                if (configData != null) {
                    SharePreferHelper.putThemeConfigData(JsonUtils.toJson(configData));
                    // Each colour section is optional; a missing one leaves that ThemeUtils colour
                    // as it was.
                    if (configData.getNavigation() != null) {
                        ThemeUtils.setNavigationColor(configData.getNavigation().getColorStart(),
                                configData.getNavigation().getColorEnd());
                    }
                    if (configData.getHeader() != null) {
                        ThemeUtils.setHeaderColor(configData.getHeader().getColorStart(),
                                configData.getHeader().getColorEnd());
                    }
                    if (configData.getButton() != null) {
                        ThemeUtils.setButtonColor(configData.getButton().getColorStart(),
                                configData.getButton().getColorEnd());
                    }
                }
                // Receivers of these two actions refresh on every outcome, since the failure path
                // sends them too.
                BroadcastHelper.getInstance().send(context, "com.user.reselect");
                BroadcastHelper.getInstance().send(context, "com.user.info.update");
            }

            @Override
            public void onFailed(String response) {
                // On failure the stored theme and the ThemeUtils colours stay unchanged, and only
                // the refresh broadcasts go out.
                BroadcastHelper.getInstance().send(context, "com.user.reselect");
                BroadcastHelper.getInstance().send(context, "com.user.info.update");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The base class reports the failure through onFailed, which sends the broadcasts.
                super.onFailure(call, t);
            }
        });
    }
}
