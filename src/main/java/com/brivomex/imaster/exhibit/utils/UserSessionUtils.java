package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.ExhibitionUserCompleteStateData;
import com.brivomex.imaster.exhibit.model.response.ExhibitionUserRegisterData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.liu.languagelib.LanguageUtils;

/**
 * Session store: turns a login response into the temporary user (committed later by
 * LoginFlowHelper.persistLoginState) and keeps the session flags in preferences.
 */
public class UserSessionUtils {

    private static final String KEY_NEED_MODIFY_PASSWORD = "session_need_modify_password";
    private static final String KEY_EXHIBITOR = "session_exhibitor";
    private static final String KEY_INFO_COMPLETED = "session_info_completed";
    private static final String KEY_REGISTRATION_COMPLETED = "session_registration_completed";
    private static final String KEY_FILL_INFO_LATER = "session_fill_info_later";
    private static final String KEY_FIRST_LOGIN = "session_first_login";
    private static final String KEY_WHERE_ENTER = "session_where_enter";
    private static final String KEY_LOGIN_NOW = "session_login_now";

    private static UserSessionUtils sInstance;
    /** True when the last saved login belongs to another account than the stored user. */
    private static boolean userChanged;

    public static UserSessionUtils getInstance() {
        if (sInstance == null) {
            synchronized (UserSessionUtils.class) {
                if (sInstance == null) {
                    sInstance = new UserSessionUtils();
                }
            }
        }
        return sInstance;
    }

    // ---- login response ----

    /**
     * Builds the temporary user from a login response. Flags the response does not carry keep
     * the value of the temporary user of the same account, else false.
     */
    public static void saveLoginResponse(LoginResponse response) {
        if (response == null) {
            return;
        }
        UserInfoNew stored = UserOptHelper.getInstance().getUserInfo();
        String storedAccount = stored == null ? null : stored.getUserAccountId();
        userChanged = stored != null && !TextUtils.equals(storedAccount, response.getUserAccountId());

        UserInfoNew user = UserTemHelper.getInstance().getTemUserInfo();
        if (user == null || !TextUtils.equals(user.getUserAccountId(), response.getUserAccountId())) {
            user = new UserInfoNew();
            if (stored != null && TextUtils.equals(storedAccount, response.getUserAccountId())) {
                user.setExhibitionId(stored.getExhibitionId());
            }
        }
        user.setUserAccountId(response.getUserAccountId());
        user.setEasemobAccount(response.getEasemobAccount());
        user.setEasemobPassword(response.getEasemobPassword());
        user.setTouristUser(response.isTouristUser());
        user.setRequiredSelectExhibition(response.isRequiredSelectExhibition());
        user.setRequiredSelectSubject(response.isRequiredSelectSubject());
        user.setRequiredBindExhibitor(response.isRequireBindExhibitor());
        user.setRequiredCompleteUserInfo(response.isRequiredCompleteUserInfo());
        user.setRequiredValidateEmail(response.isRequiredValidateEmail());
        user.setRequiredSetPassword(response.isRequiredSetPassword());

        if (response.getExhibition() != null && !TextUtils.isEmpty(response.getExhibition().getId())) {
            user.setExhibitionId(response.getExhibition().getId());
            user.setExhibitionName(response.getExhibition().getName());
        }
        ExhibitionUserRegisterData register = response.getExhibitionUserRegister();
        if (register != null) {
            user.setId(register.getId());
            user.setSubjectType(register.getSubjectType());
            if (register.getExhibitionUserCompleteState() != null) {
                ExhibitionUserCompleteStateData state = register.getExhibitionUserCompleteState();
                user.setCompleteQuestionnaire(state.isCompleteQuestionnaire());
                user.setCompleteVisitor(state.isCompleteVisitor());
                user.setCompleteVisitorRegister(state.isCompleteVisitor());
                user.setCompleteExhibitionRegistration(state.isCompleteExhibitionRegistration());
                user.setCompletePaid(state.isCompletePaid());
            }
            if (register.getExhibitorEmployee() != null) {
                user.setAdmin(register.getExhibitorEmployee().isAdmin());
            }
            if (register.getVisitor() != null) {
                user.setAuditState(register.getVisitor().getAuditState());
                user.setVisitorId(register.getVisitor().getId());
            }
        }
        if (user.getCompleteQuestionnaire() == null) user.setCompleteQuestionnaire(false);
        if (user.getCompleteVisitor() == null) user.setCompleteVisitor(false);
        if (user.getCompleteVisitorRegister() == null) user.setCompleteVisitorRegister(false);
        if (user.getCompleteExhibitionRegistration() == null) user.setCompleteExhibitionRegistration(false);
        if (user.getCompletePaid() == null) user.setCompletePaid(false);
        if (user.getPreRegistrationLater() == null) user.setPreRegistrationLater(false);
        if (user.getAdmin() == null) user.setAdmin(false);
        if (user.getVip() == null) user.setVip(false);
        if (user.getVipWhiteList() == null) user.setVipWhiteList(false);
        if (!TextUtils.isEmpty(user.getExhibitionId())) {
            AppConfig.exhibitionId = user.getExhibitionId();
        }
        UserTemHelper.getInstance().updateTemUserInfo(user);
        // The account works in the language the app had at login (1 Chinese, 3 English); pages
        // that edit language-bound data compare it with the current one (LanguageMismatchHelper).
        SharePreferHelper.saveUserLoginLanguage(LanguageUtils.getLanguage(BaseApp.getApp()));
        setNeedModifyPassword(response.isRequiredSetPassword());
    }

