package com.brivomex.imaster.exhibit.data;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * The user returned by login/registration while the flow is not finished (not yet the current
 * user of {@link UserOptHelper}). Kept in memory and in preferences (key {@value #SP_KEY}), so a
 * restart in the middle of a registration still finds it.
 */
public class UserTemHelper {

    public static final String SP_KEY = "temUserInfo";
    private static final UserTemHelper INSTANCE = new UserTemHelper();
    private UserInfoNew mTemUserInfo;

    public static UserTemHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return the temporary user, or null
     */
    public synchronized UserInfoNew getTemUserInfo() {
        if (mTemUserInfo == null && BaseApp.getApp() != null) {
            String json = (String) SpUtils.get(BaseApp.getApp(), SP_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    mTemUserInfo = JsonUtils.fromJson(json, UserInfoNew.class);
                } catch (Exception e) {
                    mTemUserInfo = null;
                }
            }
        }
        return mTemUserInfo;
    }

    public synchronized void updateTemUserInfo(UserInfoNew userInfo) {
        mTemUserInfo = userInfo;
        if (BaseApp.getApp() != null) {
            if (userInfo == null) {
                SpUtils.remove(BaseApp.getApp(), SP_KEY);
            } else {
                SpUtils.put(BaseApp.getApp(), SP_KEY, JsonUtils.toJson(userInfo));
            }
        }
    }

    public synchronized void clearTemUserInfo() {
        updateTemUserInfo(null);
    }
}
