package com.brivomex.imaster.exhibit.base;

import android.app.Activity;

import com.brivomex.imaster.exhibit.utils.EventBusHelper;

/**
 * {@link BaseFragment2} with the page names sent to the statistics: the page is the fragment's
 * class name, its source/title the host activity's.
 */
public abstract class BaseFragment3 extends BaseFragment2 {

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getTrackPage() {
        return getPageName();
    }

    public String getPageTitle() {
        Activity activity = getActivity();
        if (activity != null && activity.getTitle() != null && activity.getTitle().length() > 0) {
            return activity.getTitle().toString();
        }
        return getPageName();
    }

    public String getPageSource() {
        Activity activity = getActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    public String getTrackSource() {
        return getPageSource();
    }

    /** A destroyed page receives no more events (the pages register themselves on EventBus). */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
