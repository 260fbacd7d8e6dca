/*
 * Looks up the views of the meeting-creation screen inside a root view and stores them in fields
 * of a CreateMeetingActivity. Every tap on the seven clickable rows and on the create button goes
 * to that activity's single onClickViewId method. The constructor does all the lookups and also
 * copies four resource strings into the activity. unbind reverses this by clearing the view fields
 * and detaching the eight listeners. The binding holds the activity reference between the two
 * calls, so unbind may run only once, after construction.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 发起会议
 */
public class CreateMeetingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity stays non-null from construction until unbind, and unbind uses a null
     * value here to detect a second call.
     */
    private CreateMeetingActivity target;

    /**
     * The clickable views are kept here as well as in the activity because unbind nulls the
     * activity's fields before it removes the listeners, and it still needs a handle on each view.
     */
    private View meetingTypeView;
    private View meetingDateView;
    private View meetingStartTimeView;
    private View meetingEndTimeView;
    private View meetingHostView;
    private View meetingParticipantsView;
    private View meetingSettingView;
    private View btnCreateView;

    /**
     * Each lookup throws an exception naming the quoted field when the id is missing from source
     * or the view has another type. The layout must therefore contain every id used here. The
     * context of source also serves the string lookups at the end.
     */
    @UiThread
    public CreateMeetingActivity_ViewBinding(final CreateMeetingActivity target, View source) {
        this.target = target;

        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edNameEn = Utils.findRequiredViewAsType(source, R.id.ed_name_en, "field 'edNameEn'", EditText.class);
        target.edIntroduction = Utils.findRequiredViewAsType(source, R.id.ed_introduction, "field 'edIntroduction'", EditText.class);
        target.edEnIntroduction = Utils.findRequiredViewAsType(source, R.id.ed_enIntroduction, "field 'edEnIntroduction'", EditText.class);
        target.chooseCamera = Utils.findRequiredViewAsType(source, R.id.choose_camera, "field 'chooseCamera'", Switch.class);
        target.chooseMicphone = Utils.findRequiredViewAsType(source, R.id.choose_micphone, "field 'chooseMicphone'", Switch.class);
        target.chooseAudit = Utils.findRequiredViewAsType(source, R.id.choose_audit, "field 'chooseAudit'", Switch.class);
        // One local variable is reused for each clickable view: it is found, cast for the activity
        // field, remembered in a binding field and then given a listener.
        View view = Utils.findRequiredView(source, R.id.meeting_type, "field 'meetingType' and method 'onClickViewId'");
        target.meetingType = Utils.castView(view, R.id.meeting_type, "field 'meetingType'", AutoRelativeLayout.class);
        meetingTypeView = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still pending,
        // so a quick double tap calls onClickViewId once. All eight views share that one method,
        // which must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewId(clickedView);
            }
        });
        target.tvMeetingType = Utils.findRequiredViewAsType(source, R.id.tv_meeting_type, "field 'tvMeetingType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meeting_date, "field 'meetingDate' and method 'onClickViewId'");
        target.meetingDate = Utils.castView(view, R.id.meeting_date, "field 'meetingDate'", AutoRelativeLayout.class);
        meetingDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewId(clickedView);
            }
        });
        target.meetingTvDate = Utils.findRequiredViewAsType(source, R.id.meeting_tv_date, "field 'meetingTvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meeting_start_time, "field 'meetingStarTime' and method 'onClickViewId'");
        target.meetingStarTime = Utils.castView(view, R.id.meeting_start_time, "field 'meetingStarTime'", AutoRelativeLayout.class);
        meetingStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewId(clickedView);
            }
        });
        target.meetingTvStartTime = Utils.findRequiredViewAsType(source, R.id.meeting_tv_start_time, "field 'meetingTvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meeting_end_time, "field 'meetingEndTime' and method 'onClickViewId'");
        target.meetingEndTime = Utils.castView(view, R.id.meeting_end_time, "field 'meetingEndTime'", AutoRelativeLayout.class);
        meetingEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewId(clickedView);
            }
        });
        // This text view's id, tv_meeting_end, does not follow the meeting_tv_ pattern of the date
        // and start-time texts, so a layout edit must keep this exact name.
        target.meetingTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_end, "field 'meetingTvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meeting_host, "field 'meetingHost' and method 'onClickViewId'");
        target.meetingHost = Utils.castView(view, R.id.meeting_host, "field 'meetingHost'", AutoRelativeLayout.class);
        meetingHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewId(clickedView);
            }
        });
        target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meeting_participants, "field 'meetingParticipants' and method 'onClickViewId'");
        target.meetingParticipants = Utils.castView(view, R.id.meeting_participants, "field 'meetingParticipants'", AutoRelativeLayout.class);
        meetingParticipantsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewId(clickedView);
            }
        });
        target.tvParticipants = Utils.findRequiredViewAsType(source, R.id.tv_participants, "field 'tvParticipants'", TextView.class);
        view = Utils.findRequiredView(source, R.id.meeting_setting, "field 'meetingSetting' and method 'onClickViewId'");
        target.meetingSetting = Utils.castView(view, R.id.meeting_setting, "field 'meetingSetting'", AutoRelativeLayout.class);
        meetingSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewId(clickedView);
            }
        });
        // tvLimit and the four tvStart views only display text: they get fields but no listener,
        // so unbind just nulls them.
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        target.tvStart1 = Utils.findRequiredViewAsType(source, R.id.tv_start1, "field 'tvStart1'", TextView.class);
        target.tvStart2 = Utils.findRequiredViewAsType(source, R.id.tv_start2, "field 'tvStart2'", TextView.class);
        target.tvStart3 = Utils.findRequiredViewAsType(source, R.id.tv_start3, "field 'tvStart3'", TextView.class);
        target.tvStart4 = Utils.findRequiredViewAsType(source, R.id.tv_start4, "field 'tvStart4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClickViewId'");
        target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
        btnCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewId(clickedView);
            }
        });

        // The four strings are read once, here, from the resources of the context of source. The
        // activity holds plain copies, and unbind leaves them in place.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strMeetingType = res.getString(R.string.meeting_type);
        target.strMeetingLimit = res.getString(R.string.meeting_ceiling);
        target.strInvited = res.getString(R.string.meeting_invited);
        target.strPeople = res.getString(R.string.meeting_peoples);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateMeetingActivity target = this.target;
        // A second call, or a call after the target was cleared, throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, so any later call fails at the check above.
        this.target = null;

        // Nulling the activity's view fields lets the views be released while the activity object
        // lives on. Activity code that reads these fields after unbind gets null.
        target.edName = null;
        target.edNameEn = null;
        target.edIntroduction = null;
        target.edEnIntroduction = null;
        target.chooseCamera = null;
        target.chooseMicphone = null;
        target.chooseAudit = null;
        target.meetingType = null;
        target.tvMeetingType = null;
        target.meetingDate = null;
        target.meetingTvDate = null;
        target.meetingStarTime = null;
        target.meetingTvStartTime = null;
        target.meetingEndTime = null;
        target.meetingTvEndTime = null;
        target.meetingHost = null;
        target.tvHost = null;
        target.meetingParticipants = null;
        target.tvParticipants = null;
        target.meetingSetting = null;
        target.tvLimit = null;
        target.tvStart1 = null;
        target.tvStart2 = null;
        target.tvStart3 = null;
        target.tvStart4 = null;
        target.btnCreate = null;

        // Each anonymous listener captures target. Removing the listeners stops the views from
        // keeping the activity reachable and stops a late tap from calling onClickViewId on an
        // unbound activity.
        meetingTypeView.setOnClickListener(null);
        meetingTypeView = null;
        meetingDateView.setOnClickListener(null);
        meetingDateView = null;
        meetingStartTimeView.setOnClickListener(null);
        meetingStartTimeView = null;
        meetingEndTimeView.setOnClickListener(null);
        meetingEndTimeView = null;
        meetingHostView.setOnClickListener(null);
        meetingHostView = null;
        meetingParticipantsView.setOnClickListener(null);
        meetingParticipantsView = null;
        meetingSettingView.setOnClickListener(null);
        meetingSettingView = null;
        btnCreateView.setOnClickListener(null);
        btnCreateView = null;
    }
}
