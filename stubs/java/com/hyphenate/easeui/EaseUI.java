/* Stand-in for hyphenate EaseUI 3.x (a source module, never published to a registry): only the members this app calls. */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;

import java.util.List;

/** Chat UI kit: initialises the chat SDK and shows a notification for received messages. */
public final class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Initialises the chat SDK and the notifier; returns false when already initialised. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (notifier != null) {
            return false;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMClient.getInstance().init(app, options);
        notifier = new EaseNotifier(app);
        final EaseNotifier messageNotifier = notifier;
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    messageNotifier.onNewMsg(message);
                }
            }
        });
        return true;
    }

    /** The notifier, or null before init. */
    public synchronized EaseNotifier getNotifier() {
        return notifier;
    }
}
