package com.brivomex.imaster.exhibit.data;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;

/**
 * Local display info of IM conversations (title and avatar by IM account), written before a chat
 * is opened so the chat and the message list can show who the other side is.
 */
public class EFDBHelper {

    public static void updateOrInsertIMConversation(String avatarUrl, String title, String imAccount) {
        if (TextUtils.isEmpty(imAccount)) {
            return;
        }
        GreenDaoManager.getInstance().getSession().getConversationDao()
                .insertOrReplace(imAccount.toLowerCase(), title, avatarUrl);
    }

    /**
     * @return {title, avatarUrl} stored for the account, or null
     */
    public static String[] getIMConversation(String imAccount) {
        if (TextUtils.isEmpty(imAccount)) {
            return null;
        }
        return GreenDaoManager.getInstance().getSession().getConversationDao().find(imAccount.toLowerCase());
    }
}
