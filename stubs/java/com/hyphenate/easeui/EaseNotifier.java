/* Stand-in for hyphenate EaseUI 3.x (a source module, never published to a registry): only the members this app calls. */
package com.hyphenate.easeui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.HashSet;
import java.util.Set;

/** The chat-message notification: one notification summing up the new messages since the last reset. */
public class EaseNotifier {

    private static final int NOTIFY_ID = 0x0173;
    private static final String CHANNEL_ID = "hyphenate_chat_notification";

    private final Context context;
    private final NotificationManager manager;
    private final Set<String> senders = new HashSet<>();
    private int count;

    EaseNotifier(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Shows (or updates) the notification for a received message. */
    public synchronized void onNewMsg(EMMessage message) {
        if (manager == null || message == null) {
            return;
        }
        count++;
        if (message.getFrom() != null) {
            senders.add(message.getFrom());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        String text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(senders.size() + " contacts sent " + count + " messages")
                .setContentText(message.getFrom() + ": " + text)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, launch, flags));
        }
        // Unlike EaseUI's notifier, which also vibrates and plays a tone for a new message, this
        // stub only posts or updates the notification.
        manager.notify(NOTIFY_ID, builder.build());
    }

    /** Clears the chat notification and its counts. */
    public synchronized void reset() {
        count = 0;
        senders.clear();
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }
}
