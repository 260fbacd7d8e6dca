package com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom;

/**
 * Callbacks of the live room (MLVB) component.
 */
public interface IMLVBLiveRoomListener {

    /** Result of logging into the live room. */
    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
