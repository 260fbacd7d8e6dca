package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * EventBus access for screens, plus the "login state / user info changed" notifications.
 */
public class EventBusHelper {

    /** MessageEvent code posted when the login state changed. */
    public static final int EVENT_LOGIN_STATE_CHANGED = 10;
    /** MessageEvent code posted when the stored user info changed. */
    public static final int EVENT_USER_INFO_CHANGED = 11;
    /** Broadcast the screens showing user data listen to. */
    public static final String ACTION_USER_INFO_UPDATE = "com.user.info.update";

    /**
     * Registers once: EFBaseActivity already registers every activity, and EventBus throws on a
     * second registration. An object without @Subscribe methods is skipped.
     */
    public static void register(Object subscriber) {
        if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** The login state changed: drop the cached user and tell the screens. */
    public static void postLoginStateChanged() {
        UserHelper.getInstance().release();
        EventBus.getDefault().post(new MessageEvent(EVENT_LOGIN_STATE_CHANGED));
        sendUserInfoBroadcast();
    }

    public static void postLoginEvent() {
        postLoginStateChanged();
    }

    /** The stored user changed: drop the cached user and tell the screens. */
    public static void notifyUserInfoChanged() {
        UserHelper.getInstance().release();
        EventBus.getDefault().post(new MessageEvent(EVENT_USER_INFO_CHANGED));
        sendUserInfoBroadcast();
    }

    public static void clearLoginCache() {
        notifyUserInfoChanged();
    }

    private static void sendUserInfoBroadcast() {
        if (App.getInstance() != null) {
            BroadcastHelper.getInstance().send(App.getInstance(), ACTION_USER_INFO_UPDATE);
        }
    }
}
