/*
 * Looks up the sponsor detail's time and content text views on bind and stores them in the
 * activity; unbind nulls those fields and the held activity.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class NotifySponsorDetailActivity_ViewBinding implements Unbinder {

    private NotifySponsorDetailActivity target;

    @UiThread
    public NotifySponsorDetailActivity_ViewBinding(NotifySponsorDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout has no view with that id or the view is not a TextView.
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.message_tv_notify_detail_time, "field 'mTextTime'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.message_tv_notify_detail_content, "field 'mTextContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotifySponsorDetailActivity target = this.target;
        // A cleared target marks the binding as already released, so a repeated unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTextTime = null;
        target.mTextContent = null;
    }
}
