/*
 * Binds the page's frame container into the activity's field and clears it again on unbind; the
 * activity is held only until unbind runs.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class NotifyPageActivity_ViewBinding implements Unbinder {

    private NotifyPageActivity target;

    @UiThread
    public NotifyPageActivity_ViewBinding(NotifyPageActivity target, View source) {
        this.target = target;
        // Throws if the layout has no view with this id or the view is not a FrameLayout.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_notify_content, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyPageActivity target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mFrameLayout = null;
    }
}
