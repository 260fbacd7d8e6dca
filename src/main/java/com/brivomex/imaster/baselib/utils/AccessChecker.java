package com.brivomex.imaster.baselib.utils;

import android.content.Context;

import com.brivomex.imaster.exhibit.utils.ActionGuard;

/**
 * Whether the current user may use a member-only function (data export): logged in and not a
 * guest. When not, ActionGuard shows its login prompt.
 */
public class AccessChecker {

    public static boolean check(Context context) {
        return !ActionGuard.isBlocked(context);
    }
}
