/*
 * Wraps app-wide SharedPreferences access behind static getters and setters, each pairing one key
 * from SharedPreferData with a typed default, so callers never handle raw key strings. Every call
 * goes through SpUtils with the application context, and the casts on reads rely on each key
 * always being written with the same type as its default. A few methods carry logic: login state
 * is cross-checked against the greenDAO user table, the token prefers an in-memory copy in
 * AppConfig, and loginOut and clearCache remove groups of keys together. UserHelper builds its
 * per-account flags on putBooleanData and getBooleanData.
 */
package com.brivomex.imaster.exhibit.data;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.AppConfig;

/**
 * 用来保存SharePreference 读写
 */

public class SharePreferHelper {


    /**
     * 登录状态
     */
    public static void setLoginState() {
        // Only ever writes true; the flag is reset through clearLoginState, which removes the key
        // so later reads fall back to the false default.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.loginState, true);
    }

    /**
     * 登录状态
     */
    public static boolean getLoginState() {
        // The stored flag alone is not enough: a true value is kept only if the greenDAO session
        // still holds a UserInfoNew row. For example, flag true with an empty user table returns
        // false, while flag false skips the database query entirely.
        Boolean loginState = (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.loginState, false);
        if (loginState) {
            // unique() expects at most one stored user row and yields null when the table is
            // empty, which turns the result to false.
            UserInfoNew userInfoNew = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
            if (userInfoNew == null) {
                loginState = false;
            }
        }
        return loginState;
    }

    /**
     * 保存token
     */
    public static void putToken(String token) {
        // Null or empty tokens are ignored, so a previously stored token survives a blank value.
        if (token != null && !"".equals(token)) {
            SpUtils.put(BaseApp.getApp(), SharedPreferData.TOKEN, token);
            // Emptying the in-memory copy makes getToken fall through to the value just stored;
            // e.g. putToken("abc") followed by getToken() returns "abc" even if AppConfig.token
            // held something else before.
            AppConfig.token = "";
        }
    }

