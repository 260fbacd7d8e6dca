/*
 * Looks up the views of the meeting-detail screen inside a root view, stores them in fields of a
 * MeetingDetailsActivity and routes taps on six of them to that activity's interfaceOnClick
 * method. The constructor also resolves four colours and two strings from resources into activity
 * fields. unbind clears the view fields and detaches the six listeners. It can run only once
 * because it nulls the stored activity first.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 会议详情
 */
public class MeetingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null between construction and unbind, and unbind treats null as already unbound.
     */
    private MeetingDetailsActivity target;

    /**
     * These hold the six clickable views, which unbind needs to detach the listeners after the
     * activity's own fields are cleared.
     */
    private View rlParticipantsView;
    private View btnApplyView;
    private View tvCopyView;
    private View tvCorrectView;
    private View tvWrongView;
    private View tvLoginView;

    /**
     * A lookup throws an exception naming the quoted field when an id is absent or the view has
     * another type. The layout must therefore provide every id below, including the three
     * icon-font controls.
     */
    @UiThread
    public MeetingDetailsActivity_ViewBinding(final MeetingDetailsActivity target, View source) {
        this.target = target;

        target.autoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.auto_ll_rl, "field 'autoRelativeLayout'", AutoRelativeLayout.class);
        // Each clickable view is fetched into the reused local, cast for the activity field,
        // remembered in a binding field and given a debouncing listener that forwards the tapped
        // view. interfaceOnClick must branch on that view's id.
        View view = Utils.findRequiredView(source, R.id.rl_participants, "field 'rlParticipants' and method 'interfaceOnClick'");
        target.rlParticipants = Utils.castView(view, R.id.rl_participants, "field 'rlParticipants'", AutoRelativeLayout.class);
        rlParticipantsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.interfaceOnClick(clickedView);
            }
        });
        target.tvMeetingHead = Utils.findRequiredViewAsType(source, R.id.tv_meeting_head, "field 'tvMeetingHead'", TextView.class);
        target.tvMeetingNum = Utils.findRequiredViewAsType(source, R.id.tv_meeting_num, "field 'tvMeetingNum'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvMeetingDetailDescribe = Utils.findRequiredViewAsType(source, R.id.tv_meeting_detail_describe, "field 'tvMeetingDetailDescribe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'interfaceOnClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.interfaceOnClick(clickedView);
            }
        });
        target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
        target.tvParticipants = Utils.findRequiredViewAsType(source, R.id.tv_participants, "field 'tvParticipants'", TextView.class);
        // The camera and microphone switches get fields only; any change handling belongs to the
        // activity.
        target.swCamera = Utils.findRequiredViewAsType(source, R.id.switch_camera, "field 'swCamera'", Switch.class);
        target.swMicphone = Utils.findRequiredViewAsType(source, R.id.switch_micphone, "field 'swMicphone'", Switch.class);
        target.bottomAl = Utils.findRequiredViewAsType(source, R.id.bottom_al, "field 'bottomAl'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'interfaceOnClick'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        btnApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.interfaceOnClick(clickedView);
            }
        });
        target.btnApplyAl = Utils.findRequiredViewAsType(source, R.id.btn_apply_al, "field 'btnApplyAl'", AutoLinearLayout.class);
        target.tvMeetingDis = Utils.findRequiredViewAsType(source, R.id.tv_meeting_dis, "field 'tvMeetingDis'", TextView.class);
        // tvCorrect, tvWrong and tvLogin are cast to IconFontTextView, so the layout must declare
        // that class for these ids; the cast fails with a plain TextView.
        view = Utils.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect' and method 'interfaceOnClick'");
        target.tvCorrect = Utils.castView(view, R.id.tv_correct, "field 'tvCorrect'", IconFontTextView.class);
        tvCorrectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.interfaceOnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wrong, "field 'tvWrong' and method 'interfaceOnClick'");
        target.tvWrong = Utils.castView(view, R.id.tv_wrong, "field 'tvWrong'", IconFontTextView.class);
        tvWrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.interfaceOnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'interfaceOnClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", IconFontTextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.interfaceOnClick(clickedView);
            }
        });

        // The colours are resolved through ContextCompat, which also works below API 23, where
        // Context.getColor is absent. The colours and the two strings are copied once into plain
        // fields, and unbind does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorGra = ContextCompat.getColor(context, R.color.view_bgcolor);
        target.colorLv = ContextCompat.getColor(context, R.color.color95DE64);
        target.colorRad = ContextCompat.getColor(context, R.color.colorEF554E);
        target.colorBlue = ContextCompat.getColor(context, R.color.color4690FF);
        target.mTipCreateQRCodeFail = res.getString(R.string.qr_code_tip_create_qr);
        target.qrCodeSave = res.getString(R.string.qr_code_save);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingDetailsActivity target = this.target;
        // A repeat call throws here, because target is nulled right after the check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are nulled so the view tree can be freed while the activity
        // lives on. After this, activity code must not read them.
        target.autoRelativeLayout = null;
        target.rlParticipants = null;
        target.tvMeetingHead = null;
        target.tvMeetingNum = null;
        target.tvStartDate = null;
        target.tvStartTime = null;
        target.tvEndDate = null;
        target.tvEndTime = null;
        target.tvMeetingDetailDescribe = null;
        target.tvCopy = null;
        target.tvHost = null;
        target.tvParticipants = null;
        target.swCamera = null;
        target.swMicphone = null;
        target.bottomAl = null;
        target.btnApply = null;
        target.btnApplyAl = null;
        target.tvMeetingDis = null;
        target.tvCorrect = null;
        target.tvWrong = null;
        target.tvLogin = null;

        // Listeners are removed in the order they were attached. Each one captures target, so a
        // listener left in place would keep the activity reachable from its view and let a late
        // tap reach interfaceOnClick.
        rlParticipantsView.setOnClickListener(null);
        rlParticipantsView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        tvCorrectView.setOnClickListener(null);
        tvCorrectView = null;
        tvWrongView.setOnClickListener(null);
        tvWrongView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