    public static void saveUserSession(LoginResponse response) {
        saveLoginResponse(response);
    }

    public static void saveLoginInfo(LoginResponse response) {
        saveLoginResponse(response);
    }

    public static void saveLoginData(LoginResponse response) {
        saveLoginResponse(response);
    }

    public static void saveUserInfo(LoginResponse response) {
        saveLoginResponse(response);
    }

    public static void saveSession(LoginResponse response) {
        saveLoginResponse(response);
    }

    public static boolean isUserChanged() {
        return userChanged;
    }

    // ---- user ----

    /** Keeps a user filled in during the login flow as the temporary user. */
    public static void saveUser(UserInfoNew user) {
        if (user != null) {
            UserTemHelper.getInstance().updateTemUserInfo(user);
        }
    }

    /** Stores the user as the logged-in user (or the temporary one while not logged in). */
    public static void updateUser(UserInfoNew user) {
        if (user == null) {
            return;
        }
        if (isLogin()) {
            UserOptHelper.getInstance().updateUserInfo(user);
            UserHelper.getInstance().release();
        } else {
            UserTemHelper.getInstance().updateTemUserInfo(user);
        }
    }

    public static boolean isLogin() {
        return SharePreferHelper.getLoginState();
    }

    public static UserInfoNew getUserInfo() {
        return UserOptHelper.getInstance().getUserInfo();
    }

    /** The user the session is working on: the temporary one during login, else the stored one. */
    private static UserInfoNew currentUser() {
        UserInfoNew tem = UserTemHelper.getInstance().getTemUserInfo();
        return tem != null ? tem : UserOptHelper.getInstance().getUserInfo();
    }

    public static String getFacePhotoUrl() {
        UserInfoNew user = currentUser();
        return user == null ? "" : user.getFacePhotoUrl();
    }

    public static void saveFacePhotoUrl(String url) {
        UserInfoNew tem = UserTemHelper.getInstance().getTemUserInfo();
        if (tem != null) {
            tem.setFacePhotoUrl(url);
            UserTemHelper.getInstance().updateTemUserInfo(tem);
        }
        UserInfoNew stored = UserOptHelper.getInstance().getUserInfo();
        if (stored != null && isLogin()) {
            stored.setFacePhotoUrl(url);
            UserOptHelper.getInstance().updateUserInfo(stored);
        }
    }

    // ---- flags ----

    public static void setNeedModifyPassword(boolean need) {
        SharePreferHelper.putBooleanData(KEY_NEED_MODIFY_PASSWORD, need);
    }

    public static boolean isNeedModifyPassword() {
        return SharePreferHelper.getBooleanData(KEY_NEED_MODIFY_PASSWORD);
    }

    public static void setExhibitor(boolean exhibitor) {
        SharePreferHelper.putBooleanData(KEY_EXHIBITOR, exhibitor);
    }

    public static boolean isInfoCompleted() {
        return SharePreferHelper.getBooleanData(KEY_INFO_COMPLETED);
    }

    public static void setInfoCompleted(boolean completed) {
        SharePreferHelper.putBooleanData(KEY_INFO_COMPLETED, completed);
    }

    /** Registration finished (the registration-result page was reached). */
    public static boolean isRegistered() {
        return SharePreferHelper.getBooleanData(KEY_REGISTRATION_COMPLETED);
    }

    public static void setRegistrationCompleted(boolean completed) {
        SharePreferHelper.putBooleanData(KEY_REGISTRATION_COMPLETED, completed);
    }

    public boolean getCompleteVisitorRegister() {
        return isRegistered();
    }

    /** Registration deferred ("fill in later"), i.e. a pre-registration-later session. */
    public static void setFillInfoLater(boolean later) {
        SharePreferHelper.putBooleanData(KEY_FILL_INFO_LATER, later);
    }

    public static boolean isPreRegistrationLater() {
        return SharePreferHelper.getBooleanData(KEY_FILL_INFO_LATER);
    }

    public static void setFirstLogin(boolean first) {
        SharePreferHelper.putBooleanData(KEY_FIRST_LOGIN, first);
    }

    public static void saveLoginFlag(boolean first) {
        setFirstLogin(first);
    }

    public static void setWhereEnter(boolean whereEnter) {
        SharePreferHelper.putBooleanData(KEY_WHERE_ENTER, whereEnter);
    }

    public static void setLoginNow(boolean now) {
        SharePreferHelper.putBooleanData(KEY_LOGIN_NOW, now);
    }

    /** A live (logged-in) session exists. */
    public static boolean isEnabled() {
        return isLogin();
    }
}
