/*
 * Keeps two app-wide configuration sources in static fields: a ConfigModel read from LocalHelper,
 * which drives dates, the service phone, feature flags, the theme color and Mapper, and an
 * AppConfigResponse holding form field lists, config data and switches, which saveAppConfig
 * mirrors into SharePreferHelper as JSON. Getters load lazily, and the response getters fall back
 * to that SharePreferHelper JSON while a fetch started on a background thread is still running or
 * has failed. The class also runs the live-stream entry flow: openLiveDetail fetches a live's
 * details, checkLiveAccess puts audiences behind a viewing password or exhibitor invitation code,
 * and the matching anchor, audience, transition or playback screen is started. Smaller server
 * calls send registration email codes, add contacts by invite code, refresh the exhibition name
 * and check the visitor's access restriction, each on its own new thread.
 */
package com.brivomex.imaster.exhibit.appconfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.login.callback.LoginCallback;
import com.brivomex.imaster.exhibit.login.callback.ResultListener;
import com.brivomex.imaster.exhibit.login.callback.RetryListener;
import com.brivomex.imaster.exhibit.login.callback.ValidationCallback;
import com.brivomex.imaster.exhibit.config.model.ConfigModel;
import com.brivomex.imaster.exhibit.config.model.HomeBannerData;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.main.utils.Mapper;
import com.brivomex.imaster.exhibit.model.request.AddContactPersonByInviteCodeRequset;
import com.brivomex.imaster.exhibit.model.request.AppConfigRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetExhibitionRequest;
import com.brivomex.imaster.exhibit.model.request.GetLiveDetailRequest;
import com.brivomex.imaster.exhibit.model.request.SourceObtainManualRequest;
import com.brivomex.imaster.exhibit.model.request.ValidLivePasswordRequset;
import com.brivomex.imaster.exhibit.model.request.getUserSigRequest;
import com.brivomex.imaster.exhibit.model.response.AppConfigResponse;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ConfigData;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.IMLVBLiveRoomListener;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCLiveTransitionActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.playback.TCPlaybackActivity;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.ExitHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p> 系统配置加载类  </p>
 *
 */
public class AppConfigHelper {

    /**
     * Set only by applyConfigModel and stays null until a non-null model is applied; the date,
     * phone and flag getters read it after loadConfigModel.
     */
    private static ConfigModel configModel;
    /**
     * Copied from configModel.message.isIM when a model is applied; false until then, and it keeps
     * its previous value when a later model has a null message.
     */
    private static boolean imEnabled;

    /**
     * First-step form list last written by saveAppConfig; fetchAppConfig and refreshAppConfig take
     * a non-empty list plus a non-null response as "already loaded" and skip the network request.
     */
    private static List<VisitorInfoListData> formFieldList;
    /**
     * 保存token
     *
     */
    public static void saveToken(String token) {
        // Overwrites any earlier value under the "token" key in the app-wide SpUtils preferences.
        SpUtils.putString(BaseApp.getApp(), "token", token);
    }

    // json -》Appconfig
    private static void loadConfigModel() {
        // Loads only while the model is null; applyConfigModel returns early on null, so when
        // nothing is stored configModel stays null and the next getter tries again.
        if (configModel == null)
            applyConfigModel(LocalHelper.getAppConfig());
    }

    /**
     * Replaced from LocalHelper on every loadAppConfigResponse call and by each successful fetch;
     * clearAppConfig sets it back to null.
     */
    private static AppConfigResponse appConfigResponse;

    private static void loadAppConfigResponse() {
        // Every call rereads the stored copy, so the field always ends up matching LocalHelper
        // rather than an earlier in-memory value.
        appConfigResponse = LocalHelper.getAppConfigNew();
        // Three cases: nothing stored starts a fetch; a stored but incomplete response (for
        // example a form list present but a null switch section) also goes to fetchAppConfig,
        // which may just resave if formFieldList is already filled; a complete one is resaved, so
        // each getter call rewrites the preferences and clears the filter selections.
        if (appConfigResponse == null) {
            fetchAppConfig();
        } else {
            if (!isAppConfigReady()) {
                fetchAppConfig();
            } else {
                saveAppConfig(appConfigResponse);
            }
        }

    }