    /**
     * 获取token
     */
    public static String getToken() {
        // A non-empty AppConfig.token takes priority over the stored one; otherwise the stored
        // token is read with "" as its default.
        if (AppConfig.token != null && !"".equals(AppConfig.token))
            return AppConfig.token;
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.TOKEN, "");
    }

    //  设置页登出
    public static void loginOut() {
        //  清除token
        clearToken();
        //  清除登录态
        clearLoginState();
        //  移除用户信息
        UserOptHelper.getInstance().clearUserInfo();
        //  修改报名结果
        saveRegistrationResult(false);
    }

    /**
     * 移除token
     */
    public static void clearToken() {
        // Removing the key, rather than writing an empty string, lets getToken fall back to its ""
        // default.
        SpUtils.remove(BaseApp.getApp(), SharedPreferData.TOKEN);
    }

    /**
     * 移除登录状态
     */
    public static void clearLoginState() {
        // The exhibitor login flag goes with the general login state, so getExhibitorLogon reads
        // false afterwards.
        SpUtils.remove(BaseApp.getApp(), SharedPreferData.loginState);
        SpUtils.remove(BaseApp.getApp(), SharedPreferData.LOGIN_EXHIBITOR);
    }

    /**
     * 移除guide
     */
    public static void clearGuideShown() {
        // After removal getGuideHasShown reads false, so the guide counts as not yet shown.
        SpUtils.remove(BaseApp.getApp(), SharedPreferData.GUIDE);
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        // Clears token, login flags and the guide flag but, unlike loginOut, leaves the stored
        // user info and registration result untouched.
        clearToken();
        clearLoginState();
        clearGuideShown();
    }

    /** ExhibitorText **/
    public static void ExhibitorContext(String ExhibitorText) {
        // Stored as given; getExhibitorContext returns "" until a value has been written.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.CONTEXT_EXHIBITOR, ExhibitorText);
    }

    /** ExhibitorText **/
    public static String getExhibitorContext() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.CONTEXT_EXHIBITOR, "");
    }


    /** AudienceText **/
    public static void AudienceContext(String AudienceText) {
        // The key text of CONTEXT_AUDIENCE ends in a space, so this entry must only be reached
        // through that constant.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.CONTEXT_AUDIENCE, AudienceText);
    }

    /** AudienceText **/
    public static String getAudienceContext() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.CONTEXT_AUDIENCE, "");
    }


    /**
     * ExhibitorLogon
     **/
    public static void ExhibitorLogon(boolean ExhibitorLogin) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.LOGIN_EXHIBITOR, ExhibitorLogin);
    }

    /**
     * gainExhibitorLogon
     **/
    public static boolean getExhibitorLogon() {
        // Reads false when unset or after clearLoginState has removed the key.
        return (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.LOGIN_EXHIBITOR, false);
    }

    /**
     * 获取全局用户信息
     */
    public static String getConfigUserInfo() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.CONFIG_USER_INFO, "");
    }

    /**
     * 获取注册信息
     */
    public static String getConfigSecondUserInfo() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.CONFIG_SECOND_USER_INFO, "");
    }

    /**
     * 保存全局用户信息
     */
    public static void putConfigUserInfo(String appConfig) {
        // Overwrites the previous string whole; nothing is merged with existing content.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.CONFIG_USER_INFO, appConfig);
    }

    /**
     * 保存注册信息
     */
    public static void putConfigSecondUserInfo(String value) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.CONFIG_SECOND_USER_INFO, value);
    }

    /**
     * 获取全局user开关
     */
    public static String getConfigSwitch() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.CONFIG_SWITCH, "");
    }

    /**
     * 保存全局user开关
     */
    public static void putConfigSwitch(String switchText) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.CONFIG_SWITCH, switchText);
    }

    /**
     * 获取产品编辑相关提示语等
     */
    public static String getConfigApp() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.CONFIG_APP, "");
    }

    /**
     * 保存产品编辑相关提示语等
     */
    public static void putConfigApp(String configApp) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.CONFIG_APP, configApp);
    }

    /**
     * 获取产品编辑表单字段
     */
    public static String getProductFormFieldList() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.CONFIG_EDIT_PRODUCT, "");
    }

    /**
     * 保存产品编辑表单字段
     */
    public static void putProductFormFieldList(String fieldList) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.CONFIG_EDIT_PRODUCT, fieldList);
    }

    /**
     * 保存全局配置更新时间
     */
    public static void putAppConfigUpdateTime(String appConfig) {
        // The time is kept as a string; getAppConfigUpdateTime returns "0" when nothing is stored.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.CONFIG_UPDATE_TIME, appConfig);
    }

    /**
     * 获取全局配置更新时间
     */
    public static String getAppConfigUpdateTime() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.CONFIG_UPDATE_TIME, "0");
    }

    /**
     * 清空全局配置更新时间
     */
    public static void clearAppConfigUpdateTime() {
        // After removal the getter reads its "0" default again.
        SpUtils.remove(BaseApp.getApp(), SharedPreferData.CONFIG_UPDATE_TIME);
    }

    // region资源包相关
    public static String getResourceZipPath() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.RESOURCE_ZIP, "");
    }

    /**
     * Holds the resource package location as a plain string; "" from getResourceZipPath means none
     * was saved.
     */
    public static void putResourceZipPath(String configResource) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.RESOURCE_ZIP, configResource);
    }

    /**
     * 当前使用的APP图标名称
     */
    public static String getSingleIconName() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.APP_RESOURCE_ICON_NAME, "");
    }

    public static void putSingleIconName(String singleIconName) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.APP_RESOURCE_ICON_NAME, singleIconName);
    }

    // endregion 资源包相关

    public static void putAppCacheVersion() {
        // After this call getAppCacheVersion equals the running build's version code until the
        // next call.
        int cacheVersion = ClickUtils.getVersionCode(BaseApp.getApp());
        SpUtils.put(BaseApp.getApp(), SharedPreferData.APP_CACHE_VERSION, cacheVersion);
    }

    public static int getAppCacheVersion() {
        // 0 means no version was ever recorded; the int cast requires an Integer to be stored, as
        // putAppCacheVersion writes.
        return (int) SpUtils.get(BaseApp.getApp(), SharedPreferData.APP_CACHE_VERSION, 0);
    }

    public static boolean getGuideHasShown() {
        Boolean aBoolean = (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.GUIDE, false);
        // The null guard keeps unboxing from throwing; an unset key gives false.
        return aBoolean != null ? aBoolean : false;
    }

    public static void setGuideHasShown() {
        // Only clearGuideShown, directly or through clearCache, resets this flag.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.GUIDE, true);
    }

    public static boolean getTipsShown() {
        Boolean aBoolean = (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.TIPS, false);
        // Same null guard as getGuideHasShown; no method in this class removes this key, so the
        // flag stays set after loginOut.
        return aBoolean != null ? aBoolean : false;
    }

    public static void setTipsShown() {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.TIPS, true);
    }

    public static boolean getIndexUserInfoGuide(String userId) {
        // The key is derived per user, e.g. userId "42" reads "indexGuide42", so each account
        // keeps its own guide flag.
        return (boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.createIndexUserGuideKey(userId), false);
    }

    public static void setIndexUserInfoGuide(String userId, boolean isShow) {
        // isShow is written as given, so passing false marks the guide as not yet shown for that
        // user.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.createIndexUserGuideKey(userId), isShow);
    }



    public static boolean getUppcPermissionRefuse() {
        // Defaults to false, meaning no refusal has been recorded.
        return (boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.UPPC_PERMISSION, false);
    }

    public static void setUppcPermissionRefuse(boolean isRefuse) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.UPPC_PERMISSION, isRefuse);
    }

    public static void saveAgreeMentChecked(Boolean isChecked) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.AGREE_MENT_CHECKED, isChecked);
    }

    public static Boolean getAgreeMentChecked() {
        // Returned boxed, false when unset.
        return (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.AGREE_MENT_CHECKED, false);
    }

    /**
     * 保存通知未读数
     */
    public static void putUnReadNoticeCount(int count) {
        // Written as an int so the int cast in getUnReadNoticeCount matches; an unset key reads 0.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.UN_READ_NOTICE_NUM, count);
    }

    /**
     * 获取通知未读数
     */
    public static int getUnReadNoticeCount() {
        return (int) SpUtils.get(BaseApp.getApp(), SharedPreferData.UN_READ_NOTICE_NUM, 0);
    }


    /**
     * 获取推荐刷新时间间隔
     */
    public static String getRecommendRefreshTime() {
        // Reads the int written by putRecommendRefreshTime and turns it into text, so an unset key
        // gives "30".
        return String.valueOf(SpUtils.get(BaseApp.getApp(), SharedPreferData.RECOMMEND_REFRESH_TIME, 30));
    }

    /**
     * 保存推荐刷新时间间隔
     */
    public static void putRecommendRefreshTime(int refreshTime) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.RECOMMEND_REFRESH_TIME, refreshTime);
    }


    /**
     * 获取客户服务
     */
    public static String getTemCustomerService() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.SP_KEY_TEM_CUSTOMER_SERVICE, "");
    }

    /**
     * 保存客户服务
     */
    public static void putTemCustomerService(String tmpCustomerService) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.SP_KEY_TEM_CUSTOMER_SERVICE, tmpCustomerService);
    }


    /**
     * 获取登录密码
     */
    public static String getUserPassword() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.SP_KEY_USER_PASSWORD, "");
    }

    /**
     * 保存登录密码
     */
    public static void putUserPassword(String userPassword) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.SP_KEY_USER_PASSWORD, userPassword);
    }

    /**
     * 首页获取配置信息
     */
    public static String getThemeConfigData() {
        // String.valueOf turns whatever is stored into text, with "" when nothing has been saved.
        return String.valueOf(SpUtils.get(BaseApp.getApp(), SharedPreferData.THEME_CONFIG, ""));
    }

    /**
     * 首页保存配置信息
     */
    public static void putThemeConfigData(String config) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.THEME_CONFIG, config);
    }

    // region 保存登录相关数据
    /**
     * 保存登录是否是manual
     */
    public static void saveCode(String data) {
        // Kept as a string rather than a boolean; getCode returns "" when unset.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.ISCODE, data);
    }

    /**
     * 按key保存布尔值，key为空时不保存
     */
    public static void putBooleanData(String key, boolean isLogin) {
        // Null or empty keys are skipped, so a user without an account id writes nothing;
        // getBooleanData has no such check.
        if (TextUtils.isEmpty(key)) return;
        SpUtils.put(BaseApp.getApp(), key, isLogin);
    }

    /**
     * 获取登录是否是manual
     */
    public static String getCode() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.ISCODE, "");
    }

    /**
     * 获取手机号
     */
    public static String getServiceMobile() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.LOGIN_SERVICE_MOBILE, "");
    }

    /**
     * 保存手机号
     */
    public static void saveServiceMobile(String serviceMobile) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.LOGIN_SERVICE_MOBILE, serviceMobile);
    }

    /**
     * 按key获取布尔值
     */
    public static boolean getBooleanData(String key) {
        // The key is caller-supplied, such as an account id from UserHelper; a missing entry reads
        // false.
        return (boolean) SpUtils.get(BaseApp.getApp(), key, false);
    }

    /**
     * 获取登录账户
     */
    public static String getUserLoginID() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.LOGINID, "");
    }

    /**
     * 保存登录账户
     */
    public static void saveUserLoginID(String ID) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.LOGINID, ID);
    }

    /**
     * 是否管理员
     */
    public static Boolean getAdmin() {
        // Returned boxed, defaulting to false.
        return (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.ADMIN, false);
    }

    /**
     * 保存是否管理员
     */
    public static void saveAdmin(boolean admin) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.ADMIN, admin);
    }

    /**
     * 获取登录邮箱
     */
    public static String getUserLoginEmail() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.PSNEMAIL, "");
    }

    /**
     * 保存登录邮箱
     */
    public static void saveUserLoginEmail(String ID) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.PSNEMAIL, ID);
    }

    public static int getUserLoginLangugae() {
        // Language is stored as an int code, 0 when unset.
        return (int) SpUtils.get(BaseApp.getApp(), SharedPreferData.LOGIN_LANGUAGE_TYPE, 0);
    }

    public static void saveUserLoginLanguage(int language) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.LOGIN_LANGUAGE_TYPE, language);
    }

    /**
     * 是保存得到注册报名结果
     */
    public static void saveRegistrationResult(Boolean data) {
        // loginOut writes false here rather than removing the key, so the entry stays present
        // after logout.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.REGISTRATION_RESULT, data);
    }

    /**
     * 是保存得到注册报名QR结果
     */
    public static void saveRegistrationToQRResult(Boolean data) {
        // Kept under its own key; loginOut does not reset it.
        SpUtils.put(BaseApp.getApp(), SharedPreferData.REGISTRATION_TO_QR_RESULT, data);
    }

    /**
     * 是得到注册报名结果
     */
    public static Boolean getRegistrationResult() {
        return (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.REGISTRATION_RESULT, false);
    }

    /**
     * 是得到注册报名QR结果
     */
    public static Boolean getRegistrationToQRResult() {
        return (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.REGISTRATION_TO_QR_RESULT, false);
    }

    // endregion 保存登录相关数据

    // region popUp

    /**
     * 获取当前popup
     */
    public static String getPopUpInfo() {
        // String.valueOf turns the stored value into text; "" if no popup id has been saved.
        return String.valueOf(SpUtils.get(BaseApp.getApp(), SharedPreferData.POPUP_ID, ""));
    }

    /**
     * 保存当前popup
     */
    public static void putPopUpInfo(String req) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.POPUP_ID, req);
    }
    // endregion popUp


    /**
     * 获取申请V认证入口显示状态
     */
    public static Boolean getApplyVipIsShow() {
        // Defaults to false when nothing has been stored.
        return (Boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.APPLY_VIP_IS_SHOW, false);
    }

    /**
     * 是保存申请V认证入口显示状态
     */
    public static void putApplyVipIsShow(boolean show) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.APPLY_VIP_IS_SHOW, show);
    }

    // region 提示窗
    public static void saveHintPopIsShow(String key, boolean show) {
        // The caller picks the key, so each hint popup keeps its own flag; the context here comes
        // from App.getInstance() instead of BaseApp.getApp().
        SpUtils.put(App.getInstance(), key, show);
    }

    public static boolean getHintPopIsShow(String key) {
        // A key never written reads false, so a new hint starts as not shown.
        return (boolean) SpUtils.get(App.getInstance(), key, false);
    }

    /**
     * 启动页广告
     */
    public static String getAdSplash() {
        return (String) SpUtils.get(BaseApp.getApp(), SharedPreferData.AD_SPLASH, "");
    }


    public static void putAdSplash(String mJsonImg) {
        // A null or empty value removes the entry instead of storing it, so getAdSplash then
        // returns "".
        if (TextUtils.isEmpty(mJsonImg)) {
            SpUtils.remove(BaseApp.getApp(), SharedPreferData.AD_SPLASH);
            return;
        }
        SpUtils.put(BaseApp.getApp(), SharedPreferData.AD_SPLASH, mJsonImg);
    }


    public static boolean getAlwaysScan() {
        // Defaults to false when continuous scanning was never set.
        return (boolean) SpUtils.get(BaseApp.getApp(), SharedPreferData.SCAN_ALWAYS, false);
    }

    public static void putAlwaysScan(boolean isScanAlways) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.SCAN_ALWAYS, isScanAlways);
    }


    /**
     * 获取选中的页面，未存储时默认为1
     */
    public static int getSelectPage() {
        // Returns 1 rather than 0 when nothing is stored.
        return (int) SpUtils.get(BaseApp.getApp(), SharedPreferData.selectPage, 1);
    }

    /**
     * 存储selectPage
     *
     * @param select
     */
    public static void setSelectPage(int select) {
        SpUtils.put(BaseApp.getApp(), SharedPreferData.selectPage, select);
    }
}
