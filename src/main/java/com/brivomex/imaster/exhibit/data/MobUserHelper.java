package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.moblib.MobManager;

/**
 * IM identity of the current user.
 */
public class MobUserHelper {

    /**
     * @return the IM account of the logged-in user, "" when there is none
     */
    public static String getUserMobAccount() {
        UserInfoNew user = UserOptHelper.getInstance().getUserInfo();
        String account = user == null ? null : user.getEasemobAccount();
        return account == null ? "" : account;
    }

    /** Avatar shown for the current user in chats. */
    public static void setAvatar(String url) {
        MobManager.getInstance().getUserManager().setCurrentUserAvatar(getUserMobAccount(), url);
    }

    /** Nickname shown for the current user in chats. */
    public static void setUserNickName(String name) {
        MobManager.getInstance().getUserManager().setCurrentUserNick(getUserMobAccount(), name);
    }
}
