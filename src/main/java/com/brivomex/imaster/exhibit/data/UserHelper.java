/*
 * Lazily loads the signed-in user's UserInfoNew from UserOptHelper into a process-wide singleton
 * and answers role and identity questions from that cached copy. The copy is fetched only while
 * the field is null, so after a user change release must run before the next query or the old user
 * is still reported. Per-account flags, first login and whether the status was queried, are kept
 * in SharedPreferences through SharePreferHelper with the account id as key. The static status
 * helpers compare a status string against the three constants.
 */
package com.brivomex.imaster.exhibit.data;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * 用户相关操作
 * 排除未登录对应的Action
 */
public class UserHelper {
    /** 审核通过*/
    public static final String USER_STATUS_APPROVE = "APPROVE";
    /** 待审核*/
    public static final String USER_STATUS_PENDING = "PENDING";
    /** 审核不通过*/
    public static final String USER_STATUS_DISAPPROVE = "DISAPPROVE";
    private static UserHelper sUserHelper;

    /**
     * Cached user; null means not yet loaded or released, and readers go through ensureUserInfo to
     * refill it.
     */
    private volatile UserInfoNew mUserInfo;
    /**
     * Cached inverse of the isUserFirstLoggedIn answer; null forces a fresh read from preferences.
     */
    private Boolean mIsUserLoggedIn;

    private UserHelper() {
    }

    public static boolean isNeedQueryUserStatus() {
        return false;
    }

    private void ensureUserInfo() {
        //为空时才获取
        if (mUserInfo == null) {
            // If UserOptHelper has no user either, the field stays null and the next call tries
            // again.
            mUserInfo = UserOptHelper.getInstance().getUserInfo();
        }
    }

    public void release() {
        //退出登录释放
        if (mUserInfo != null) {
            // Dropping both caches makes the next query reload the user and the first-login flag.
            mUserInfo = null;
        }
        if (mIsUserLoggedIn != null) {
            mIsUserLoggedIn = null;
        }
    }

    public static UserHelper getInstance() {
        if (sUserHelper == null) {
            // The second null check inside the lock stops a thread that waited on it from
            // replacing an instance another thread just created.
            synchronized (UserHelper.class) {
                if (sUserHelper == null) {
                    sUserHelper = new UserHelper();
                }
            }
        }
        return sUserHelper;
    }

    /**
     * 是否观众
     */
    public boolean isAudience() {
        ensureUserInfo();
        if (mUserInfo != null) {
            // Only the exact subject type "VISITOR" counts; a null subject type gives false.
            if (TextUtils.equals(mUserInfo.getSubjectType(), "VISITOR")) {
                return true;
            }
        } else {
            LogUtils.error("UserInfo is null");
        }
        return false;
    }

    /**
     * 是否tourist
     */
    public boolean isTouristUser() {
        ensureUserInfo();
        if (mUserInfo == null) {
            return false;
        }
        // A null touristUser flag is treated as false so unboxing never sees null.
        return mUserInfo.getTouristUser() != null ? mUserInfo.getTouristUser() : false;
    }

    public boolean isOverSeasVisitor() {
        boolean isTrue = false;
        ensureUserInfo();
        if (mUserInfo != null) {
            Integer countryid = mUserInfo.getCountryId();
            if (countryid != null) {
                // Needs both a VISITOR subject type and a country id other than 86; e.g. country 1
                // gives true, while a null country id gives false without checking the type.
                if (TextUtils.equals(mUserInfo.getSubjectType(), "VISITOR") && countryid != 86) {
                    isTrue = true;
                }
            }
        } else {
            LogUtils.error("UserInfo is null");
        }
        return isTrue;
    }

    public String getExhibitionId() {
        ensureUserInfo();
        if (mUserInfo != null) {
            return mUserInfo.getExhibitionId();
        }
        LogUtils.error("用户信息 为空");
        // Callers get "" rather than null when no user is loaded.
        return "";
    }

    /**
     * 是否二维码可用
     */
    public boolean isUserQREnable() {
        ensureUserInfo();
        if (mUserInfo == null) {
        }
        return false;
    }

    public boolean isUserFirstLoggedIn() {
        // With no user loaded the cache becomes false and stays so until release, even if a user
        // loads later.
        if (mIsUserLoggedIn == null) {//有可能已经在其他地方清掉了 为空重新获取
            UserInfoNew userInfo = getUserInfo();
            if (userInfo != null) {
                // The account id itself is the preference key; it reads false until
                // markUserLoggedIn writes true.
                mIsUserLoggedIn = SharePreferHelper.getBooleanData(userInfo.getUserAccountId());
            } else {
                mIsUserLoggedIn = false;
            }
        }
        // Inverted: an account never marked returns true, as does the case with no user.
        return !mIsUserLoggedIn;
    }

    /**
     * 标记用户已经登录过
     */
    public void markUserLoggedIn() {
        UserInfoNew userInfo = getUserInfo();
        if (userInfo != null) {
            // With an empty account id putBooleanData writes nothing, though the cache below is
            // still set to true for this session.
            SharePreferHelper.putBooleanData(userInfo.getUserAccountId(), true);
            mIsUserLoggedIn = true;
        }
    }


    /**
     * 登录后第一次进来标记为已查询过用户状态
     */
    public void markUserPendingStatusRecord() {
        UserInfoNew userInfo = getUserInfo();
        if (userInfo != null) {
            String accountId = userInfo.getUserAccountId();
            // The "_status" suffix keeps this flag apart from the first-login flag stored under
            // the bare account id; e.g. account "A1" uses "A1_status".
            SharePreferHelper.putBooleanData(accountId + "_status", true);//这里保存的是是否查询过
            LogUtils.debug("用户信息 markUserPendingStatusRecord：" + accountId);
        }
    }


    public boolean isUserPendingStatusRecord() {
        UserInfoNew userInfo = getUserInfo();
        if (userInfo != null) {
            String accountId = userInfo.getUserAccountId();
            boolean boolean_status = SharePreferHelper.getBooleanData(accountId + "_status");
            LogUtils.debug("获取用户信息状态 markUserPendingStatusRecord：" + accountId + ": " + boolean_status);
            return !boolean_status;//从来没查询过返回true
        } else {
            // With no user the answer is true, the same as for an account never queried.
            return true;
        }
    }

    public UserInfoNew getUserInfo() {
        ensureUserInfo();
        return mUserInfo;
    }

    public String getIMAccount() {
        ensureUserInfo();
        if (mUserInfo != null) {
            return mUserInfo.getEasemobAccount();
        }
        LogUtils.error("UserInfo is null");
        return "";
    }

    public void updateUserAuditingStatus(String auditingStatus) {
        ensureUserInfo();
    }

    /**
     * 获取审核状态是否通过
     */
    public static boolean isUserStatusApprove(String status) {
        // TextUtils.equals is null-safe, so a null status returns false here and in the two checks
        // below.
        return TextUtils.equals(USER_STATUS_APPROVE, status);
    }

    /**
     * 获取审核状态是否代审核状态
     */
    public static boolean isUserStatusPending(String status) {
        return TextUtils.equals(USER_STATUS_PENDING, status);
    }

    /**
     * 获取审核状态是否为审核不通过状态
     */
    public static boolean isUserStatusDisApprove(String status) {
        return TextUtils.equals(USER_STATUS_DISAPPROVE, status);
    }
}
