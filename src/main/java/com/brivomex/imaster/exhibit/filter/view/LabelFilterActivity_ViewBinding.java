/*
 * Connects LabelFilterActivity's annotated fields and click handler to the inflated layout, and
 * disconnects them later. The constructor looks up each required view and routes both buttons to
 * onChoice through a debouncing listener. It also loads the tip string. unbind() clears the view
 * fields and the button listeners, and a second call throws.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class LabelFilterActivity_ViewBinding implements Unbinder {
    private LabelFilterActivity target;
    private View viewConfirm;
    private View viewReset;

    @UiThread
    public LabelFilterActivity_ViewBinding(final LabelFilterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is absent or has a different view type; the quoted text
        // names the field in that error.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.dl_label_filter_root, "field 'mRootView'", AutoLinearLayout.class);
        target.mActivityRootView = Utils.findRequiredViewAsType(source, R.id.ll_label_filter_root, "field 'mActivityRootView'", AutoLinearLayout.class);

        target.tagLevelTwo = Utils.findRequiredViewAsType(source, R.id.tfl_item_filter_label_level_two, "field 'tagLevelTwo'", TagFlowLayout.class);

        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_label_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_filter_confirm, "method 'onChoice'");
        viewConfirm = view;
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap cannot run onChoice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChoice(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_filter_reset, "method 'onChoice'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChoice(v);
            }
        });

        // The string comes from the views' context resources, so it matches that context's current
        // configuration.
        Resources res = source.getContext().getResources();
        target.mTipChooseLabel = res.getString(R.string.filter_tip_choose_label);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelFilterActivity target = this.target;
        // target is cleared on the first call, which makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mActivityRootView = null;
        target.tagLevelTwo = null;
        target.mTextTitle = null;

        // The listeners are removed before the references are dropped, so the buttons no longer
        // call into the activity after unbinding.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
    }
}
