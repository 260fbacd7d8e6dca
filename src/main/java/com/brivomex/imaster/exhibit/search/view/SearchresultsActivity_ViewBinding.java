/*
 * ButterKnife binding for SearchresultsActivity: the constructor looks up each annotated view,
 * wires the filter click to onViewClicked and loads the title string. unbind clears those
 * references so the binding no longer holds the activity or its views.
 */
package com.brivomex.imaster.exhibit.search.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchresultsActivity_ViewBinding implements Unbinder {
    private SearchresultsActivity target;

    private View filterView;

    @androidx.annotation.UiThread
    public SearchresultsActivity_ViewBinding(final SearchresultsActivity target, View source) {
        this.target = target;
        View view;
        // The findRequired lookups throw if a view is absent or of the wrong type, naming the
        // field in the message.
        target.backIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'backIm'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.alayout = Utils.findRequiredViewAsType(source, R.id.alayout, "field 'alayout'", AutoRelativeLayout.class);
        target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
        target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
        view = Utils.findRequiredView(source, R.id.tv_search_result_filter, "method 'onViewClicked'");
        filterView = view;
        // The debouncing listener ignores further clicks until its reset is posted to the main
        // thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The activity overwrites this value in onCreate after binding.
        target.toolbarsearchresult = source.getContext().getResources().getString(R.string.tool_bar_search_result);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        SearchresultsActivity target = this.target;
        // A second unbind call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIm = null;
        target.tvTitle = null;
        target.alayout = null;
        target.mLineLeft = null;
        target.mLineRight = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
