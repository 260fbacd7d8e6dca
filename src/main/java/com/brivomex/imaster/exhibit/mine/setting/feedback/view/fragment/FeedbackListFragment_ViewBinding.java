/*
 * Fills FeedbackListFragment's refresh layout, list and state view from the fragment's root view,
 * and clears them on unbind.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class FeedbackListFragment_ViewBinding implements Unbinder {
    private FeedbackListFragment target;

    @UiThread
    public FeedbackListFragment_ViewBinding(FeedbackListFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent or the view has another type, and the field is
        // named in that error.
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_feedback_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_feedback_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_feedback_state_view, "field 'mEmptyView'", EFEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackListFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the fragment's view fields stay null until the next bind in onCreateView.
        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
