/*
 * Fills the activity's title string from resources when bound; no views are looked up, so unbind
 * has nothing to release.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;

public class NotifyListActivity_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public NotifyListActivity_ViewBinding(NotifyListActivity target, View source) {
        // Delegates to the context constructor using the given view's context, so both
        // constructors set the same title.
        this(target, source.getContext());
    }

    @UiThread
    public NotifyListActivity_ViewBinding(NotifyListActivity target, Context context) {
        target.mTitleName = context.getResources()
                .getString(R.string.notify_detail_list_title);
    }

    @CallSuper
    @Override
    public void unbind() {
    }
}
