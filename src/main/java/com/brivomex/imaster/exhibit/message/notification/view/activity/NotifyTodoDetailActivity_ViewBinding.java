/*
 * Fills the activity's two view fields by id and its two string fields from resources. unbind
 * clears the view fields and the target, and a second unbind throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.message.notification.view.widget.NoticeTodoView;

public class NotifyTodoDetailActivity_ViewBinding implements Unbinder {

    private NotifyTodoDetailActivity target;

    @UiThread
    public NotifyTodoDetailActivity_ViewBinding(NotifyTodoDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name appears in its error message.
        target.mTextNoticeTime = Utils.findRequiredViewAsType(source,R.id.tv_notice_todo_detail_time,"field 'mTextNoticeTime'",TextView.class);
        target.mNoticeView = Utils.findRequiredViewAsType(source,R.id.nv_notice_todo_content,"field 'mNoticeView'",NoticeTodoView.class);
        
        // Strings are resolved through the source view's context.
        Resources res = source.getContext().getResources();
        target.mSubTitle = res.getString(R.string.notify_todo_detail_title);
        target.mGuideTitle = res.getString(R.string.notify_todo_detail_guide_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyTodoDetailActivity source = target;
        if (source == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Only the view fields are nulled. The two bound strings stay on the activity.
        source.mTextNoticeTime = null;
        source.mNoticeView = null;
    }

}
