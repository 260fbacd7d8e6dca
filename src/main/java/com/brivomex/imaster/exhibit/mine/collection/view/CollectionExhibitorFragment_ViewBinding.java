/*
 * Attaches CollectionExhibitorFragment to its layout by looking up its list, three toolbar labels
 * and the no-data layout, and by routing taps on the filter icon to onHandleFilter. unbind clears
 * those fields and detaches the click listener, and may run only once.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionExhibitorFragment_ViewBinding implements Unbinder {
    private CollectionExhibitorFragment target;

    /**
     * Kept so that unbind can remove the click listener from the filter icon.
     */
    private View filterClickView;

    @UiThread
    public CollectionExhibitorFragment_ViewBinding(CollectionExhibitorFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type, naming the field in the
        // error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_exhibitor, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvGuanZhuDu = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_guanzhudu, "field 'mTvGuanZhuDu'", TextView.class);
        target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_video, "field 'mTvVideo'", TextView.class);
        target.mTvAZ = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_az, "field 'mTvAZ'", TextView.class);
        // The no-data layout id comes from a different R class than the other ids, matching the
        // field's own binding annotation.
        target.llNoneDataRoot = Utils.findRequiredViewAsType(source, com.lzy.imagepicker.R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "method 'onHandleFilter'");
        filterClickView = view;
        // The debouncing listener drops taps that arrive too close together before onHandleFilter
        // is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHandleFilter(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionExhibitorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvGuanZhuDu = null;
        target.mTvVideo = null;
        target.mTvAZ = null;
        target.llNoneDataRoot = null;

        // Clearing the listener drops its reference to the fragment from a view that may outlive
        // this binding.
        filterClickView.setOnClickListener(null);
        filterClickView = null;
    }
}
