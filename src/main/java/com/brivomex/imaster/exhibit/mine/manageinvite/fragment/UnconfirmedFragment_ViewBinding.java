/*
 * Binds UnconfirmedFragment to its inflated layout. The constructor stores the required
 * RecyclerView and the loading string, resolved through the source view's context resources, in
 * the fragment's fields. unbind clears only the RecyclerView and refuses to run twice.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

/**
 * 未确认界面
 */
public class UnconfirmedFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the binding as used.
     */
    private UnconfirmedFragment target;

    @UiThread
    public UnconfirmedFragment_ViewBinding(UnconfirmedFragment target, View source) {
        this.target = target;

        // Throws when rv_unconfirmed is missing from the layout or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_unconfirmed, "field 'mRecyclerView'", RecyclerView.class);

        Resources res = source.getContext().getResources();
        // Read once at bind time. unbind does not clear this field.
        target.mTipLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnconfirmedFragment target = this.target;
        // A repeated unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
