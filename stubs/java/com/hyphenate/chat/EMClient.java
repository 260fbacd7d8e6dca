/* Stand-in for the Hyphenate IM SDK (io.hyphenate:hyphenate-chat 3.9.2 is served, but its core is native code
 * that cannot load in a JVM, and no chat server is reachable): only the members this app calls, kept in memory. */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.superrtc.mediamanager.EMediaManager;

/**
 * Entry point of the chat SDK. It stands in for the chat server too: login checks the password of
 * an account registered here, then sets the current user, whose conversations live in memory until
 * logout.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    private Context context;
    private EMOptions options;
    private String currentUser;
    private String hmsPushToken;
    /** The chat server's accounts: user name to password. */
    private final java.util.Map<String, String> accounts = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.List<EMConnectionListener> connectionListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options != null ? options : new EMOptions();
        EMediaManager.setContext(this.context);
    }

    public synchronized boolean isSdkInited() {
        return context != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            if (context == null) {
                if (callback != null) {
                    callback.onError(1, "SDK not initialized");
                }
                return;
            }
            if (username == null || username.isEmpty()) {
                if (callback != null) {
                    callback.onError(101, "Invalid user name");
                }
                return;
            }
            if (password == null || !password.equals(accounts.get(username))) {
                if (callback != null) {
                    callback.onError(202, "User authentication failed");
                }
                return;
            }
            if (currentUser != null && !currentUser.equals(username)) {
                chatManager.clear();
            }
            currentUser = username;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Registers an account with the chat server (the app's backend does so for each of its users). */
    public void createAccount(String username, String pwd) {
        accounts.put(username, pwd);
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
            if (unbindToken) {
                hmsPushToken = null;
            }
        }
        chatManager.clear();
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * What the chat server does to this device when it ends its session (the account logged in
     * on another device, was removed, changed its password): the user is logged out here and the
     * connection listeners hear the reason (an {@link com.hyphenate.EMError} code).
     */
    public void disconnect(int errorCode) {
        logout(false);
        for (EMConnectionListener l : connectionListeners) {
            l.onDisconnected(errorCode);
        }
    }

    /** Keeps the Huawei push token for this device (there is no chat server to bind it to). */
    public synchronized void sendHMSPushTokenToServer(String token) {
        this.hmsPushToken = token;
    }
}
