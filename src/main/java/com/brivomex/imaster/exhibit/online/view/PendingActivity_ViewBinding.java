/*
 * Binds PendingActivity's refresh layout, empty view and list by id, and fills its mNetWorkUnused
 * string from resources. unbind nulls the three view fields and works only once. No click
 * listeners are attached here, so there are no views to detach.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;

public class PendingActivity_ViewBinding implements Unbinder {
    private PendingActivity target;

    @UiThread
    public PendingActivity_ViewBinding(PendingActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_find_actor_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_meeting_content, "field 'mRecyclerView'", RecyclerView.class);
        // Resolved through source's context resources rather than looked up as a view; unbind
        // leaves this string set.
        target.mNetWorkUnused = source.getContext().getResources().getString(R.string.toast_none_netword_has_cache);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingActivity target = this.target;
        // target is nulled after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
    }
}
