package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.splash.view.GuideActivity;
import com.brivomex.imaster.exhibit.widget.dialog.ExitDialog;
import com.brivomex.imaster.moblib.MobManager;
import com.hyphenate.chat.EMClient;

/**
 * Local sign-out, and the "session over, log in again" exit.
 */
public class ExitHelper implements ExitDialog.OnExitListener {

    /**
     * Signs out on this device: the token, login state and stored user are cleared, the
     * in-memory session is dropped and the chat account logged out. Callers open the next screen.
     */
    public void logout(Context context) {
        // The exhibition is kept so the login page can offer it again.
        String exhibitionId = UserHelper.getInstance().getExhibitionId();
        SharePreferHelper.loginOut();
        UserTemHelper.getInstance().clearTemUserInfo();
        UserHelper.getInstance().release();
        AppConfig.token = "";
        AppConfig.exhibitionId = exhibitionId == null ? "" : exhibitionId;
        UserSessionUtils.setRegistrationCompleted(false);
        UserSessionUtils.setFillInfoLater(false);
        if (MobManager.getInstance().isLoggedIn()) {
            EMClient.getInstance().logout(true);
        }
        EventBusHelper.postLoginStateChanged();
    }

    /**
     * Signs out, then opens the login page for the same exhibition (the guide on a first run)
     * and closes the activity.
     */
    @Override
    public void onExit(Activity activity) {
        if (activity == null) {
            return;
        }
        String exhibitionId = UserHelper.getInstance().getExhibitionId();
        logout(activity);
        Intent intent;
        if (SharePreferHelper.getGuideHasShown()) {
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("exhid", exhibitionId);
        } else {
            intent = new Intent(activity, GuideActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
