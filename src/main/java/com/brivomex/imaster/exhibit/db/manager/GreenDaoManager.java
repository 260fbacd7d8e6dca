package com.brivomex.imaster.exhibit.db.manager;

import android.content.Context;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.db.dao.AppDbHelper;
import com.brivomex.imaster.exhibit.db.dao.DaoSession;

/**
 * Entry to the app's local database (file {@value AppDbHelper#DB_NAME}): the current user row and
 * the IM conversation display info.
 */
public class GreenDaoManager {

    private static volatile GreenDaoManager sInstance;
    private DaoSession mSession;
    private Context mContext;

    public static GreenDaoManager getInstance() {
        if (sInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (sInstance == null) {
                    sInstance = new GreenDaoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return the session on the application's database (re-opened when the application changed)
     */
    public synchronized DaoSession getSession() {
        Context app = BaseApp.getApp();
        if (mSession == null || (app != null && app != mContext)) {
            mContext = app;
            if (app == null) {
                throw new IllegalStateException("application not initialised");
            }
            mSession = new DaoSession(new AppDbHelper(app));
        }
        return mSession;
    }
}
