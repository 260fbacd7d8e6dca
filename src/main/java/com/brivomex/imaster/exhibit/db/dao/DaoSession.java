/*
 * Created by GreenDaoManager for each AppDbHelper it opens. Both DAOs receive that same helper, so
 * they read and write one database file.
 */
package com.brivomex.imaster.exhibit.db.dao;

/**
 * The DAOs of the app's database.
 */
public class DaoSession {

    private final UserInfoNewDao mUserInfoNewDao;
    private final ConversationDao mConversationDao;

    public DaoSession(AppDbHelper helper) {
        mUserInfoNewDao = new UserInfoNewDao(helper);
        mConversationDao = new ConversationDao(helper);
    }

    public UserInfoNewDao getUserInfoNewDao() {
        return mUserInfoNewDao;
    }

    public ConversationDao getConversationDao() {
        return mConversationDao;
    }
}
