/*
 * Connects InvitationEditActivity's annotated fields and click handlers to the inflated layout,
 * then releases them again. The constructor looks up each required view by id, casts the ones
 * stored in fields, and wraps the time, receptionist, call and message clicks in debouncing
 * listeners. It also reads the bound strings from the source view's resources. unbind() clears the
 * same fields and listeners and may run only once.
 */
package com.brivomex.imaster.exhibit.invite.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class InvitationEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private InvitationEditActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View viewInviteTime;

    private View viewReceptionist;

    private View viewCallPhone;

    private View viewSendMessage;

    @UiThread
    public InvitationEditActivity_ViewBinding(final InvitationEditActivity target, View source) {
        this.target = target;

        View view;
        target.mTextCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_invitation_edit_company_name, "field 'mTextCompanyName'", TextView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_invitation_edit_name, "field 'mTextName'", TextView.class);
        // This view is both a field and a click target, so it is looked up untyped and cast
        // separately.
        view = Utils.findRequiredView(source, R.id.tv_invitation_edit_time, "field 'mTextInviteTime' and method 'onTimeSelect'");
        target.mTextInviteTime = Utils.castView(view, R.id.tv_invitation_edit_time, "field 'mTextInviteTime'", TextView.class);
        viewInviteTime = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
        // the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSelect(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invitation_edit_people, "field 'mTextRecptionistName' and method 'onReceptionistSelect'");
        target.mTextRecptionistName = Utils.castView(view, R.id.tv_invitation_edit_people, "field 'mTextRecptionistName'", TextView.class);
        viewReceptionist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReceptionistSelect(v);
            }
        });
        target.mItvMsg = Utils.findRequiredViewAsType(source, R.id.itv_msg, "field 'mItvMsg'", TextView.class);
        target.mItvPhone = Utils.findRequiredViewAsType(source, R.id.itv_phone, "field 'mItvPhone'", TextView.class);
        target.arll_invite_edit_peple = Utils.findRequiredViewAsType(source, R.id.arll_invite_edit_peple, "field 'arll_invite_edit_peple'", AutoRelativeLayout.class);
        // The call and message rows both call onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_invitation_call_phone, "field 'll_invitation_call_phone' and method 'onViewClicked'");
        target.ll_invitation_call_phone = Utils.castView(view, R.id.ll_invitation_call_phone, "field 'll_invitation_call_phone'", AutoLinearLayout.class);
        viewCallPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sp_invite_edit_peple_line = Utils.findRequiredView(source, R.id.sp_invite_edit_peple_line, "field 'sp_invite_edit_peple_line'");
        // The message row has no field, so only its listener reference is kept.
        viewSendMessage = Utils.findRequiredView(source, R.id.ll_invitation_send_message, "method 'onViewClicked'");
        viewSendMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These strings fill the @BindString fields during ButterKnife.bind in onCreate, so they
        // are ready before obtainIntent and setupData run.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mLabelSelectTime = resources.getString(R.string.invite_edit_time);
        target.mLoading = resources.getString(R.string.dialog_loding);
        target.mHandleSuccess = resources.getString(R.string.toast_invitation_send_success);
        target.mTipSelectTime = resources.getString(R.string.reception_edit_select_people);
        target.mTextInviteContent = resources.getString(R.string.text_invitation_edit_content);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationEditActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the bindings count as cleared even if a later step here
        // fails.
        this.target = null;

        target.mTextCompanyName = null;
        target.mTextName = null;
        target.mTextInviteTime = null;
        target.mTextRecptionistName = null;
        target.mItvMsg = null;
        target.mItvPhone = null;
        target.arll_invite_edit_peple = null;
        target.ll_invitation_call_phone = null;
        target.sp_invite_edit_peple_line = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // classes reach through the captured target.
        viewInviteTime.setOnClickListener(null);
        viewInviteTime = null;
        viewReceptionist.setOnClickListener(null);
        viewReceptionist = null;
        viewCallPhone.setOnClickListener(null);
        viewCallPhone = null;
        viewSendMessage.setOnClickListener(null);
        viewSendMessage = null;

    }
}
