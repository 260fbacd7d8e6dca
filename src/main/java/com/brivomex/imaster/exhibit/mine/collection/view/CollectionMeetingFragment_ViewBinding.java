/*
 * Attaches CollectionMeetingFragment to its layout by looking up its list and its no-data view,
 * and clears both in unbind, which may run only once.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.imagepicker.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionMeetingFragment_ViewBinding implements Unbinder {
    private CollectionMeetingFragment target;

    @UiThread
    public CollectionMeetingFragment_ViewBinding(CollectionMeetingFragment target, View source) {
        this.target = target;

        // The no-data id comes from the imagepicker R class and the list id from the app R class.
        // A missing or mistyped view throws.
        target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.brivomex.imaster.baoli.R.id.rv_mine_collection_meeting, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionMeetingFragment target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNoneDataRoot = null;
        target.mRecyclerView = null;
    }
}
