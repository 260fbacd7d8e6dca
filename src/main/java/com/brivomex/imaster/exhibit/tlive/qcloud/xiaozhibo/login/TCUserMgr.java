package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.IMLVBLiveRoomListener;

/**
 * The user's identity in the live room: user id and the signature the server issued for it.
 * Logging in keeps both for the live screens; the live SDK itself (pusher, player, room chat) has no
 * runtime here, so the login is the app-side part: a user and a signature must be present.
 */
public class TCUserMgr {

    public static final int ERROR_NO_USER = -1;
    public static final int ERROR_NO_SIGNATURE = -2;

    private static final TCUserMgr INSTANCE = new TCUserMgr();

    private String userId;
    private String userSig;
    private String nickName;
    private String avatar;
    private boolean loggedIn;

    private TCUserMgr() {
    }

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the current app user into the live room with userSig. Errors: {@link #ERROR_NO_USER} when
     * nobody is logged into the app, {@link #ERROR_NO_SIGNATURE} for an empty signature.
     */
    public synchronized void loginMLVB(String userSig, IMLVBLiveRoomListener.LoginCallback callback) {
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        String id = userInfo == null ? null : userInfo.getUserAccountId();
        if (TextUtils.isEmpty(id)) {
            loggedIn = false;
            if (callback != null) {
                callback.onError(ERROR_NO_USER, "no user logged in");
            }
            return;
        }
        if (TextUtils.isEmpty(userSig)) {
            loggedIn = false;
            if (callback != null) {
                callback.onError(ERROR_NO_SIGNATURE, "empty user signature");
            }
            return;
        }
        this.userId = id;
        this.userSig = userSig;
        this.nickName = UserHelper.getInstance().isAudience() ? userInfo.getName() : userInfo.getExhibitorName();
        this.avatar = userInfo.getHeadImage();
        this.loggedIn = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void logout() {
        userId = null;
        userSig = null;
        nickName = null;
        avatar = null;
        loggedIn = false;
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getUserSig() {
        return userSig;
    }

    public synchronized String getNickName() {
        return nickName;
    }

    public synchronized String getAvatar() {
        return avatar;
    }
}
