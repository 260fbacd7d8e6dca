package com.brivomex.imaster.exhibit.mvp.presenter;

import android.app.Activity;

import com.brivomex.imaster.exhibit.utils.EventBusHelper;

/**
 * Start-up of the exhibition interaction page: subscribes the page to the app's events (the page
 * unsubscribes in onDestroy). Use as ExhibitionPresenter.with(activity).init().
 */
public class ExhibitionPresenter {

    private final Activity activity;

    private ExhibitionPresenter(Activity activity) {
        this.activity = activity;
    }

    public static ExhibitionPresenter with(Activity activity) {
        return new ExhibitionPresenter(activity);
    }

    public void init() {
        if (activity != null && !activity.isFinishing()) {
            EventBusHelper.register(activity);
        }
    }
}
