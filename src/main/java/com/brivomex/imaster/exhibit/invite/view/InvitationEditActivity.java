/*
 * Shows an invitation form for the invited user and company described by a JSON extra, which
 * start() writes and obtainIntent() reads back. onCreate binds the views, parses that extra, sets
 * up the toolbar and the audience-dependent rows, and then fills the labels. Each step relies on
 * the result of the step before it. The toolbar confirm item runs submitInvitation(), which hands
 * an id to the presenter and waits for onInviteSuccess() or showError(). A receptionist is picked
 * through EmployeeListActivity with request code 10, and a date through a picker that is built on
 * first use and bounded by the configured dates.
 */
package com.brivomex.imaster.exhibit.invite.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.AppConfig;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.invite.InviteView;
import com.brivomex.imaster.exhibit.invite.InvitePresenter;
import com.brivomex.imaster.exhibit.invite.impl.InvitePresenterImpl;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import picker.wheel.time.builder.TimePickerDialogBuilder;
import picker.wheel.time.listener.TimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 接待邀约编辑界面
 *
 */
@SuppressLint("NonConstantResourceId")
public class InvitationEditActivity extends EFBaseActivity implements InviteView {

    @BindView(R.id.tv_invitation_edit_company_name)
    TextView mTextCompanyName;
    @BindView(R.id.tv_invitation_edit_name)
    TextView mTextName;
    @BindView(R.id.tv_invitation_edit_time)
    TextView mTextInviteTime;
    @BindView(R.id.tv_invitation_edit_people)
    TextView mTextRecptionistName;
    @BindView(R.id.itv_msg)
    TextView mItvMsg;
    @BindView(R.id.itv_phone)
    TextView mItvPhone;
    @BindView(R.id.arll_invite_edit_peple)
    AutoRelativeLayout arll_invite_edit_peple;
    @BindView(R.id.ll_invitation_call_phone)
    AutoLinearLayout ll_invitation_call_phone;
    @BindView(R.id.sp_invite_edit_peple_line)
    View sp_invite_edit_peple_line;

    @BindString(R.string.toast_invitation_send_success)
    String mHandleSuccess;

    @BindString(R.string.reception_edit_select_people)
    String mTipSelectTime;

    @BindString(R.string.dialog_loding)
    String mLoading;

    @BindString(R.string.invite_edit_time)
    String mLabelSelectTime;

    @BindString(R.string.text_invitation_edit_content)
    String mTextInviteContent;

    private InvitePresenter presenter;
    com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * 接收的id
     */
    private String receptionId;
    /**
     * 接待人员名字
     */
    private String receptionName;

    /**
     * Holds the picker's range bounds as yyyy-MM-dd text, loaded in setupData. The picker is built
     * only on a later tap, so both values are set by then.
     */
    private String startDate;

    private String endDate;

