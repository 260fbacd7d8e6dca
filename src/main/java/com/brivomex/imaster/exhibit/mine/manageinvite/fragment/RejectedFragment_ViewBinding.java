/*
 * Connects RejectedFragment to its inflated layout. The constructor looks up the required
 * RecyclerView and assigns it to the fragment. unbind clears the field once and rejects any later
 * call.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

/**
 * 已拒绝界面
 */
public class RejectedFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the binding as finished.
     */
    private RejectedFragment target;

    @UiThread
    public RejectedFragment_ViewBinding(RejectedFragment target, View source) {
        this.target = target;

        // Throws when the layout lacks rv_rejected or that view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rejected, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RejectedFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
