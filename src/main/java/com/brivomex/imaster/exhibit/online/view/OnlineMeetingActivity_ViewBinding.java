/*
 * Wires the views of an OnlineMeetingActivity layout into its fields and routes taps on its two
 * meeting tiles to the activity's onViewId method. The constructor looks up each view by id inside
 * source. A lookup fails if the id is absent or the view has the wrong type. The two clickable
 * views are also kept in this object's own fields. That lets unbind detach their listeners after
 * it has nulled the activity's references. unbind works once, and a second call throws.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.widget.RoundRelativeLayout;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class OnlineMeetingActivity_ViewBinding implements Unbinder {
    private OnlineMeetingActivity target;

    /**
     * Held apart from target.joinMeeting so the listener can still be removed after unbind has
     * nulled the target's fields.
     */
    private View viewJoinMeeting;
    private View viewReservationMeeting;

    @UiThread
    public OnlineMeetingActivity_ViewBinding(final OnlineMeetingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // ViewPagerSwipeRefreshLayout; the quoted text names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_find_actor_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        // The view is fetched once and then typed with castView, so the same instance backs both
        // the field and the click listener.
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'joinMeeting' and method 'onViewId'");
        target.joinMeeting = Utils.castView(view, R.id.rl_top, "field 'joinMeeting'", RoundRelativeLayout.class);
        viewJoinMeeting = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending; both tiles forward to the same onViewId with the tapped view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewId(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_meeting, "field 'reservationMeeting' and method 'onViewId'");
        target.reservationMeeting = Utils.castView(view, R.id.create_meeting, "field 'reservationMeeting'", RoundRelativeLayout.class);
        viewReservationMeeting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewId(p0);
            }
        });
        target.llCreateMeeting = Utils.findRequiredViewAsType(source, R.id.create_meeting_ll, "field 'llCreateMeeting'", AutoLinearLayout.class);
        target.mProductViewPager = Utils.findRequiredViewAsType(source, R.id.vp_index_product, "field 'mProductViewPager'", NoScrollViewPager.class);
        target.mGroupProduct = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mGroupProduct'", RadioGroup.class);
        target.mRadioMy = Utils.findRequiredViewAsType(source, R.id.rb_index_my, "field 'mRadioMy'", RadioButton.class);
        target.mRadioHistory = Utils.findRequiredViewAsType(source, R.id.rb_index_history, "field 'mRadioHistory'", RadioButton.class);
        // mLineLeft and mLineRight are bound as plain View, so no type check is made on them.
        target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
        target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
        target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineMeetingActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.joinMeeting = null;
        target.reservationMeeting = null;
        target.llCreateMeeting = null;
        target.mProductViewPager = null;
        target.mGroupProduct = null;
        target.mRadioMy = null;
        target.mRadioHistory = null;
        target.mLineLeft = null;
        target.mLineRight = null;
        target.mLlLine = null;

        // Clearing the listeners releases the anonymous listener objects, which capture target;
        // the held views are then dropped as well.
        viewJoinMeeting.setOnClickListener(null);
        viewJoinMeeting = null;
        viewReservationMeeting.setOnClickListener(null);
        viewReservationMeeting = null;
    }
}