    public static void fetchAppConfig() {
        // Cached path: runs synchronously on the caller's thread and makes no request.
        if (appConfigResponse != null && !CollectionUtils.isNullOrEmpty(formFieldList)) {
            saveAppConfig(appConfigResponse);
        } else {
            // Each call that reaches here starts its own thread and request; onDataSuccess is the
            // only place the fetched response reaches the field and storage.
            new Thread() {
                @Override
                public void run() {
                    AppConfigRequest request = new AppConfigRequest();
                    new BaseNewRequest<>(request).post(new EFDataCallback<AppConfigResponse>(AppConfigResponse.class) {
                        @Override
                        public void onDataSuccess(AppConfigResponse data) {
                            // A null body leaves the field and all stored copies unchanged.
                            if (data == null) {
                                return;
                            }
                            // Order matters: the field is set first because saveAppConfig reads
                            // from the passed response and the next loadAppConfigResponse reads
                            // LocalHelper, so both copies must hold the new response.
                            appConfigResponse = data;
                            LocalHelper.putAppConfigNew(appConfigResponse);
                            saveAppConfig(appConfigResponse);
                        }

                        // Failures are dropped; getters keep returning the preference fallback,
                        // empty lists or null until a later call fetches again.
                        @Override
                        public void onFailed(String message) {
                        }

                        @Override
                        public void onDevFailed(String message) {
                        }

                    });

                }
            }.start();
        }
    }

    /**
     * Returns the model's home banner list, or a fresh empty list when the model, its banners or
     * the home list is missing, so callers never get null here.
     */
    public static List<HomeBannerModel> getHomeBanners() {
        loadConfigModel();
        if (configModel != null && configModel.banners != null && configModel.banners.getHome() != null) {
            return configModel.banners.getHome();
        }
        return new ArrayList<>();
    }

