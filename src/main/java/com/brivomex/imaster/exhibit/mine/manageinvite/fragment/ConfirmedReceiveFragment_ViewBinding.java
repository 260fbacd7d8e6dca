/*
 * Binds ConfirmedReceiveFragment to its inflated layout. The constructor finds the required
 * RecyclerView and stores it in the fragment's field, and unbind clears that field once and then
 * refuses later calls.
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
 * 已确认接受界面
 */
public class ConfirmedReceiveFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as used up.
     */
    private ConfirmedReceiveFragment target;

    @UiThread
    public ConfirmedReceiveFragment_ViewBinding(ConfirmedReceiveFragment target, View source) {
        this.target = target;

        // Throws if the layout has no rv_confirmed view or that view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_confirmed, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmedReceiveFragment target = this.target;
        // A repeated unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
