/*
 * Fills StatusFragment's bound fields from its inflated view and resources, and clears the view
 * fields again on unbind.
 */
package com.brivomex.imaster.exhibit.online.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class StatusFragment_ViewBinding implements Unbinder {
    private StatusFragment target;

    @UiThread
    public StatusFragment_ViewBinding(StatusFragment target, View view) {
        this.target = target;

        // Both lookups are required, so a layout missing either id, or holding a view of another
        // type, fails here instead of leaving a null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_my_meeting_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(view, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
        Context context = view.getContext();
        Resources res = context.getResources();
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);

    }

    @Override
    @CallSuper
    public void unbind() {
        StatusFragment target = this.target;
        // A second unbind throws because target was set to null the first time. Only the two view
        // fields are cleared; mNetWorkUnused keeps its text.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
