package com.brivomex.imaster.moblib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Facade of the IM module: SDK start-up, login state and the nickname/avatar cache of the
 * accounts shown in chats.
 */
public class MobManager {

    private static final MobManager INSTANCE = new MobManager();

    private final UserManager mUserManager = new UserManager();
    private Context mContext;
    private Class<?> mMainActivity;
    private String mEnvironment;
    private boolean mDebug;

    public static MobManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the IM SDK.
     *
     * @param debug        debug logging of the module
     * @param mainActivity screen opened from chat notifications
     * @param env          server environment name ("online")
     */
    public synchronized void init(Context context, boolean debug, Class<?> mainActivity, String env) {
        if (context == null) {
            return;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDebug = debug;
        mMainActivity = mainActivity;
        mEnvironment = env;
        if (!EMClient.getInstance().isSdkInited()) {
            EMOptions options = new EMOptions();
            options.setAutoLogin(true);
            EMClient.getInstance().init(mContext, options);
        }
        EMClient.getInstance().addConnectionListener(mConnectionListener);
    }

    /** A session the chat server ended goes to the screens as the action EFBaseActivity listens for. */
    private final EMConnectionListener mConnectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int errorCode) {
            String action = errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE ? "conflict"
                    : errorCode == EMError.USER_REMOVED ? "account_removed"
                    : errorCode == EMError.USER_KICKED_BY_CHANGE_PASSWORD ? "kicked_by_change_password"
                    : errorCode == EMError.USER_KICKED_BY_OTHER_DEVICE ? "kicked_by_another_device" : null;
            if (action != null && mContext != null) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(action));
            }
        }
    };

    public boolean isInited() {
        return mContext != null && EMClient.getInstance().isSdkInited();
    }

    /** @return true when an IM user is logged in */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isSdkInited() && EMClient.getInstance().isLoggedInBefore();
    }

    /** Logs in to the IM as the account, unless it is logged in already; a failure is logged. */
    public void login(String account, String password) {
        if (TextUtils.equals(account, EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EMClient.getInstance().login(account, password, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.error("IM login of " + account + " failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public Class<?> getMainActivity() {
        return mMainActivity;
    }

    public String getEnvironment() {
        return mEnvironment;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public UserManager getUserManager() {
        return mUserManager;
    }

    /** Registers the accounts so chats can show them (profiles filled as they become known). */
    public void loadUserProfiles(String[] accounts) {
        if (accounts == null) {
            return;
        }
        for (String account : accounts) {
            mUserManager.ensure(account);
        }
    }

    /**
     * Nicknames and avatars by IM account (lower case), including the current user's.
     */
    public static class UserManager {

        /** Nickname and avatar URL of one account. */
        public static class Profile {
            public final String account;
            public String nick;
            public String avatar;

            Profile(String account) {
                this.account = account;
            }
        }

        private final Map<String, Profile> mProfiles = new HashMap<>();
        private int mVersion;

        synchronized Profile ensure(String account) {
            if (TextUtils.isEmpty(account)) {
                return null;
            }
            String key = account.toLowerCase();
            Profile p = mProfiles.get(key);
            if (p == null) {
                p = new Profile(key);
                mProfiles.put(key, p);
            }
            return p;
        }

        public synchronized Profile getProfile(String account) {
            return TextUtils.isEmpty(account) ? null : mProfiles.get(account.toLowerCase());
        }

        public synchronized void setProfile(String account, String nick, String avatar) {
            Profile p = ensure(account);
            if (p != null) {
                if (nick != null) p.nick = nick;
                if (avatar != null) p.avatar = avatar;
            }
        }

        public void setCurrentUserNick(String account, String nick) {
            setProfile(account, nick, null);
        }

        public void setCurrentUserAvatar(String account, String avatar) {
            setProfile(account, null, avatar);
        }

        /** Marks the profiles as changed, so open chats redraw names and avatars. */
        public synchronized void refresh() {
            mVersion++;
        }

        public synchronized int getVersion() {
            return mVersion;
        }
    }
}