    private Unbinder unbinder;
    private InvitationIntentExtra invitationExtra;
    /**
     * Read once when the activity object is created, before onCreate. In audience mode a
     * receptionist must be picked and receives the invite; otherwise the invited user receives it.
     */
    private Boolean audience = UserHelper.getInstance().isAudience();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_edit);
        // ButterKnife fills the view and string fields here, so mTextInviteContent and the rows
        // touched in initView are null before this call.
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        initView();
        setupData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder throws if unbind runs twice, and afterwards the view fields are null.
        // presenter is null when setupData never ran.
        unbinder.unbind();
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }

    private void setupData() {
        startDate = AppConfigHelper.getStartDate();
        endDate = AppConfigHelper.getEndDate();
        presenter = new InvitePresenterImpl(this);

        // Two spaces join the label and the company name, and the grey span covers only the label.
        // With a 6-character label the span is [0, 6), and the name keeps the default colour.
        SpannableString spannableString = new SpannableString(mTextInviteContent + "  " + invitationExtra.getInvitedCorpName());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6E7580")), 0, mTextInviteContent.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextCompanyName.setText(spannableString);

        String userName = invitationExtra.getInvitedUserName();
        // A name longer than 13 characters keeps its first 12 plus an ellipsis, so a 15-character
        // name shows 12. A name of 13 or fewer gets two trailing spaces, and an empty name shows
        // nothing. The name must not be null.
        mTextName.setText(userName.length() > 13 ? userName.substring(0, 12) + "...  " : !"".equals(userName) ? userName + "  " : "");
    }

    private void obtainIntent() {
        // Reads the key written by start(); setupData and the receptionist, call and message
        // handlers all use the parsed extra.
        invitationExtra = JsonUtils.fromJson(getIntent().getStringExtra("InvitationExtraInfo"), InvitationIntentExtra.class);
    }

    @OnClick(R.id.tv_invitation_edit_people)
    public void onReceptionistSelect(View view) {
        // Sends the invited id as actorData and isSelect as the string "true". The choice comes
        // back in onActivityResult under the same request code 10.
        Intent intent = new Intent(this, EmployeeListActivity.class);
        intent.putExtra("actorData", invitationExtra.getInvitedId());
        intent.putExtra("isSelect", "true");
        startActivityForResult(intent, 10);
    }

    @Override
    public void showError(String message) {
        stopProgressDialog();
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 10 is used. A cancelled pick keeps the earlier
        // receptionist, and a null intent changes nothing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            receptionId = data.getStringExtra("receptionId");
            receptionName = data.getStringExtra("receptionName");
            mTextRecptionistName.setText(receptionName);
        }
    }

    @Override
    public void onInviteSuccess() {
        stopProgressDialog();
        // Audience users see the plain success text, and others see the pool variant.
        showToast(audience ? mHandleSuccess : getString(R.string.toast_invitation_send_pool_success));
        // 发送广播，update邀约数量
        BroadcastHelper.getInstance().send(InvitationEditActivity.this, "com.invite.update.count");
        // 延迟一会关闭本页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @OnClick(R.id.tv_invitation_edit_time)
    public void onTimeSelect(View view) {
        // The picker is built once on the first tap and reused afterwards, so startDate and
        // endDate are read only at that build.
        if (timePicker == null) {
            initTimePicker();
        }
        timePicker.l();
    }

    private void initTimePicker() {
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.setTimeInMillis(defaultDate.getTimeInMillis());
        TimePickerDialogBuilder builder = new TimePickerDialogBuilder(this, new TimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Shows the picked date in the time label as yyyy-MM-dd text.
                InvitationEditActivity.this.mTextInviteTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
            }
        });
        // 选择器标签
        builder.setTitleText(mLabelSelectTime);
        // Six column flags with only the first three on, matching the date-only format used in the
        // listener.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setDialogMode(true);
        builder.setConfirmColor(ThemeUtils.getThemeColor());
        builder.setCancelColor(ThemeUtils.getThemeColor());
        // The start bound is parsed directly and must be a valid yyyy-MM-dd string. An empty end
        // date becomes null through parseOptionalDate.
        builder.setRangeDate(parseDate(startDate), parseOptionalDate(endDate));
        timePicker = builder.build();

        final Dialog mDialog = timePicker.d();
        if (mDialog != null) {
            // When mDialog is non-null, the content is stretched to full width with no side
            // margins and BOTTOM gravity. Together with the window gravity set below, this keeps
            // the picker along the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.e().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom, 底部显示
            }
        }
    }

    private Calendar parseOptionalDate(String s) {
        // Null or empty input gives null, so an unset end date passes no upper bound to
        // setRangeDate.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return parseDate(s);
    }

    private Calendar parseDate(String s) {
        return DateUtils.toCalendar(DateUtils.parse(s, "yyyy-MM-dd"));
    }

    @OnClick({R.id.ll_invitation_call_phone, R.id.ll_invitation_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_invitation_call_phone:
                // The phone-call check (style 4) looks up the number of this user account.
                TranslucentActivity.Companion.startActivityForPhone(this, 4, invitationExtra.getUserAccountId());
                break;
            case R.id.ll_invitation_send_message:
                // Rapid repeat taps return here, before any account check or navigation.
                if (ClickUtils.isFastClick())
                    return;

                // Without a chat account, only a toast is shown and nothing opens.
                if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
                    showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                } else {
                    // Audience users go to the invited party's employee list with the avatar and
                    // an empty string. Others get a tracked chat whose title is formatted from the
                    // user and company names, and the conversation is stored before ChatActivity
                    // opens.
                    if (audience) {
                        EmployeeListActivity.Companion.start(InvitationEditActivity.this, invitationExtra.getInvitedId(), invitationExtra.getInvitedAvatar(), "");
                    } else {
                        StatisticsHelper.trackChat(invitationExtra.getInvitedId());
                        String title = String.format(getString(R.string.title_im), invitationExtra.getInvitedUserName(), invitationExtra.getInvitedCorpName());
                        EFDBHelper.updateOrInsertIMConversation(invitationExtra.getInvitedAvatar(), title, invitationExtra.getInvitedIM());

                        ChatActivity.start(InvitationEditActivity.this, invitationExtra.getInvitedId(), title);
                    }
                }

                break;
        }
    }

    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.invite_edit_title), true)
                .setNavigationOnClickListener(v -> {
                    com.bytedance.applog.p.a_2.onClick(v);
                    finish();
                });
        setSubTitleEnable(true);
        ToolbarMenuItem confirm = new ToolbarMenuItem();
        confirm.setText(getString(R.string.exhibitor_select_confirm));
        confirm.setOnClickListener(v -> {
            com.bytedance.applog.p.a_2.onClick(v);
            submitInvitation();
        });
        addRightIcon(confirm);
        // Audience mode shows the receptionist row and its divider and leaves the call row as laid
        // out. Other modes hide the receptionist row and show the call row unless
        // AppConfig.hideCallPhone is set.
        if (audience) {
            arll_invite_edit_peple.setVisibility(View.VISIBLE);
            sp_invite_edit_peple_line.setVisibility(View.VISIBLE);
        } else {
            if (AppConfig.hideCallPhone) {
                ll_invitation_call_phone.setVisibility(View.GONE);
            } else {
                ll_invitation_call_phone.setVisibility(View.VISIBLE);
            }
            arll_invite_edit_peple.setVisibility(View.GONE);
        }
        mItvMsg.setTextColor(ThemeUtils.getThemeColor());
        mItvPhone.setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * 提交接待邀约
     */
    private void submitInvitation() {

        // In audience mode the check reads the receptionist label, which only onActivityResult
        // fills. mTipSelectTime holds the reception_edit_select_people string.
        if (audience && TextUtils.isEmpty(mTextRecptionistName.getText().toString())) {
            this.showToast(mTipSelectTime);
            return;
        }

        // 邀约发起
        startProgressDialog(mLoading);
        // onInviteSuccess or showError closes the progress dialog. Audience mode sends
        // receptionId, and other modes send the invited id.
        presenter.sendInvite(audience ? receptionId : invitationExtra.getInvitedId());
    }

    /**
     * Does nothing when ActionGuard blocks the context or extra is null. Otherwise it records the
     * invitation event and passes extra as JSON under InvitationExtraInfo, the key obtainIntent
     * reads.
     */
    public static void start(Context context, InvitationIntentExtra extra) {

        if (ActionGuard.isBlocked(context)) {
            return;
        }

        if (extra == null) {
            return;
        }
        StatisticsHelper.trackInvitation(extra.getInvitedId());
        Intent intent = new Intent(context, InvitationEditActivity.class);
        intent.putExtra("InvitationExtraInfo", JsonUtils.toJson(extra));
        context.startActivity(intent);
    }
}
