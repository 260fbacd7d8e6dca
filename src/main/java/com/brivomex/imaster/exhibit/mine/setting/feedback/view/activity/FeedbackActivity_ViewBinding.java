/*
 * Fills FeedbackActivity's view fields from views found in a source view and resolves its normal
 * title color, then releases those view references on unbind.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view is not of the given type, and the
        // quoted field name is used in that error.
        target.mRadioTitleSubmit = Utils.findRequiredViewAsType(source, R.id.rb_feedback_title_submit, "field 'mRadioTitleSubmit'", RadioButton.class);
        target.mRadioTitleHistory = Utils.findRequiredViewAsType(source, R.id.rb_feedback_title_history, "field 'mRadioTitleHistory'", RadioButton.class);
        target.mGroupTitleRoot = Utils.findRequiredViewAsType(source, R.id.rg_feedback_title_root, "field 'mGroupTitleRoot'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_feedback_content, "field 'mViewPager'", NoScrollViewPager.class);

        Context context = source.getContext();
        // The color is resolved once from the source view's context and stored as a plain int.
        target.mTitleNormalColor = ContextCompat.getColor(context, R.color.title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws. The int color field
        // holds no view reference, so it is left as it is.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioTitleSubmit = null;
        target.mRadioTitleHistory = null;
        target.mGroupTitleRoot = null;
        target.mViewPager = null;
    }
}
