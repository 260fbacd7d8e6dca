package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * Persistent store of the logged-in user: the single user row of the local database.
 * Every change also drops the copy cached by {@link UserHelper}.
 */
public class UserOptHelper {

    private static final UserOptHelper INSTANCE = new UserOptHelper();

    public static UserOptHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return the stored user, or null when none is logged in
     */
    public UserInfoNew getUserInfo() {
        if (BaseApp.getApp() == null) {
            // No application context yet (before BaseApp.initApp): nobody can be stored.
            return null;
        }
        return GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
    }

    /** Stores the user as the current one (replacing the previous). */
    public void updateUserInfo(UserInfoNew userInfo) {
        if (userInfo == null) {
            return;
        }
        GreenDaoManager.getInstance().getSession().getUserInfoNewDao().insertOrReplace(userInfo);
        UserHelper.getInstance().release();
    }

    public void clearUserInfo() {
        GreenDaoManager.getInstance().getSession().getUserInfoNewDao().deleteAll();
        UserHelper.getInstance().release();
    }
}
