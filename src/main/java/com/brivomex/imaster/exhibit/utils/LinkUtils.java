/*
 * Copies a URL to the system clipboard as plain text and confirms with a toast. An empty URL or an
 * unavailable clipboard leaves the clipboard untouched and shows nothing.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivomex.imaster.baoli.R;

/**
 * "Copy link" share action.
 */
public class LinkUtils {

    /** Puts the URL on the clipboard and confirms with a toast. */
    public static void copyLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // "link" is the clip's user-visible label; the URL is its only item.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", url));
        Toast.makeText(context, R.string.utils_link_copied, Toast.LENGTH_SHORT).show();
    }

    public static void openLink(Context context, String url) {
        // Copies rather than opening a viewer, with copyLink's checks.
        copyLink(context, url);
    }
}