    /**
     * Right after a first-time fetch starts, the field is still null because the request is
     * asynchronous, so the result comes from the SharePreferHelper JSON; unparsable JSON or an
     * empty string yields null.
     */
    public static ConfigData getConfigData() {
        loadAppConfigResponse();
        // A loaded response wins even when its config section is null; the preference copy is then
        // not consulted.
        if (appConfigResponse != null)
            return appConfigResponse.getConfig();
        String configData = SharePreferHelper.getConfigApp();
        if (!TextUtils.isEmpty(configData)) {
            try {
                ConfigData userInfoData = JsonUtils.fromJson(configData, ConfigData.class);
                return userInfoData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取展品表单字段
     *
     * @return
     */
    public static List<VisitorInfoListData> getProductFormFieldList() {
        // Same lookup as getConfigData: response list if a response is loaded (returned as is),
        // otherwise the stored JSON, otherwise an empty list, including on parse errors.
        loadAppConfigResponse();
        if (appConfigResponse != null)
            return appConfigResponse.getFormFieldProductList();
        String userInfoData = SharePreferHelper.getProductFormFieldList();
        if (!TextUtils.isEmpty(userInfoData)) {
            try {
                List<VisitorInfoListData> userInfoData1 = JsonUtils.fromJsonList(userInfoData, VisitorInfoListData.class);
                return userInfoData1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Company information form fields (CompanyInfoActivity); empty while no config is stored.
     */
    public static List<VisitorInfoListData> getCompanyInfoFields() {
        // saveAppConfig never writes the company list to preferences, so there is no JSON
        // fallback; without a response or a company list the result is an empty list.
        loadAppConfigResponse();
        if (appConfigResponse != null && appConfigResponse.getFormFieldCompanyList() != null)
            return appConfigResponse.getFormFieldCompanyList();
        return new ArrayList<>();
    }

    public static List<VisitorInfoListData> getSecondUserInfoFields() {
        // Second-step list, looked up the same way as the first-step list with its own preference
        // key.
        loadAppConfigResponse();
        if (appConfigResponse != null)
            return appConfigResponse.getFormFieldStepTwoList();
        String userInfoData = SharePreferHelper.getConfigSecondUserInfo();
        if (!TextUtils.isEmpty(userInfoData)) {
            try {
                List<VisitorInfoListData> userInfoData1 = JsonUtils.fromJsonList(userInfoData, VisitorInfoListData.class);
                return userInfoData1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 获取展会第一步登录表单字段
     */
    public static List<VisitorInfoListData> getUserInfoFields() {
        // The response's first-step list is returned without a null check; the JSON fallback and
        // the empty list apply only while no response is loaded.
        loadAppConfigResponse();
        if (appConfigResponse != null)
            return appConfigResponse.getFormFieldList();
        String userInfoData = SharePreferHelper.getConfigUserInfo();
        if (!TextUtils.isEmpty(userInfoData)) {
            try {
                List<VisitorInfoListData> userInfoData1 = JsonUtils.fromJsonList(userInfoData, VisitorInfoListData.class);
                return userInfoData1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public static String getStartDate() {
        // Returns an empty string only when no model could be loaded; the model's own value is
        // returned as is.
        loadConfigModel();
        if (configModel == null) {
            return "";
        }
        return configModel.startDate;
    }

    public static String getEndDate() {
        loadConfigModel();
        if (configModel == null) {
            return "";
        }
        return configModel.endDate;
    }

    public static boolean isImEnabled() {
        // Loads the model so imEnabled reflects it; without any model the flag stays false.
        loadConfigModel();
        return imEnabled;
    }

    public static boolean isInvitationManage() {
        loadConfigModel();
        // Defaults to true when no model could be loaded, unlike the other flag getters, which
        // default to false.
        if (configModel == null) {
            return true;
        }
        return configModel.invitatManage;
    }

    public static String getServiceMobile() {
        // Empty string when no model is available.
        loadConfigModel();
        if (configModel == null) {
            return "";
        }
        return configModel.serviceMobile;
    }

    public static SwitchData getSwitchData() {
        // Null when there is no loaded response and no usable stored JSON.
        loadAppConfigResponse();
        if (appConfigResponse != null)
            return appConfigResponse.getConfigSwitch();
        String configSwitch = SharePreferHelper.getConfigSwitch();
        if (!TextUtils.isEmpty(configSwitch)) {
            try {
                SwitchData userInfoData1 = JsonUtils.fromJson(configSwitch, SwitchData.class);
                return userInfoData1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Precondition: configModel is non-null, as applyConfigModel assigns it before calling. An
     * invalid color is replaced inside the model itself, then normalised to a leading '#':
     * "0xFF61399c" becomes "#FF61399c", "#61399c" stays, "61399c" becomes "#61399c".
     */
    @NonNull
    private static String getThemeColor() {
        if (!isValidThemeColor(configModel.themeColor)) {
            configModel.themeColor = "61399c";
        }

        return configModel.themeColor.startsWith("0x") ? configModel.themeColor.replace("0x", "#")
                : configModel.themeColor.startsWith("#") ? configModel.themeColor : "#" + configModel.themeColor;
    }

    /**
     * 主题色和安全检查，修复脏数据损坏ui
     *
     * @param color
     * @return
     */
    private static boolean isValidThemeColor(String color) {
        // Checks shape only in part: a "0x" prefix needs total length 8 or 10 with digits
        // unchecked; a "#" prefix must match 3 or 6 hex digits; anything else just needs length 6
        // or 8. A value such as "zzzzzz" passes, then Color.parseColor throws in applyConfigModel
        // and the catch applies the default color.
        if (TextUtils.isEmpty(color)) {
            return false;
        }

        if (color.startsWith("0x") && (color.length() == 8 || color.length() == 10)) {
            return true;
        }

        if (color.startsWith("#")) {
            Pattern p = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$");
            Matcher m = p.matcher(color);
            return m.matches();
        }

        return color.length() == 6 || color.length() == 8;
    }

    private static void ignoreMessage(String colorName) {

    }

    public static boolean isFaceRecognition() {
        loadConfigModel();
        // faceRecognition is a nullable Boolean, so a missing model or a null value both give
        // false.
        return configModel != null && configModel.faceRecognition != null ? configModel.faceRecognition : false;
    }

    /**
     * Reads the static field, not a parameter. Ready means a non-empty first-step list plus
     * non-null config and switch sections; the product, second-step and company lists are not
     * checked.
     */
    private static boolean isAppConfigReady() {
        AppConfigResponse response = appConfigResponse;
        if (response == null) {
            return false;
        }

        List<VisitorInfoListData> listData = response.getFormFieldList();
        ConfigData configData = response.getConfig();
        SwitchData switchData = response.getConfigSwitch();

        return !CollectionUtils.isNullOrEmpty(listData) && configData != null && switchData != null;
    }


    private static void saveAppConfig(AppConfigResponse response) {
        // Assigned before anything else so fetchAppConfig and refreshAppConfig can later see the
        // config as loaded.
        formFieldList = response.getFormFieldList();
        // Each section writes JSON when present and an empty string when absent, so a section
        // dropped from a new response also clears its old stored copy and the matching getter
        // fallback returns empty or null.
        if (!CollectionUtils.isNullOrEmpty(formFieldList)) {
            SharePreferHelper.putConfigUserInfo(JsonUtils.toJson(formFieldList));
        } else {
            SharePreferHelper.putConfigUserInfo("");
        }
        if (!CollectionUtils.isNullOrEmpty(response.getFormFieldStepTwoList())) {
            SharePreferHelper.putConfigSecondUserInfo(JsonUtils.toJson(response.getFormFieldStepTwoList()));
        } else {
            SharePreferHelper.putConfigSecondUserInfo("");
        }
        ConfigData configData = response.getConfig();
        if (configData != null) {
            SharePreferHelper.putConfigApp(JsonUtils.toJson(configData));
        } else {
            SharePreferHelper.putConfigApp("");
        }
        SwitchData switchData = response.getConfigSwitch();
        if (switchData != null) {
            SharePreferHelper.putConfigSwitch(JsonUtils.toJson(switchData));
        } else {
            SharePreferHelper.putConfigSwitch("");
        }
        List<VisitorInfoListData> listData = response.getFormFieldProductList();
        if (!CollectionUtils.isNullOrEmpty(listData)) {
            SharePreferHelper.putProductFormFieldList(JsonUtils.toJson(listData));
        } else {
            SharePreferHelper.putProductFormFieldList("");
        }
        // Every save, including the cached resaves done by getters, clears the filter label
        // selections.
        resetFilterTags();
    }

    /**
     * Order: store the model, copy the IM flag, apply the theme color, then initialise Mapper with
     * the same model; a null argument changes nothing.
     */
    public static void applyConfigModel(ConfigModel appConfig) {
        if (appConfig == null)
            return;
        configModel = appConfig;
        if (configModel.message != null) {
            imEnabled = configModel.message.isIM;
        }

        // 设置主题色
        try {
            // getThemeColor may rewrite configModel.themeColor before it is parsed; any color
            // Color.parseColor rejects throws and falls into the catch below.
            String colorName = getThemeColor();
            ThemeUtils.setThemeColor(Color.parseColor(colorName));
            ignoreMessage(colorName);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback matches the default that getThemeColor writes into the model.
            ThemeUtils.setThemeColor(Color.parseColor("#61399c"));
            ignoreMessage("#61399c");
        }
        // 初始化map配置
        Mapper.init(configModel);
    }

    /**
     * Fetches a user signature on a new thread and passes the response data to
     * TCUserMgr.loginMLVB; both login outcomes are only logged and a failed signature request is
     * ignored.
     */
    public static void loginLiveRoom(Context context) {
        new Thread() {
            @Override
            public void run() {
                getUserSigRequest request = new getUserSigRequest();
                new BaseNewRequest<>(request,true).post(new EFCallback<BaseResponse<String>>(String.class) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Logs the raw signature string returned by the server.
                        Log.i("getUserSig", "onSuccess--"+response.getData());
                        TCUserMgr.getInstance().loginMLVB(response.getData(), new IMLVBLiveRoomListener.LoginCallback() {
                            @Override
                            public void onError(int i, String s) {
                                Log.i("getUserSig", "loginMLVB-onError--"+s);
                            }

                            @Override
                            public void onSuccess() {
                                Log.i("getUserSig", "loginMLVB-onSuccess");
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String message) {
                    }
                });
            }
        }.start();

    }
    /**
     * 验证直播有效性-并打开播放处理
     *
     * @param context
     * @param liveId
     * @param flag    "true"-主播，"false"-观众
     */
    public static void openLiveDetail(Context context, final int liveId, final Boolean flag) {
        // flag picks the anchor (true) or audience (false) path; it is unboxed in each branch, so
        // it must be non-null.
        new Thread() {
            @Override
            public void run() {
                GetLiveDetailRequest request = new GetLiveDetailRequest();
                request.liveId = liveId;
                new BaseNewRequest<>(request).post(new EFDataCallback<LiveDetailResponse>(LiveDetailResponse.class) {
                    @Override
                    public void onDataSuccess(final LiveDetailResponse data) {
                        // A null body opens nothing, as do both failure callbacks below.
                        if (data != null) {
                            final Intent intent = new Intent();
                            // A non-Activity context, such as the application, needs
                            // FLAG_ACTIVITY_NEW_TASK to start an activity.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //目标页面不是Acitivity，所以需要添加个标志位，否则系统会找不到对应的TaskStack
                            }

                            // Only states 1, 2 and 3 are handled; any other value starts nothing.
                            switch (data.getLiveState()) {
                                case 1: // 准备中
                                    // The anchor path ignores the state: all three states open the
                                    // anchor capture screen.
                                    if (flag) {
                                        startAnchorActivity(context, intent, data);
                                    } else {
                                        // Audience screens open only from Success, after
                                        // checkLiveAccess has passed or shown its password or
                                        // invite-code dialog.
                                        checkLiveAccess(context, data, new ValidationCallback() {
                                            @Override
                                            public Boolean Success() {
                                                // The transition screen gets the live id as an int
                                                // extra under "liveId", unlike the string "LIVE_ID"
                                                // used by the other screens.
                                                intent.setClass(context, TCLiveTransitionActivity.class);
                                                intent.putExtra("liveId", liveId);
                                                context.startActivity(intent);
                                                return null;
                                            }

                                            @Override
                                            public Boolean Error(String msg) {
                                                return null;

                                            }
                                        });
                                    }
                                    break;
                                case 2: // 直播中
                                    if (flag) {
                                        startAnchorActivity(context, intent, data);
                                    } else {
                                        checkLiveAccess(context, data, new ValidationCallback() {
                                            @Override
                                            public Boolean Success() {
                                                // Stored in the static AppConfig fields before
                                                // launch, so they stay readable outside the intent.
                                                AppConfig.LiveStreamInfo.pullUrl = data.getPullUrl();
                                                AppConfig.LiveStreamInfo.anchorId = data.getAnchorId();

                                                intent.setClass(context, TCAudienceActivity.class);
                                                // Numeric values are turned into strings by
                                                // concatenation, e.g. an id of 12 becomes "12".
                                                intent.putExtra("LIVE_ID", data.getId() + "");
                                                intent.putExtra("play_url", data.getPullUrl());
                                                intent.putExtra("pusher_id", data.getAnchorId());
                                                intent.putExtra("pusher_name", data.getAnchorName());
                                                intent.putExtra("pusher_avatar", data.getAnchorImgUrl());
                                                intent.putExtra("heart_count", data.getLiveLikeCount() + "");
                                                intent.putExtra("member_count", data.getLiveWatchCount() + "");
                                                intent.putExtra("group_id", data.getStreamName() + "");
                                                intent.putExtra("play_actorid", data.getLiveSponsorId());
                                                intent.putExtra("play_type", "null");
                                                intent.putExtra("file_id", "");
                                                intent.putExtra("cover_pic", data.getLiveImgUrl());
                                                intent.putExtra("timestamp", "null");
                                                intent.putExtra("room_title", data.getLiveName());
                                                intent.getExtras();
                                                context.startActivity(intent);

                                                return null;
                                            }

                                            @Override
                                            public Boolean Error(String msg) {
                                                return null;

                                            }
                                        });

                                    }
                                    break;
                                case 3: // 已结束
                                    if (flag) {
                                        startAnchorActivity(context, intent, data);
                                    } else {
                                        checkLiveAccess(context, data, new ValidationCallback() {
                                            @Override
                                            public Boolean Success() {
                                                // Playback uses the playback URL instead of the pull
                                                // URL; the other extras mirror the audience screen.
                                                intent.setClass(context, TCPlaybackActivity.class);
                                                intent.putExtra("LIVE_ID", String.valueOf(data.getId()));
                                                intent.putExtra("play_url", data.getPlayBackUrl());
                                                intent.putExtra("pusher_id", data.getAnchorId());
                                                intent.putExtra("pusher_name", data.getAnchorName());
                                                intent.putExtra("pusher_avatar", data.getAnchorImgUrl());
                                                intent.putExtra("heart_count", data.getLiveLikeCount() + "");
                                                intent.putExtra("member_count", data.getLiveWatchCount() + "");
                                                intent.putExtra("group_id", data.getStreamName());
                                                intent.putExtra("play_actorid", data.getLiveSponsorId());
                                                intent.putExtra("play_type", "null");
                                                intent.putExtra("file_id", "");
                                                intent.putExtra("cover_pic", data.getLiveImgUrl());
                                                intent.putExtra("timestamp", "null");
                                                intent.putExtra("room_title", data.getLiveName());
                                                intent.getExtras();
                                                context.startActivity(intent);
                                                return null;
                                            }

                                            @Override
                                            public Boolean Error(String msg) {
                                                return null;

                                            }
                                        });
                                    }
                                    break;
                            }
                        }
                    }

                    // Detail request failures are ignored, so the caller gets no feedback and no
                    // screen opens.
                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onDevFailed(String message) {

                    }
                });
            }
        }.start();
    }


    /**
     * 开启主播端采集页面
     */
    private static void startAnchorActivity(Context context, Intent intent,LiveDetailResponse data) {
        // Logs the whole response as JSON plus the push URL.
        LogUtils.log("主播地址:" + JsonUtils.toJson(data)+"livePushUlr:"+data.getPushUrl());
        intent.setClass(context, TCCameraAnchorActivity.class);
        if (intent != null) {
            // The push URL goes into a static field as well as the extras below.
            AppConfig.LiveStreamInfo.pushUrl = data.getPushUrl();

            // Anchor extras use their own keys (user_id, user_nick, user_headpic) rather than the
            // pusher_* keys the audience screens get.
            intent.putExtra("room_title", data.getLiveName());
            intent.putExtra("user_id", data.getAnchorId());
            intent.putExtra("user_nick", data.getAnchorName());
            intent.putExtra("user_headpic", data.getAnchorImgUrl());
            intent.putExtra("cover_pic", data.getLiveImgUrl());
            intent.putExtra("user_group_id", data.getStreamName());
            intent.putExtra("user_location", "");
            intent.putExtra("ShareImgUrl", data.getShareImgUrl());
            intent.putExtra("LiveDesc", data.getLiveDesc());
            intent.putExtra("LIVE_ID", String.valueOf(data.getId()));
            context.startActivity(intent);
        }
    }


    /**
     * 强判断
     *
     */
    public static void refreshAppConfig(LoginCallback callback) {
        // Same loading as fetchAppConfig but reports back: onStart after a save, onFinish after a
        // failure. The cached path calls onStart synchronously on the caller's thread; a null
        // response body calls neither.
        if (appConfigResponse != null && !CollectionUtils.isNullOrEmpty(formFieldList)) {
            saveAppConfig(appConfigResponse);
            callback.onStart();
        } else {
            new Thread() {
                @Override
                public void run() {
                    AppConfigRequest request = new AppConfigRequest();
                    new BaseNewRequest<>(request).post(new EFDataCallback<AppConfigResponse>(AppConfigResponse.class) {
                        @Override
                        public void onDataSuccess(AppConfigResponse data) {
                            // The callback is left without any call in this case.
                            if (data == null) {
                                return;
                            }
                            appConfigResponse = data;
                            LocalHelper.putAppConfigNew(appConfigResponse);
                            saveAppConfig(appConfigResponse);
                            // Called only after the response is stored and saved, so getters
                            // already see it.
                            callback.onStart();
                        }

                        @Override
                        public void onFailed(String message) {
                            // Both failure kinds end with onFinish only.
                            callback.onFinish();
                        }

                        @Override
                        public void onDevFailed(String message) {
                            callback.onFinish();
                        }

                    });

                }
            }.start();

        }
    }

    /**
     * 清空相关数据
     */
    public static void clearAppConfig() {
        // Only the in-memory response is dropped; formFieldList, the LocalHelper copy and the
        // preference JSON stay, and the next getter reloads the response from LocalHelper.
        if (appConfigResponse != null) {
            appConfigResponse = null;
        }
    }

    /**
     * 重置标签和筛选字段
     */
    private static void resetFilterTags() {
        // Clears seven fixed selector keys held by FilterV2Activity; runs after every
        // saveAppConfig.
        FilterV2Activity.clearLabelSelector("PERSON_PUBLISH");
        FilterV2Activity.clearLabelSelector("PERSON_LIST");
        FilterV2Activity.clearLabelSelector("ACTOR_LIST");
        FilterV2Activity.clearLabelSelector("ACTOR_PUBLISH");
        FilterV2Activity.clearLabelSelector("PRODUCT_LIST");
        FilterV2Activity.clearLabelSelector("ACTOR_DETAILS");
        FilterV2Activity.clearLabelSelector("PRODUCT_PUBLISH");

    }

    /**
     * 检查是否被拉访问限制
     */
    public static void checkWhereEnter(final Activity hostActivity) {
       // Runs the request on a new thread and reports only through a toast or the exit below;
       // failures are ignored.
       new Thread(){

           @Override
           public void run() {
               SourceObtainManualRequest request = new SourceObtainManualRequest();
               // getUserInfo() is dereferenced directly, so a current user must be stored before
               // this is called.
               request.actorId = UserOptHelper.getInstance().getUserInfo().getExhibitorId();
               new BaseNewRequest<>(request).post(new EFDataCallback<SourceObtainManualResponse>(SourceObtainManualResponse.class) {
                   @Override
                   public void onDataSuccess(SourceObtainManualResponse data) {
                       if (data == null) {
                           return;
                       }
                       // A restricted visitor sees a toast and the host activity is exited through
                       // ExitHelper; otherwise the response is kept in the static AppConfig field
                       // for later use.
                       if (data.isWhereEnter()) {
                           ToastUtils.showToast(hostActivity, hostActivity.getString(R.string.visitoriswhereenter));
                           new ExitHelper().onExit(hostActivity);
                       } else {
                           AppConfig.sourceObtainManualResponse = data;
                       }
                   }

                   @Override
                   public void onFailed(String message) {
                   }

                   @Override
                   public void onDevFailed(String message) {
                   }

               });
           }
       }.start();

    }
    /**
     * Tells the open screens that the stored user changed (card number, registration state).
     */
    public static void onUserInfoUpdated(Context context) {
        // Sends the fixed action "com.user.info.update" through BroadcastHelper; receivers of that
        // action get the notice.
        BroadcastHelper.getInstance().send(context, "com.user.info.update");
    }

    /**
     * 刷新展会名称并发送语言变更广播
     */
    public static void refreshExhibition(final Context context) {
        new Thread(){

            @Override
            public void run() {
                // Requests the current exhibition on a new thread; failures and a null body change
                // nothing.
                GetExhibitionRequest request = new GetExhibitionRequest();
                new BaseNewRequest<>(request).post(new EFDataCallback<GetExhibitionBean>(GetExhibitionBean.class) {
                    @Override
                    public void onDataSuccess(GetExhibitionBean data) {
                        if (data == null) {
                            return;
                        }
                        // Writes the new name into the stored user info and persists it before
                        // broadcasting, so receivers of "com.app.language.change" read the updated
                        // name.
                        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
                        userInfo.setExhibitionName(data.getName());
                        UserOptHelper.getInstance().updateUserInfo(userInfo);
                        BroadcastHelper.getInstance().send(context, "com.app.language.change");
                    }

                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void onDevFailed(String message) {
                    }

                });
            }
        }.start();
    }

    /**
     * 检查是否可以开播，可以则打开主播页面，否则打开直播过渡页
     */
    public static void checkLiveState(Context context, int liveId, Boolean flag) {
        // The thread asks the server whether this live can start; LiveStateCallback then opens the
        // anchor flow or the transition screen.
        LiveStateThread thread = new LiveStateThread(liveId, context);
        thread.start();

    }

    /**
     * 校验观看直播权限（观看密码或展商邀请码）
     */
    public static void checkLiveAccess(final Context context, final LiveDetailResponse data, final ValidationCallback callback) {
        // Scope 4 means a viewing password is required; the password check is tried before the
        // invite-code check.
        if (data.getScope() == 4) {//密码校验
            DialogUtils.showLivePasswordDialog(context, new DialogUtils.DialogViewListener() {
                @Override
                public void OnClick(Dialog v, View id) {
                    // First dialog listener: closes the dialog and reports Error("error") without
                    // any request.
                    v.dismiss();
                    callback.Error("error");
                }
            }, new DialogUtils.DialogViewListener() {
                @Override
                public void OnClick(final Dialog v, View id) {
                    EditText editText = (EditText) v.findViewById(R.id.et_live_invite);
                    // Empty or blank input shows a toast and leaves the dialog open.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.showToast(context, context.getString(R.string.please_enter_the_viewing_password));
                    } else {
                        validateLivePassword(context, String.valueOf(data.getId()), editText.getText().toString().trim(), new ResultListener() {
                            @Override
                            public void onResult(Boolean result) {
                                // Boolean.TRUE.equals counts a null result as a wrong password; on
                                // a wrong password the dialog stays open for another try while
                                // Error is still reported each time.
                                if (Boolean.TRUE.equals(result)) {
                                    v.dismiss();
                                    callback.Success();
                                } else {
                                    ToastUtils.showToast(context, context.getString(R.string.wrong_viewing_password));
                                    callback.Error("");

                                }
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtils.showToast(context, message);
                                callback.Error(message);
                            }

                        });
                    }

                }
            });

        } else if (UserHelper.getInstance().isAudience() && !data.getJudgeContact()) {
            // Reached by audience users whose getJudgeContact() is false; the first listener
            // closes the dialog, opens InvitationEditActivity for the live's sponsor and reports
            // Error("error").
            DialogUtils.showInviteCodeDialog(context, new DialogUtils.DialogViewListener() {
                @Override
                public void OnClick(Dialog v, View id) {
                    v.dismiss();
                    String actorName = data.getLiveSponsorName();
                    String actorID = String.valueOf(data.getLiveSponsorId());
                    InvitationEditActivity.start(context, new InvitationIntentExtra(actorID, actorName, "", "", ""));
                    callback.Error("error");

                }
            }, (DialogUtils.DialogViewListener) (v, id) -> {
                // Second listener: a blank code shows a toast and keeps the dialog open; otherwise
                // the code is checked against the sponsor with type "1".
                EditText editText = (EditText) v.findViewById(R.id.et_live_invite);
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showToast(context, context.getString(R.string.exhibitor_invitation_code));
                } else {
                    addContactByInviteCode(context, editText.getText().toString().trim(), String.valueOf(data.getLiveSponsorId()), "1", new ResultListener() {
                        @Override
                        public void onResult(Boolean result) {// 邀请码-请求返回索给值
                            // A null or false result shows the wrong-code toast and keeps the
                            // dialog open; only true closes it and calls Success.
                            if (Boolean.TRUE.equals(result)) {
                                v.dismiss();
                                callback.Success();
                            } else {
                                ToastUtils.showToast(context, context.getString(R.string.wrong_invitation_code));
                                callback.Error("");
                            }

                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.showToast(context, message);
                            callback.Error(message);
                        }
                    });
                }
            });
        } else {
            // No gate applies, so Success runs synchronously on the caller's thread.
            callback.Success();
        }
    }

    /**
     * 发送注册邮箱验证码
     */
    public static void sendEmailCode(Context context, String email, RetryListener listener) {
        // SendEmailCodeThread posts the request and SendEmailCodeCallback reports to the listener.
        SendEmailCodeThread thread = new SendEmailCodeThread(email, listener, context);
        thread.start();
    }

    /**
     * 邀请码添加联系人
     */
    public static void addContactByInviteCode(final Context context, final String inviteCode, final String exhibitorId, final String type, final ResultListener callback) {
        // Posts the code on a new thread; every outcome goes to callback, either onResult or
        // onError.
        new Thread() {
            @Override
            public void run() {
                AddContactPersonByInviteCodeRequset requset = new AddContactPersonByInviteCodeRequset();
                requset.inviteCode = inviteCode;
                requset.exhibitorId = exhibitorId;
                requset.type = type;
                new BaseNewRequest<>(requset).post(new EFDataCallback<Boolean>(Boolean.class) {

                    @Override
                    public void onDataSuccess(Boolean data) {
                        // Forwarded unchanged, including null; checkLiveAccess treats null as
                        // false.
                        callback.onResult(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        // Runs the base handling first, then passes the message on.
                        super.onDevFailed(message);
                        callback.onError(message);
                    }

                });
            }
        }.start();

    }

    /**
     * 查看观看直播密码是否正确
     */
    public static void validateLivePassword(final Context context, final String liveId, final String password, final ResultListener callback) {
        // Same pattern as addContactByInviteCode: new thread, result or error forwarded unchanged.
        new Thread() {
            @Override
            public void run() {
                ValidLivePasswordRequset requset = new ValidLivePasswordRequset();
                requset.liveId = liveId;
                requset.password = password;
                new BaseNewRequest<>(requset).post(new EFDataCallback<Boolean>(Boolean.class) {

                    @Override
                    public void onDataSuccess(Boolean data) {
                        callback.onResult(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        super.onDevFailed(message);
                        callback.onError(message);
                    }

                });
            }
        }.start();

    }

}
