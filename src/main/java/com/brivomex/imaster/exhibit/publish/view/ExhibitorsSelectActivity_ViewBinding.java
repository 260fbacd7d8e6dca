/*
 * Connects ExhibitorsSelectActivity's annotated members to its layout. The constructor looks up
 * three required views under the root, sends confirm taps through a debouncing listener to
 * onConfirm, and loads three strings from resources. unbind undoes the view work: it nulls the
 * view fields and removes the click listener. A second call to unbind throws, because the activity
 * reference is already null.
 */
package com.brivomex.imaster.exhibit.publish.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;

public class ExhibitorsSelectActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null marks the bindings as cleared.
     */
    private ExhibitorsSelectActivity activity;

    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View confirmClickView;

    @UiThread
    public ExhibitorsSelectActivity_ViewBinding(final ExhibitorsSelectActivity activity, View roots) {
        this.activity = activity;

        activity.mTextCorpCount = Utils.findRequiredViewAsType(roots, R.id.tv_exhibitor_select_company_count, "field 'mTextCorpCount'", TextView.class);
        // One lookup serves both the mTextConfirm field and the onConfirm click handler.
        View view = Utils.findRequiredView(roots, R.id.tv_exhibitors_select_confirm, "field 'mTextConfirm' and method 'onConfirm'");
        activity.mTextConfirm = Utils.castView(view, R.id.tv_exhibitors_select_confirm, "field 'mTextConfirm'", TextView.class);

        confirmClickView = view;
        // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so
        // double taps reach onConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onConfirm(v);
            }
        });

        activity.mRecyclerView = Utils.findRequiredViewAsType(roots, R.id.rv_exhibitors_select_content, "field 'mRecyclerView'", RecyclerView.class);

        // 加载资源
        final Resources resources = roots.getContext().getResources();

        // These strings are loaded once here, and unbind does not clear them.
        activity.mStrExhibitorTotal = resources.getString(R.string.exhibitor_select_total);
        activity.mStrTipChooseExhibitor = resources.getString(R.string.exhibitor_select_tip_choose_exhibitor);
        activity.mStrTipExhibitorEmpty = resources.getString(R.string.exhibitor_select_tip_exhibitor_empty);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExhibitorsSelectActivity activity = this.activity;
        // A second unbind fails here instead of touching a listener that was already removed.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.mTextCorpCount = null;
        activity.mTextConfirm = null;
        activity.mRecyclerView = null;

        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
