/*
 * Fills the activity's bound fields: the three views are looked up by id in the given root view
 * and cast, and the five strings are read from that view's resources. unbind clears the target
 * reference and the three view fields, so it can run only once per binding.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoFrameLayout;

public class NotifyInviteDetailActivity_ViewBinding implements Unbinder {
    private NotifyInviteDetailActivity target;

    @UiThread
    public NotifyInviteDetailActivity_ViewBinding(NotifyInviteDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given type, so a layout mismatch surfaces at bind time.
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.message_tv_notify_detail_content, "field 'mTextContent'", TextView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.message_tv_notify_detail_time, "field 'mTextTime'", TextView.class);
        target.mFrameStatus = Utils.findRequiredViewAsType(source, R.id.fl_notice_invite_status, "field 'mFrameStatus'", AutoFrameLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mStrConfirmed = res.getString(R.string.notify_todo_detail_had_confirmed);
        target.mStrDeclined = res.getString(R.string.notify_todo_detail_had_declined);
        target.mStrLoading = res.getString(R.string.dialog_loding);
        target.mTitleName = res.getString(R.string.notify_detail_title);
        target.mTipHandleSuccess = res.getString(com.lzy.imagepicker.R.string.base_handle_success);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyInviteDetailActivity target = this.target;
        if (target == null) {
            // A second unbind reaches this check because target is set to null just below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextContent = null;
        target.mTextTime = null;
        target.mFrameStatus = null;
    }
}
