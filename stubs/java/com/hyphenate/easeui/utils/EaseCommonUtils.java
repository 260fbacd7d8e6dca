/* Stand-in for hyphenate EaseUI 3.x (a source module, never published to a registry): only the members this app calls. */
package com.hyphenate.easeui.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public final class EaseCommonUtils {

    private EaseCommonUtils() {
    }

    /** Chat type code to conversation type: 1 one-to-one chat, 2 group chat, anything else chat room. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }

    /** Class name of the activity on top of the current task, or "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return "";
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null ? top.getClassName() : "";
    }
}
