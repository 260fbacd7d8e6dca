package com.brivomex.imaster.exhibit.common.presenter;

import android.content.Context;

/**
 * Presenter of the call-listening part of the call screen. The screen itself reacts to the end
 * of a call (MessageEvent 8), so this one only keeps the screen's context.
 */
public class ListenPresenter {

    private final Context context;

    public ListenPresenter(Context context) {
        this.context = context;
    }
}
