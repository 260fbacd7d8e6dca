/*
 * Fills MeetingPeopleActivity's ten bound view fields from a layout and empties them again on
 * unbind. Every lookup is by id under the source view and must succeed, with the field name quoted
 * in the error if it does not. The three line views are taken as plain View, so no type cast is
 * checked for them. No listeners are attached, so unbind only has to null the fields.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;

public class MeetingPeopleActivity_ViewBinding implements Unbinder {
    private MeetingPeopleActivity target;

    @UiThread
    public MeetingPeopleActivity_ViewBinding(MeetingPeopleActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_find_actor_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        target.mProductViewPager = Utils.findRequiredViewAsType(source, R.id.vp_index_product, "field 'mProductViewPager'", NoScrollViewPager.class);
        target.mGroupProduct = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mGroupProduct'", RadioGroup.class);
        target.mRadioMy = Utils.findRequiredViewAsType(source, R.id.rb_index_my, "field 'mRadioMy'", RadioButton.class);
        target.mRadioHistory = Utils.findRequiredViewAsType(source, R.id.rb_index_history, "field 'mRadioHistory'", RadioButton.class);
        target.mRadioRefused = Utils.findRequiredViewAsType(source, R.id.rb_index_refused, "field 'mRadioRefused'", RadioButton.class);
        target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
        target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
        target.mLineRightadd = Utils.findRequiredView(source, R.id.line_2, "field 'mLineRightadd'");
        target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingPeopleActivity target = this.target;
        // A null target means unbind already ran. target is nulled before the fields, so a
        // repeated call fails here rather than clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mProductViewPager = null;
        target.mGroupProduct = null;
        target.mRadioMy = null;
        target.mRadioHistory = null;
        target.mRadioRefused = null;
        target.mLineLeft = null;
        target.mLineRight = null;
        target.mLineRightadd = null;
        target.mLlLine = null;
    }
}
