/*
 * Binds HistoryMeetingFragment's recycler view and empty view, reads its network toast string when
 * the fragment's view is bound, and clears the views on unbind.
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

public class HistoryMeetingFragment_ViewBinding implements Unbinder {
    private HistoryMeetingFragment target;

    @UiThread
    public HistoryMeetingFragment_ViewBinding(HistoryMeetingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_meeting_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);

        // The string is read once, at bind time, from the resources of the bound view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoryMeetingFragment target = this.target;
        // Clearing target first makes a repeated unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are nulled; mNetWorkUnused keeps its text after unbind.
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
