package com.brivomex.imaster.exhibit.chat.media;

import com.brivomex.imaster.exhibit.data.SharePreferHelper;

/**
 * Unread notice count shown on the Message tab; kept in SharePreferHelper so it survives restarts.
 * Writers broadcast "com.message.list.update" afterwards so the badge is redrawn.
 */
public class UnreadCounter {

    private UnreadCounter() {
    }

    public static void setCount(int count) {
        SharePreferHelper.putUnReadNoticeCount(Math.max(count, 0));
    }

    public static int getCount() {
        return SharePreferHelper.getUnReadNoticeCount();
    }
}
