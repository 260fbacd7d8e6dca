/*
 * Shows one meeting's details and lets the current user apply, accept, refuse, enter, share, edit
 * or cancel it. onCreate binds the views and reads the meeting code and share extras, and initView
 * then asks the presenter for the audit state by that code. Results come back through the
 * MeetingDetailsView callbacks: showMeetingDetails stores the response in meetingDetails, and
 * bindMeetingDetails sets canApply, canEdit, canShare and iconState, which later clicks and the
 * toolbar menu read. Most handlers dereference meetingDetails, so they assume a details response
 * has already arrived. QR codes are encoded on a private HandlerThread and handed to the
 * main-thread messageHandler for saving, and EventBus codes 17 and 18 close the screen or re-run
 * the query.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.contract.MeetingDetailsPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingDetailsView;
import com.brivomex.imaster.exhibit.presenter2.MeetingOperationPresenter;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.AuditStateResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingDetailsResponse;
import com.brivomex.imaster.exhibit.utils.FloatAnimator;
import com.brivomex.imaster.exhibit.utils.ImageSaveUtil;
import com.brivomex.imaster.exhibit.utils.LinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareDialogUtils;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.hyphenate.util.DensityUtil;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingDetailsActivity extends EFBaseActivity implements MeetingDetailsView {

    /**
     * Intent extra keys shared with the screens started from here: the meeting id and admin flag
     * go to MeetingPeopleActivity, the whole meeting goes to CreateMeetingActivity, and the share
     * user id is read from the incoming intent.
     */
    public static String EXTRA_MEETING_ID = "people";
    public static String EXTRA_MEETING = "data";
    public static String EXTRA_SHARE_USER_ID = "share_user_id";
    public static String EXTRA_IS_ADMIN = "boolean";

    @BindView(R.id.rl_participants)
    AutoRelativeLayout rlParticipants;
    @BindView(R.id.tv_participants)
    TextView tvParticipants;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.switch_camera)
    Switch swCamera;
    @BindView(R.id.switch_micphone)
    Switch swMicphone;
    @BindView(R.id.tv_meeting_head)
    TextView tvMeetingHead;
    @BindView(R.id.tv_meeting_detail_describe)
    TextView tvMeetingDetailDescribe;
    @BindView(R.id.tv_meeting_num)
    TextView tvMeetingNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.auto_ll_rl)
    AutoRelativeLayout autoRelativeLayout;
    @BindView(R.id.tv_meeting_dis)
    TextView tvMeetingDis;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_correct)
    IconFontTextView tvCorrect;
    @BindView(R.id.tv_wrong)
    IconFontTextView tvWrong;
    @BindView(R.id.tv_login)
    IconFontTextView tvLogin;
    @BindView(R.id.bottom_al)
    AutoLinearLayout bottomAl;
    @BindView(R.id.btn_apply_al)
    AutoLinearLayout btnApplyAl;

    /**
     * Gate for the apply button, set by bindMeetingDetails and bindAuditState; while it is false,
     * a tap on btn_apply returns before any request is built.
     */
    private boolean canApply = false;
    /**
     * Fixed once, when the activity object is built: language type 1 gives "cn" and anything else
     * gives "en". bindMeetingDetails picks names with it, while buildShareUrl checks the language
     * again on its own.
     */
    private String language = LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en";
    /**
     * Latest details response, assigned only in showMeetingDetails and null until then; canManage,
     * the more menu, the share URL and most click handlers read it.
     */
    MeetingDetailsResponse meetingDetails;

    /**
     * Meeting code from the "txNumber" extra, sent as the query key on start and again on event
     * 18.
     */
    private String txNumber;

    // 是否能编辑会议
    private boolean canEdit = true;

    // 是否能分享会议
    private boolean canShare = true;

    @BindColor(R.color.color4690FF)
    int colorBlue;
    @BindColor(R.color.color95DE64)
    int colorLv;
    @BindColor(R.color.view_bgcolor)
    int colorGra;
    @BindColor(R.color.colorEF554E)
    int colorRad;
    @BindString(R.string.qr_code_tip_create_qr)
    String mTipCreateQRCodeFail;
    @BindString(R.string.qr_code_save)
    String qrCodeSave;
    /**
     * Toggled each time the icon scale animation ends.
     */
    private boolean flipped = false;
    /**
     * Decides which answer icons react to taps: "iconOneTwo" enables accept and refuse,
     * "iconTwoThree" enables refuse and enter, and "iconOne" enables accept only; it is always set
     * together with the three icon colours.
     */
    private String iconState;
    /**
     * Written by the QR worker thread and read on the main thread when messageHandler receives
     * message 1.
     */
    private Bitmap qrBitmap;
    /**
     * Posts to the looper of the HandlerThread started in initView; onDestroy quits that looper.
     */
    private Handler qrHandler;
    // 分享来源，作为 source / shareType 传给服务器
    private String share;
    /**
     * From EXTRA_SHARE_USER_ID; added to the apply request only when non-empty.
     */
    private String shareUserId;
    /**
     * Last answer the user tapped, "1" for accept or "2" for refuse; it is sent with
     * updateAuditState and read back by showDetailsLoading.
     */
    private String acceptState;
    ToolbarMenuItem rightIcon;
    MeetingDetailsPresenter presenter;

    /**
     * Created once in initView and given a freshly inflated layout on each showMoreMenu call.
     */
    private PopupWindow moreMenu;
    private FloatAnimator scaleAnimator;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showToast(qrCodeSave);
                // 保存图片
                ImageSaveUtil.saveImage(MeetingDetailsActivity.this, qrBitmap);

            }
        }
    };
    /**
     * 判断是否有管理会议的权限
     * 管理员、参会方、主持人或创建人
     */
    private boolean canManage() {
        // True for an admin, for a user whose account id equals the meeting's party id, or when
        // the login id equals the moderator or the creator; meetingDetails must already be set.
        return SharePreferHelper.getAdmin() || TextUtils.equals(meetingDetails.getPartId(), getCurrentAccountId()) || meetingDetails.getModerator().equals(SharePreferHelper.getUserLoginID())
                || meetingDetails.getCreateUser().equals(SharePreferHelper.getUserLoginID());

    }

    private void readIntentExtras() {
        // Must run before initView, which sends txNumber in the first query.
        txNumber = getIntent().getStringExtra("txNumber");
        share = getIntent().getStringExtra("share");
        shareUserId = getIntent().getStringExtra(EXTRA_SHARE_USER_ID);
    }

    /**
     * Returns null when no user info is cached.
     */
    private String getCurrentAccountId() {
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            return userInfo.getUserAccountId();
        }
        return null;
    }

    private Unbinder unbinder;

    private void showShareDialog() {
        // Bottom-anchored dialog whose content is the screen width minus 16dp, with an 8dp gap
        // below. For example, on a 1080px screen at density 3 the width is 1080 - 48 = 1032px.
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_content, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this, 16f);
        params.bottomMargin = DensityUtil.dip2px(this, 8f);
        contentView.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener((v) -> bottomDialog.dismiss());

        contentView.findViewById(R.id.tv_save_code).setOnClickListener((v) -> {
            // Encodes the meeting code with the current login id; the dialog closes at once while
            // encoding continues on the QR thread.
            generateQrCode(meetingDetails.getTxNumber(), SharePreferHelper.getUserLoginID());
            bottomDialog.dismiss();
        });

        contentView.findViewById(R.id.tv_share).setOnClickListener((v) -> {
            SharePopWindow sharePopWindow = new SharePopWindow(this, 1);
            sharePopWindow.show(autoRelativeLayout);
            // Items 0 and 1 go to ShareDialogUtils.share with the title and type text read back
            // from the views, item 3 copies the URL, and any other position does nothing here.
            sharePopWindow.setOnItemClickListener((item, position) -> {
                String title = tvMeetingHead.getText().toString().trim();
                String describe = tvMeetingDetailDescribe.getText().toString().trim();
                // The URL is built when an item is tapped, from the meetingDetails current at that
                // moment.
                String url = buildShareUrl("http://share-test.example/h5-web/index.html#/meetingDetail");
                if (position == 0 || position == 1) {
                    ShareDialogUtils.share(this, "", position, title, describe,
                            url, 4, "");
                } else if (position == 3) {
                    LinkUtils.copyLink(this, url);
                }
            });
            bottomDialog.dismiss();
        });

        bottomDialog.show();
    }

    /**
     * 顶部导航栏
     *
     * @param title 标题
     * @param more  右侧更多按钮是否显示 true为显示 false为不显示
     */
    private void setupToolbar(String title, boolean more) {
        // With more=false the toolbar is rebuilt with the back icon and title, and tapping back
        // finishes the activity. With more=true only the right "more" icon is handled: the first
        // call adds it without a tracking event, and later calls reuse the same item and swap in a
        // listener that also logs the click. The title is therefore set only by the false call in
        // initView.
        if (more) {
            if (rightIcon == null) {
                rightIcon = new ToolbarMenuItem();
                rightIcon.setIconRes(R.drawable.img_more);
                rightIcon.setOnClickListener((v) -> showMoreMenu(getToolbarTextView()));
                addRightIcon(rightIcon);
            } else {
                rightIcon.setIconRes(R.drawable.img_more);
                rightIcon.setOnClickListener((v) -> {
                    AppLogHelper.getInstance().trackEventWithParam("meetingDetails_moreBtn_click", "", "");
                    showMoreMenu(getToolbarTextView());
                });
            }
        } else {
            initToolbar(com.hyphenate.easeui.R.drawable.back, title, true)
                    .setNavigationOnClickListener(view ->
                            finish()
                    );
        }
    }

    private void startIconAnimation() {
        // Scales from 0.7 to 1.0 with 500 as the third argument; the update listener does nothing,
        // and the end listener flips flipped.
        scaleAnimator.setRange(0.7f, 1.0f, 500);
        scaleAnimator.setUpdateListener(scale -> {

        });
        scaleAnimator.setEndListener(animation -> flipped = !flipped);
        scaleAnimator.start();
    }

    /**
     * 导航栏更多菜单栏
     */
    @SuppressLint("InflateParams")
    private void showMoreMenu(View anchor) {
        // A new content view is inflated on every call, so the visibility rules and listeners
        // below always apply to the current layout.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_adds, null);
        moreMenu.setContentView(contentView);
        moreMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        moreMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        moreMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreMenu.setAnimationStyle(R.style.pop_add);
        moreMenu.setFocusable(true);
        moreMenu.setTouchable(true);
        moreMenu.setOutsideTouchable(true);
        // Dropped below the anchor and shifted 100px left; closing it for any reason starts the
        // icon animation.
        moreMenu.showAsDropDown(anchor, -100, 0);
        moreMenu.setOnDismissListener(() -> startIconAnimation());
        TextView share = (TextView) moreMenu.getContentView().findViewById(R.id.tv_1);
        // 编辑
        TextView edit = (TextView) moreMenu.getContentView().findViewById(R.id.tv_2);
        // 取消
        TextView cancel = (TextView) moreMenu.getContentView().findViewById(R.id.tv_3);

        // 处理是否能编辑权限
        if (canManage()) {
            // Edit is hidden when canEdit was cleared by a pending meeting at stage "1" or "2", or
            // when the stage is "3". canEdit is only ever set to false here, so once cleared it
            // stays hidden for the life of the activity.
            if (!canEdit || (TextUtils.equals(meetingDetails.getStage(), "3"))) {
                edit.setVisibility(View.GONE);
            } else {
                // 会议开始前15分钟内不能再编辑
                if (DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm") <= meetingDetails.getStartTime() - 15 * 60 * 1000) {
                    // The current time, parsed at minute precision, must not be later than the
                    // start minus 900000 ms. For a 10:00 start, edit shows up to and including
                    // 09:45 and is hidden from 09:46.
                    edit.setVisibility(View.VISIBLE);
                } else {
                    edit.setVisibility(View.GONE);
                }

            }
            // Managers always see cancel, whatever the stage.
            cancel.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        // 处理是否能分享权限
        if (canShare) {
            // canShare starts true and is cleared only for a refused meeting that is neither
            // finished nor cancelled.
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }

        // 分享
        share.setOnClickListener((v) -> {
            AppLogHelper.getInstance().trackEventWithParam("meetingDetails_shareMeeting_click", "meeting_id", String.valueOf(meetingDetails.getId()));
            moreMenu.dismiss();
            showShareDialog();
        });
        // 编辑
        edit.setOnClickListener((v) -> {
            AppLogHelper.getInstance().trackEventWithParam("meetingDetails_editMeeting_click", "meeting_id", String.valueOf(meetingDetails.getId()));
            Intent intent = new Intent(this, CreateMeetingActivity.class);
            // The edit screen receives the full current details object under EXTRA_MEETING.
            intent.putExtra(EXTRA_MEETING, meetingDetails);
            startActivity(intent);
            moreMenu.dismiss();
        });
        // 取消
        cancel.setOnClickListener((v) -> {
            AppLogHelper.getInstance().trackEventWithParam("meetingDetails_cancelMeeting_click", "meeting_id", String.valueOf(meetingDetails.getId()));
            // Shows the loading view, then asks the presenter to delete the meeting by id.
            showLoadingView();
            presenter.deleteMeeting(meetingDetails.getId());
        });
    }

    private void initView() {
        // The menu and the animator must exist before any menu tap or dismiss uses them.
        moreMenu = new PopupWindow(this);
        scaleAnimator = new FloatAnimator();
        setupToolbar(getString(R.string.meeting_details), false);
        // 二维码操作相关
        HandlerThread qrThread = new HandlerThread("qrThread");
        qrThread.start();
        qrHandler = new Handler(qrThread.getLooper());

        // The presenter receives this activity as its view, and the first query is keyed by the
        // meeting code from the intent.
        presenter = new MeetingOperationPresenter(this);
        Map<String, Object> data = new HashMap<>();
        data.put("txNumber", txNumber);
        presenter.queryAuditStateByCode(JsonUtils.toJson(data));
        // Each toggle sets the switch straight back to the meeting's stored camera flag, so the
        // switch only mirrors meetingDetails. Calling setChecked with an unchanged value does not
        // fire the listener again.
        swCamera.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != true) {
                buttonView.setChecked(meetingDetails.isOpenCamera());
            } else {
                buttonView.setChecked(meetingDetails.isOpenCamera());
            }
        });
        // Same mirroring for the microphone flag.
        swMicphone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != true) {
                buttonView.setChecked(meetingDetails.isOpenMicphone());
            } else {
                buttonView.setChecked(meetingDetails.isOpenMicphone());
            }
        });

    }

    private String buildShareUrl(String originUrl) {
        // Builds originUrl?key=value&... from ten fixed parameters in HashMap iteration order, not
        // insertion order. For example, a base B with only a=1 and b=2 would give "B?a=1&b=2".
        Map<String, String> params = new HashMap<>();
        params.put("txNumber", meetingDetails.getTxNumber());
        params.put("languageType", LanguageUtils.isChinese(this) ? "cn" : "en");
        params.put("bgcolor", String.valueOf(ThemeUtils.getThemeColor()));
        params.put("exhibition_id", AppConfig.exhibitionId);
        // 分享人的ID
        params.put("share_people_id", SharePreferHelper.getUserLoginID());
        params.put("party_id", meetingDetails.getPartId());
        params.put("source", share);
        params.put("theme", "baoli");
        params.put("type", "meeting");
        StringBuilder builder = new StringBuilder();
        builder.append(originUrl).append("?");
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            builder.append(entry.getKey()).append('=').append(entry.getValue())
                    .append('&');
        }

        // The map is never empty, so the last character is always the '&' appended after the final
        // pair.
        return builder.substring(0, builder.length() - 1);
    }


    @Override
    public void showDetailsLoading() {

        // Recolours the icons from acceptState. After an accept ("1"), refuse and enter become
        // active; after a refuse, or with no answer yet, only accept is active.
        if (TextUtils.equals(acceptState, "1")) {
            iconState = "iconTwoThree";
            tvCorrect.setTextColor(colorGra);
            tvWrong.setTextColor(colorRad);
            tvLogin.setTextColor(colorBlue);
        } else {
            iconState = "iconOne";
            tvCorrect.setTextColor(colorLv);
            tvWrong.setTextColor(colorGra);
            tvLogin.setTextColor(colorGra);
        }
    }


    @Override
    public void showStatusError(String info) {
        showToast(info);
    }

    @Override
    public void showDateRangeError(String info) {
        // A non-null info is passed as the callDate argument when opening the room, together with
        // the meeting's camera and mic flags, moderator, type name, party id and share source.
        if (info != null) {
            String meetingName = tvMeetingHead.getText().toString().trim();
            openMeetingRoom(this.meetingDetails.getTxNumber(), SharePreferHelper.getUserLoginID(), meetingName,
                    this.meetingDetails.getId(), info, this.meetingDetails.isOpenCamera(), this.meetingDetails.isOpenMicphone(),
                    this.meetingDetails.getModerator(), this.meetingDetails.getTypeName(),
                    this.meetingDetails.getPartId(), share);
        }
    }

    @Override
    public void showPlaceError(String info) {
        showToast(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(MessageEvent messageEvent) {
        LogUtils.d("dbg collectEvent : " + JsonUtils.toJson(messageEvent));
        if (messageEvent.getmFrom() == 17) {
            finish();
        } else if (messageEvent.getmFrom() == 18) {
            // 重新查询会议数据
            Map<String, Object> data = new HashMap<>();
            data.put("txNumber", txNumber);
            presenter.queryAuditStateByCode(JsonUtils.toJson(data));
        }
    }

    @OnClick({R.id.rl_participants, R.id.btn_apply, R.id.tv_wrong, R.id.tv_correct, R.id.tv_login, R.id.tv_copy})
    public void interfaceOnClick(View view) {
        switch (view.getId()) {
            //参会人员列表
            case R.id.rl_participants:
                AppLogHelper.getInstance().trackEventWithParam("meetingDetails_member_click", "meeting_id", String.valueOf(meetingDetails.getId()));
                Intent intent = new Intent(this, MeetingPeopleActivity.class);
                // MeetingPeopleActivity receives the meeting id and whether the current user may
                // manage it.
                intent.putExtra(EXTRA_MEETING_ID, meetingDetails.getId());
                boolean admin = canManage();
                LogUtils.d("----> " + admin);
                intent.putExtra(EXTRA_IS_ADMIN, admin);
                startActivity(intent);
                break;

            //报名会议
            case R.id.btn_apply:
                // Blocked while canApply is false, for example for pending, refused or finished
                // meetings.
                if (!canApply) {
                    return;
                }
                AppLogHelper.getInstance().trackEventWithParam("meetingDetails_memberReview", "", "");
                Map<String, Object> data = new HashMap<>();
                // The request body holds meetingId and the share source as shareType, plus
                // shareExhibitionUserId when a non-empty share user id came with the intent.
                data.put("meetingId", meetingDetails.getId());
                data.put("shareType", share);
                if (shareUserId != null && !shareUserId.isEmpty()) {
                    data.put("shareExhibitionUserId", shareUserId);
                }
                presenter.queryMeetingByCode(JsonUtils.toJson(data));
                break;

            //拒绝参会
            case R.id.tv_wrong:
                // Refuse reacts only in the states that show it active. It records "2" in
                // acceptState before sending, so showDetailsLoading can recolour from it.
                if (iconState.equals("iconTwo") || iconState.equals("iconOneTwo") || iconState.equals("iconTwoThree")) {
                    AppLogHelper.getInstance().trackEventWithParam("meetingDetails_refuse_click", "meeting_id", String.valueOf(meetingDetails.getId()));
                    acceptState = "2";
                    presenter.updateAuditState(meetingDetails.getId(), acceptState);
                }
                break;
            case R.id.tv_correct:
                // Accept reacts only while it is active, and it records "1" before sending the
                // update.
                if (iconState.equals("iconOneTwo") || iconState.equals("iconOne")) {
                    AppLogHelper.getInstance().trackEventWithParam("meetingDetails_accept_click", "meeting_id", String.valueOf(meetingDetails.getId()));
                    acceptState = "1";
                    presenter.updateAuditState(meetingDetails.getId(), acceptState);
                }
                break;
            case R.id.tv_login:
                // Enter works only after accepting, and it requests fresh details by meeting id
                // rather than opening the room directly.
                if (iconState.equals("iconTwoThree")) {
                    AppLogHelper.getInstance().trackEventWithParam("meetingDetails_enterMeetingRoom", "meeting_id", String.valueOf(meetingDetails.getId()));
                    presenter.queryMeetingDetails(meetingDetails.getId());
                }
                break;

            case R.id.tv_copy:
                // Copies the text shown in tvMeetingNum as a plain-text clip with no label.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clip != null) {
                    ClipData clipData = ClipData.newPlainText(null, tvMeetingNum.getText().toString().trim());
                    clip.setPrimaryClip(clipData);
                }
                AppLogHelper.getInstance().trackEventWithParam("meetingDetails_copyMeetingNum", "meeting_id", String.valueOf(meetingDetails.getId()));
                showToast(getString(R.string.toast_copy_success));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before readIntentExtras and initView, because initView attaches
        // listeners to the switches.
        setContentView(R.layout.activity_meeting_details);
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quits the QR thread's looper so that thread can end, then releases the ButterKnife
        // bindings.
        qrHandler.getLooper().quit();
        unbinder.unbind();
    }

    /**
     * Ignores info: any code error shows the invalid-meeting toast and closes the screen.
     */
    @Override
    public void showCodeError(String info) {
        // 该会议可能已不存在
        showToast(getString(R.string.meeting_details_invalid));
        // 退出当前页面
        finish();
    }


    @Override
    public void showTypeTagError(String info) {
        showToast(info);
    }

    @Override
    public void showCountError(String info) {
        // Stops the progress dialog, broadcasts MessageEvent 16, shows the cancel-success toast
        // and closes the screen.
        stopProgressDialog();
        // 发送会议变更事件
        MessageEvent messageEvent = new MessageEvent(16);
        EventBus.getDefault().post(messageEvent);
        showToast(getString(R.string.meeting_cancel_ok));
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void bindMeetingDetails(MeetingDetailsResponse response) {

        // A refused audit, or stage "3" or "4", hides both the answer bar and the apply area and
        // blocks applying.
        if (TextUtils.equals(response.getAuditStatus(), "DISAPPROVE") || TextUtils.equals(response.getStage(), "3") || TextUtils.equals(response.getStage(), "4")) {
            canApply = false;
            bottomAl.setVisibility(View.GONE);
            btnApplyAl.setVisibility(View.GONE);
            btnApply.setText(getString(R.string.meeting_refused));
            btnApply.setBackgroundColor(getResources().getColor(R.color.color_C9CED6));
        } else if ((TextUtils.equals(response.getAuditStatus(), "APPROVE") && TextUtils.equals(response.getStage(), "1")) || TextUtils.equals(response.getStage(), "2")) {
            // Approved meetings at stage "1", or any meeting at stage "2", allow applying by
            // default; the loop then looks for the current login among the participants.
            canApply = true;
            if (response.getMeetingPersonVOList().size() > 0) {
                for (int i = 0; i < response.getMeetingPersonVOList().size(); i++) {
                    // The first entry matching the login decides the state and breaks out of the
                    // loop, while each earlier non-matching entry sets the apply-button state.
                    // With entries [other, me approved with accepted "1"], the apply button is
                    // shown first and then replaced by the answer bar with iconTwoThree. If nobody
                    // matches, the apply button stays, and an empty list leaves the views as they
                    // were.
                    if (TextUtils.equals(SharePreferHelper.getUserLoginID(), response.getMeetingPersonVOList().get(i).getPersonExhibitionUserId())) {
                        if (response.getMeetingPersonVOList().get(i).getAuditStatus().equals("APPROVE")) {
                            setupToolbar(getString(R.string.meeting_details), true);
                            bottomAl.setVisibility(View.VISIBLE);
                            btnApplyAl.setVisibility(View.GONE);
                            // Accepted status "0" enables accept and refuse, "1" enables refuse
                            // and enter, and anything else enables accept only.
                            if (response.getMeetingPersonVOList().get(i).getAcceptedStatus().equals("0")) {
                                iconState = "iconOneTwo";
                                tvCorrect.setTextColor(colorLv);
                                tvWrong.setTextColor(colorRad);
                                tvLogin.setTextColor(colorGra);
                            } else if (response.getMeetingPersonVOList().get(i).getAcceptedStatus().equals("1")) {
                                iconState = "iconTwoThree";
                                tvCorrect.setTextColor(colorGra);
                                tvWrong.setTextColor(colorRad);
                                tvLogin.setTextColor(colorBlue);
                            } else {
                                iconState = "iconOne";
                                tvCorrect.setTextColor(colorLv);
                                tvWrong.setTextColor(colorGra);
                                tvLogin.setTextColor(colorGra);
                            }
                            break;
                        } else if (response.getMeetingPersonVOList().get(i).getAuditStatus().equals("DISAPPROVE")) {
                            canApply = false;
                            bottomAl.setVisibility(View.GONE);
                            btnApplyAl.setVisibility(View.VISIBLE);
                            btnApply.setText(getString(R.string.meeting_refused));
                            btnApply.setBackgroundColor(getResources().getColor(R.color.color_C9CED6));
                            break;
                        } else if (response.getMeetingPersonVOList().get(i).getAuditStatus().equals("PENDING")) {
                            canApply = false;
                            bottomAl.setVisibility(View.GONE);
                            btnApplyAl.setVisibility(View.VISIBLE);
                            btnApply.setText(getString(R.string.meeting_waiting_audit));
                            btnApply.setBackgroundColor(getResources().getColor(R.color.color_C9CED6));
                            break;
                        } else {
                            // An audit status other than approve, disapprove or pending for this
                            // user leaves applying open.
                            canApply = true;
                            bottomAl.setVisibility(View.GONE);
                            btnApplyAl.setVisibility(View.VISIBLE);
                            break;
                        }
                    } else {
                        canApply = true;
                        bottomAl.setVisibility(View.GONE);
                        btnApplyAl.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Any other combination, such as a pending meeting at stage "1", shows the more menu
            // but blocks applying.
            canApply = false;
            setupToolbar(getString(R.string.meeting_details), true);
            bottomAl.setVisibility(View.GONE);
            btnApplyAl.setVisibility(View.GONE);
            btnApply.setText(getString(R.string.meeting_waiting_audit));
            btnApply.setBackgroundColor(getResources().getColor(R.color.color_C9CED6));
        }
        tvMeetingNum.setText(response.getTxNumber());
        tvStartDate.setText(DateUtils.formatDate(response.getStartTime(), "yyyy-MM-dd"));
        tvStartTime.setText(DateUtils.formatDate(response.getStartTime(), "HH:mm"));
        tvEndDate.setText(DateUtils.formatDate(response.getEndTime(), "yyyy-MM-dd"));
        tvEndTime.setText(DateUtils.formatDate(response.getEndTime(), "HH:mm"));
        // In English mode the English names are used, falling back to the Chinese ones when null
        // or empty; in Chinese mode the title falls back to the English name but the host does
        // not.
        if (language.equals("en")) {
            tvMeetingDetailDescribe.setText(response.getTypeEnName());
            tvMeetingHead.setText(response.getEnName() == null || response.getEnName().equals("") ? response.getName() : response.getEnName());
            tvHost.setText(response.getModeratorEnName() == null || response.getModeratorEnName().equals("") ? response.getModeratorName() : response.getModeratorEnName());

        } else {
            tvMeetingDetailDescribe.setText(response.getTypeName());
            tvMeetingHead.setText(response.getName() == null || response.getName().equals("") ? response.getEnName() : response.getName());
            tvHost.setText(response.getModeratorName());
        }
        List<MeetingDetailsResponse.MeetingPersonVOListBean> meetingPersonVOListBeans = new ArrayList<>();
        meetingPersonVOListBeans.clear();
        // Counts only approved participants who accepted ("1"). With three entries of which two
        // qualify, the label starts with 2, followed by the people and confirmed texts.
        for (int i = 0; i < response.getMeetingPersonVOList().size(); i++) {
            if (response.getMeetingPersonVOList().get(i).getAuditStatus().equals("APPROVE") && response.getMeetingPersonVOList().get(i).getAcceptedStatus().equals("1")) {
                meetingPersonVOListBeans.add(response.getMeetingPersonVOList().get(i));
            }
        }
        tvParticipants.setText(meetingPersonVOListBeans.size() + " " + getString(R.string.meeting_peoples) + "  " + getString(R.string.notify_todo_detail_had_confirmed));
        // Setting the switches here runs their listeners, which re-apply the same values from
        // meetingDetails; showMeetingDetails stores the response first, so the two agree.
        swCamera.setChecked(response.isOpenCamera());
        swMicphone.setChecked(response.isOpenMicphone());

        // Status label for approved meetings: stage "2" shows in-progress, "1" to-start, "3"
        // finished, and any other stage cancelled.
        if (TextUtils.equals(response.getAuditStatus(), "APPROVE")) {
            if (response.getStage().equals("2")) {
                tvMeetingDis.setText(getString(R.string.meeting_in));
                tvMeetingDis.setBackgroundColor(getResources().getColor(R.color.color95DE64));
            } else if (response.getStage().equals("1")) {
                tvMeetingDis.setText(getString(R.string.meeting_to_start));
                tvMeetingDis.setBackgroundColor(getResources().getColor(R.color.color4690FF));
            } else if (response.getStage().equals("3")) {
                tvMeetingDis.setText(getString(R.string.meeting_finish));
                tvMeetingDis.setBackgroundColor(getResources().getColor(com.lzy.imagepicker.R.color.base_no_btn_bg_color));
            } else {
                tvMeetingDis.setText(getString(R.string.viporderCancelled));
                tvMeetingDis.setBackgroundColor(getResources().getColor(com.lzy.imagepicker.R.color.base_no_btn_bg_color));
            }
        } else if (TextUtils.equals(response.getAuditStatus(), "PENDING")) {
            if (response.getStage().equals("1") || response.getStage().equals("2")) {
                // A pending meeting at stage "1" or "2" loses the edit entry for the rest of the
                // activity.
                canEdit = false;
                tvMeetingDis.setText(getString(R.string.user_status_pending_title));
                tvMeetingDis.setBackgroundColor(getResources().getColor(R.color.color_exhibition_id));
            } else if (response.getStage().equals("3")) {
                tvMeetingDis.setText(getString(R.string.meeting_finish));
                tvMeetingDis.setBackgroundColor(getResources().getColor(com.lzy.imagepicker.R.color.base_no_btn_bg_color));
            } else {
                tvMeetingDis.setText(getString(R.string.viporderCancelled));
                tvMeetingDis.setBackgroundColor(getResources().getColor(com.lzy.imagepicker.R.color.base_no_btn_bg_color));
            }

        } else if (TextUtils.equals(response.getAuditStatus(), "DISAPPROVE")) {
            if (response.getStage().equals("3")) {
                tvMeetingDis.setText(getString(R.string.meeting_finish));
                tvMeetingDis.setBackgroundColor(getResources().getColor(com.lzy.imagepicker.R.color.base_no_btn_bg_color));
            } else if (response.getStage().equals("4")) {
                tvMeetingDis.setText(getString(R.string.viporderCancelled));
                tvMeetingDis.setBackgroundColor(getResources().getColor(com.lzy.imagepicker.R.color.base_no_btn_bg_color));
            } else {
                // A refused meeting that is not finished or cancelled hides the share entry but
                // still shows the more menu.
                canShare = false;
                setupToolbar(getString(R.string.meeting_details), true);
                tvMeetingDis.setText(getString(com.hyphenate.easeui.R.string.Refused));
                tvMeetingDis.setBackgroundColor(getResources().getColor(com.lzy.imagepicker.R.color.base_no_btn_bg_color));
            }
        }
    }

    @Override
    public void showMeetingDetails(MeetingDetailsResponse meetingDetailResponse) {
        if (meetingDetailResponse != null) {
            // Stored before binding, so the switch listeners and later handlers see the new
            // response.
            this.meetingDetails = meetingDetailResponse;
            AppLogHelper.getInstance().trackEventWithParam("meetingDetails_view", "meeting_id", String.valueOf(meetingDetailResponse.getId()));
            bindMeetingDetails(meetingDetailResponse);
        }
    }

    @Override
    public void showOwnerError(String info) {
        showToast(info);


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAuditState(AuditStateResponse auditStateResponse) {
        // 发送会议变更事件
        MessageEvent messageEvent = new MessageEvent(16);
        // The event and the apply toast are posted before the null check, so they happen even when
        // no response arrives.
        EventBus.getDefault().post(messageEvent);
        showToast(getString(R.string.apply_status));
        if (auditStateResponse != null) {
            bindAuditState(auditStateResponse);
            List<MeetingDetailsResponse.MeetingPersonVOListBean> meetingPersonVOListBeans = new ArrayList<>();
            meetingPersonVOListBeans.clear();
            // Recounts from the stored details using accepted status "1" alone and shows that
            // count plus one; with two accepted entries the label shows 3.
            for (int i = 0; i < meetingDetails.getMeetingPersonVOList().size(); i++) {
                if (meetingDetails.getMeetingPersonVOList().get(i).getAcceptedStatus().equals("1")) {
                    meetingPersonVOListBeans.add(meetingDetails.getMeetingPersonVOList().get(i));
                }
            }
            tvParticipants.setText(getString(R.string.meeting_invited) + " " + (meetingPersonVOListBeans.size() + 1) + " " + getString(R.string.meeting_peoples));
        }
    }

    private void openMeetingRoom(String meetingNumber, String userId, String meetingName, int id,
                                 String callDate, boolean openCamera, boolean openMicphone, String name, String orgName, String partId, String share) {
        // Forwards every argument unchanged to MeetingMainActivity.start.
        MeetingMainActivity.start(this, meetingNumber, userId, meetingName, id, callDate, openCamera, openMicphone, name, orgName, partId, share);
    }

    private void generateQrCode(String txNumber, String shareId) {
        // The QR payload is a JSON object with the keys meetingCode and userId.
        Map<String, Object> params = new HashMap<>();
        params.put("meetingCode", txNumber);
        params.put("userId", shareId);
        String jsonString = JsonUtils.toJson(params);
        LogUtils.d("qr json: " + jsonString);
        // Encoding runs on the QR thread at 300dp; on success, message 1 hands saving back to
        // messageHandler.
        qrHandler.post(() -> {
            // 生成二维码图片
            qrBitmap = QRCodeEncoder.syncEncodeQRCode(jsonString, BGAQRCodeUtil.dp2px(this, 300));
            if (qrBitmap != null) {
                messageHandler.sendEmptyMessage(1);
            } else {
                showToast(mTipCreateQRCodeFail);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindAuditState(AuditStateResponse response) {
        // Applies the same layout rules as bindMeetingDetails, but from a single audit record: a
        // refused audit, or accepted status "3" or "4", blocks everything.
        if (TextUtils.equals(response.getAuditStatus(), "DISAPPROVE") || TextUtils.equals(response.getAcceptedStatus(), "3") || TextUtils.equals(response.getAcceptedStatus(), "4")) {
            canApply = false;
            bottomAl.setVisibility(View.GONE);
            btnApplyAl.setVisibility(View.GONE);
            btnApply.setText(getString(R.string.meeting_refused));
            btnApply.setBackgroundColor(getResources().getColor(R.color.color_C9CED6));
        } else if (TextUtils.equals(response.getAuditStatus(), "APPROVE")) {
            // Only a record belonging to the current login brings up the answer bar, with the icon
            // state taken from its accepted status.
            if (TextUtils.equals(SharePreferHelper.getUserLoginID(), response.getPersonExhibitionUserId())) {
                if (response.getAuditStatus().equals("APPROVE")) {
                    canApply = true;
                    setupToolbar(getString(R.string.meeting_details), true);
                    bottomAl.setVisibility(View.VISIBLE);
                    btnApplyAl.setVisibility(View.GONE);
                    if (response.getAcceptedStatus().equals("0")) {
                        iconState = "iconOneTwo";
                        tvCorrect.setTextColor(colorLv);
                        tvWrong.setTextColor(colorRad);
                        tvLogin.setTextColor(colorGra);
                    } else if (response.getAcceptedStatus().equals("1")) {
                        iconState = "iconTwoThree";
                        tvCorrect.setTextColor(colorGra);
                        tvWrong.setTextColor(colorRad);
                        tvLogin.setTextColor(colorBlue);
                    } else {
                        iconState = "iconOne";
                        tvCorrect.setTextColor(colorLv);
                        tvWrong.setTextColor(colorGra);
                        tvLogin.setTextColor(colorGra);
                    }
                } else if (response.getAuditStatus().equals("DISAPPROVE")) {
                    canApply = false;
                    bottomAl.setVisibility(View.GONE);
                    btnApplyAl.setVisibility(View.VISIBLE);
                    btnApply.setText(getString(R.string.meeting_refused));
                    btnApply.setBackgroundColor(getResources().getColor(R.color.color_C9CED6));
                } else {
                    canApply = false;
                    bottomAl.setVisibility(View.GONE);
                    btnApplyAl.setVisibility(View.VISIBLE);
                    btnApply.setText(getString(R.string.meeting_waiting_audit));
                    btnApply.setBackgroundColor(getResources().getColor(R.color.color_C9CED6));
                }
            } else {
                // For another user's record, the apply area and more menu are shown and canApply
                // keeps its previous value.
                setupToolbar(getString(R.string.meeting_details), true);
                bottomAl.setVisibility(View.GONE);
                btnApplyAl.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other audit status, pending included, hides both areas and labels the button as
            // waiting for audit.
            canApply = false;
            bottomAl.setVisibility(View.GONE);
            btnApplyAl.setVisibility(View.GONE);
            btnApply.setText(getString(R.string.meeting_waiting_audit));
            btnApply.setBackgroundColor(getResources().getColor(R.color.color_C9CED6));
        }
    }
}
