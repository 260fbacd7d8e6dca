package com.brivomex.imaster.exhibit.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import java.util.HashSet;
import java.util.Set;

/**
 * Push tags (live reminders subscribe to "live" + id and to the activity id) and the per-user
 * prefix of uploaded file names.
 * No push SDK is part of this build, so the subscribed tags are kept in the app's own preferences;
 * {@link #getTags} gives them to whatever delivers the reminders.
 */
public final class PushTagUtils {

    private static final String PREFS = "push_tags";
    private static final String KEY_TAGS = "tags";

    private PushTagUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The tags subscribed so far (a copy). */
    public static Set<String> getTags(Context context) {
        if (context == null) {
            return new HashSet<>();
        }
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<>()));
    }

    /** Subscribes to tag; empty tags are ignored. */
    public static void addTag(Context context, String tag) {
        if (context == null || TextUtils.isEmpty(tag)) {
            return;
        }
        Set<String> tags = getTags(context);
        if (tags.add(tag)) {
            prefs(context).edit().putStringSet(KEY_TAGS, tags).apply();
        }
    }

    /** Unsubscribes from tag. */
    public static void removeTag(Context context, String tag) {
        if (context == null || TextUtils.isEmpty(tag)) {
            return;
        }
        Set<String> tags = getTags(context);
        if (tags.remove(tag)) {
            prefs(context).edit().putStringSet(KEY_TAGS, tags).apply();
        }
    }

    /**
     * Prefix of the names of files the current user uploads: "android/" + exhibition id + "/" +
     * user account id + "/", so names of different users never collide. "" with no user.
     */
    public static String getPrefix(Context context) {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        if (user == null || TextUtils.isEmpty(user.getUserAccountId())) {
            return "";
        }
        String exhibitionId = user.getExhibitionId();
        return "android/" + (TextUtils.isEmpty(exhibitionId) ? "" : exhibitionId + "/")
                + user.getUserAccountId() + "/";
    }
}
