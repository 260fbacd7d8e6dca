/*
 * Fills the fragment's list, empty-state and refresh view fields by id from the given root view.
 * unbind nulls those fields and the target, and throws IllegalStateException if it is called
 * twice.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class MessageNotifyFragment_ViewBinding implements Unbinder {

    private MessageNotifyFragment target;

    @UiThread
    public MessageNotifyFragment_ViewBinding(MessageNotifyFragment target, View source) {
        this.target = target;
        // Each required lookup fails when the id is missing or the type differs, naming the field
        // in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.rv_message_notify_content,"field 'mRecyclerView'",RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source,R.id.ev_message_notify_empty,"field 'mEmptyView'",EFEmptyView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source,R.id.rl_message_notify_refresh,"field 'mRefreshView'",SwipeRefreshLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        MessageNotifyFragment source = target;
        // The target is cleared first, so any later unbind hits this check.
        if (source == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        source.mRecyclerView = null;
        source.mEmptyView = null;
        source.mRefreshView = null;
    }

}
