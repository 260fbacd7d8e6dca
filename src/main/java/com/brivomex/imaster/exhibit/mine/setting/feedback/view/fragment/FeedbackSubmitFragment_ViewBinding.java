/*
 * Fills FeedbackSubmitFragment's text field, counter, state view and three strings from its root
 * view, and routes clicks on the submit button to onViewClicked. unbind releases the views and
 * detaches that click listener.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;

public class FeedbackSubmitFragment_ViewBinding implements Unbinder {
    private FeedbackSubmitFragment target;

    /**
     * Kept so unbind can remove the click listener that calls back into the fragment.
     */
    private View submitView;

    @UiThread
    public FeedbackSubmitFragment_ViewBinding(FeedbackSubmitFragment target,
                                              View source) {
        this.target = target;

        View view;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tips, "field 'mTextTips'", TextView.class);
        target.evFeedbackStateView = Utils.findRequiredViewAsType(source, R.id.ev_feedback_state_view, "field 'evFeedbackStateView'", EFEmptyView.class);
        // findRequiredView fails when the submit id is missing, and the quoted text names the
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_feedback_action_submit, "method 'onViewClicked'");
        submitView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, before the fragment's
        // own fast-click check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // The strings are read once from the source view's resources, and unbind does not clear
        // them.
        target.mTipContentEmpty = resources.getString(com.lzy.imagepicker.R.string.base_toast_input_content);
        target.mHandleSuccess = resources.getString(R.string.feedback_tip_submit_success);
        target.mContentTips = resources.getString(R.string.feedback_tip_content);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackSubmitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mTextTips = null;
        target.evFeedbackStateView = null;

        // Detaching the listener stops the button from calling a fragment whose bindings have been
        // cleared.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
