/*
 * Collects a meeting's names, introductions, type, date, start and end time, host, participants,
 * participant limit and three switches, then hands them to a MeetingTypePresenter. When the
 * launching intent carries a MeetingDetailsResponse, the form is prefilled and submit saves
 * changes to that meeting; otherwise submit creates a new one. Wheel pickers fill the date, times,
 * type and limit, and ParticipantsActivity returns the host and the participant list through
 * activity results. The type and limit wheels open only after the presenter calls showMeetingTypes
 * back with a list. Presenter callbacks report the outcome as toasts, and most of them close the
 * screen.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.contract.MeetingTypePresenter;
import com.brivomex.imaster.exhibit.contract.MeetingTypeView;
import com.brivomex.imaster.exhibit.presenter2.MeetingEditPresenter;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.MeetingArrayListEntity;
import com.brivomex.imaster.exhibit.model.response.MeetingDetailsResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingTypeResponse;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TimePickerViewUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建会议
 **/
@SuppressLint("SimpleDateFormat")
public class CreateMeetingActivity extends EFBaseActivity implements MeetingTypeView {

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_name_en)
    EditText edNameEn;
    @BindView(R.id.ed_introduction)
    EditText edIntroduction;
    @BindView(R.id.ed_enIntroduction)
    EditText edEnIntroduction;
    @BindView(R.id.meeting_date)
    AutoRelativeLayout meetingDate;
    @BindView(R.id.meeting_start_time)
    AutoRelativeLayout meetingStarTime;
    @BindView(R.id.meeting_end_time)
    AutoRelativeLayout meetingEndTime;
    @BindView(R.id.meeting_host)
    AutoRelativeLayout meetingHost;
    @BindView(R.id.meeting_participants)
    AutoRelativeLayout meetingParticipants;
    @BindView(R.id.meeting_type)
    AutoRelativeLayout meetingType;
    @BindView(R.id.meeting_setting)
    AutoRelativeLayout meetingSetting;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.tv_meeting_type)
    TextView tvMeetingType;
    @BindView(R.id.meeting_tv_date)
    TextView meetingTvDate;//会议日期
    @BindView(R.id.meeting_tv_start_time)
    TextView meetingTvStartTime;//会议开始时间
    @BindView(R.id.tv_meeting_end)
    TextView meetingTvEndTime;//会议结束时间
    @BindView(R.id.tv_host)
    TextView tvHost;//会议主持人
    @BindView(R.id.tv_participants)
    TextView tvParticipants;//参与人员
    @BindView(R.id.tv_limit)
    TextView tvLimit;//会议人数上限
    @BindView(R.id.choose_camera)
    Switch chooseCamera;
    @BindView(R.id.choose_micphone)
    Switch chooseMicphone;
    @BindView(R.id.choose_audit)
    Switch chooseAudit;
    @BindView(R.id.tv_start1)
    TextView tvStart1;
    @BindView(R.id.tv_start2)
    TextView tvStart2;
    @BindView(R.id.tv_start3)
    TextView tvStart3;
    @BindView(R.id.tv_start4)
    TextView tvStart4;

    /**
     * Created in initView, so click handlers, submitSchedule and the presenter callbacks all
     * depend on onCreate having run initView first.
     */
    private MeetingTypePresenter presenter;
    private Unbinder unbinder;
    /**
     * Column buffers for the hour and minute wheels, empty until fillTimeOptions refills them just
     * before each time picker opens.
     */
    List<String> startHours = new ArrayList<>();
    List<String> startMinutes = new ArrayList<>();

    @BindString(R.string.meeting_invited)
    String strInvited;
    @BindString(R.string.meeting_peoples)
    String strPeople;
    @BindString(R.string.meeting_type)
    String strMeetingType;
    @BindString(R.string.meeting_ceiling)
    String strMeetingLimit;

    /**
     * onActivityResult uses these codes to tell whether a returned intent carries the chosen host
     * or the participant list.
     */
    private static int HOST_REQUEST_CODE = 10001;
    private static int PARTICIPANTS_REQUEST_CODE = 10002;
    /**
     * Keys for extras on intents to ParticipantsActivity; each mode key is put with itself as its
     * value, and LIST_DATA_KEY carries the current participant list.
     */
    public static String HOST_EXTRA_KEY = "meeting_host";
    public static String PARTICIPANTS_EXTRA_KEY = "meeting_participants";
    public static String LIST_DATA_KEY = "list_data";
    public static String LIST_SIZE_KEY = "lis_size";
    /**
     * Participants in display order. In create mode the current user is added first and also
     * becomes host. The whole list is replaced when ParticipantsActivity returns a non-empty list,
     * and its size drives the "invited" label and the limit check on submit.
     */
    private List<MeetingArrayListEntity> participants = new ArrayList<>();

    /**
     * Set by fillForm or by picking a type, and sent to the presenter on submit instead of the
     * displayed type name.
     */
    private String meetingTypeCode;//会议类型code
    private String hostId;//主持人id
    /**
     * Holds the code of the chosen limit entry, or the response's limit in edit mode. It is read
     * with Integer.parseInt when opening the participants screen and on submit, so once set it
     * must be digits; it stays null until one of those sets it.
     */
    private String limitNumber;//会议上限人数
    /**
     * Computed once when the activity object is built: language type 1 gives "cn" and any other
     * gives "en". Submit uses it to decide whether the Chinese or the English name and
     * introduction are required.
     */
    private String language = LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en";
    /**
     * Non-null means edit mode: the button text changes, the form is prefilled, submit calls
     * saveMeetingDetails with this meeting's id, and the participants screen receives a "change"
     * extra.
     */
    private MeetingDetailsResponse meetingDetails;

    /**
     * The picked date is formatted as yyyy-MM-dd and compared with today's date by
     * DateUtils.compareDate. The field is updated only when that returns false; otherwise it keeps
     * its old value, and the time pickers stay blocked if it is still empty.
     */
    OnTimeSelectListener dateSelectListener = (date, v) -> {
        if (!DateUtils.compareDate(DateUtils.getCurrentDate(), DateUtils.formatDate(date, "yyyy-MM-dd"))) {
            meetingTvDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
        }
    };
    /**
     * Parallel to meetingTypes: showMeetingTypes builds name i from list item i, so the wheel
     * index options1 selects both the shown name and the code read from meetingTypes.
     */
    List<String> meetingTypeNames = new ArrayList<>();
    /**
     * Last non-empty list delivered by showMeetingTypes for either the type or the limit request;
     * the single-column picker reads codes from it, so it must come from the same request as the
     * names on screen.
     */
    List<MeetingTypeResponse> meetingTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meeting);
        unbinder = ButterKnife.bind(this);
        // Must run before initData, which branches on meetingDetails; ButterKnife must bind first
        // because both later steps touch the bound views.
        readMeetingFromIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings once the activity is torn down.
        unbinder.unbind();
    }

    private void readMeetingFromIntent() {
        Intent intent = getIntent();
        // A missing extra yields null here, which puts the screen in create mode.
        meetingDetails = (MeetingDetailsResponse) intent.getSerializableExtra(MeetingDetailsActivity.EXTRA_MEETING);
    }

    private void initView() {
        setupToolbar(getString(R.string.reservation_title_name));
        AppLogHelper.getInstance().trackEvent("createMeetingPage_view", "", "");
        btnCreate.setBackgroundColor(ThemeUtils.getThemeColor());
        btnCreate.setTextColor(getResources().getColor(com.lzy.imagepicker.R.color.white));
        presenter = new MeetingEditPresenter(this);

        // Language type 1 shows the first and third start labels; every other language shows the
        // second and fourth instead.
        if (LanguageUtils.getLanguageType(App.getInstance()) == 1) {
            tvStart1.setVisibility(View.VISIBLE);
            tvStart3.setVisibility(View.VISIBLE);
            tvStart2.setVisibility(View.GONE);
            tvStart4.setVisibility(View.GONE);
        } else {
            tvStart1.setVisibility(View.GONE);
            tvStart3.setVisibility(View.GONE);
            tvStart2.setVisibility(View.VISIBLE);
            tvStart4.setVisibility(View.VISIBLE);
        }
    }

    private void setupToolbar(String title) {
        initToolbar(com.hyphenate.easeui.R.drawable.back, title, true).setNavigationOnClickListener(view -> {
            AppLogHelper.getInstance().trackEvent("createMeetingPage_back_click", "", "");
            finish();
        });
    }

    /**
     * Rebuilt from the date field each time a time picker opens. Every day offers hours 0 to 23.
     * Minutes always come in quarters (00, 15, 30, 45). Hours are not zero-padded, so "9" and
     * "45" give "9:45".
     */
    private void fillTimeOptions() {
        // Clearing first keeps the wheels at one copy of each value; without it every opening of a
        // time picker would append another 24 hours and 4 minutes.
        startHours.clear();
        startMinutes.clear();
        String currentDate = DateUtils.getCurrentDate();
        //判断选择时间的日期和当前日期是否为同一天
        if (TextUtils.equals(meetingTvDate.getText().toString().trim(), currentDate)) {
            for (int i = 0; i <= 23; i++) {
                startHours.add(i + "");
            }
            startMinutes.add("00");
            startMinutes.add("15");
            startMinutes.add("30");
            startMinutes.add("45");
        } else {
            for (int i = 0; i <= 23; i++) {
                startHours.add(i + "");
            }
            startMinutes.add("00");
            startMinutes.add("15");
            startMinutes.add("30");
            startMinutes.add("45");
        }
    }

    private void initData() {
        // In edit mode host and participants come from the response; in create mode the current
        // user fills both, so hostId is set in either case before the first click.
        if (meetingDetails != null) {
            btnCreate.setText(getString(R.string.meeting_update));
            fillForm(meetingDetails);
        } else {
            addCurrentUser(participants);
            // Reading index 0 is valid because addCurrentUser has just appended exactly one entry
            // to the list, which was empty.
            tvHost.setText(participants.get(0).getPeopleName());
            hostId = participants.get(0).getId();
        }

        chooseCamera.setOnCheckedChangeListener((buttonView, isChecked) -> AppLogHelper.getInstance().trackEvent("createMeetingPage_cameraSwitch", "cameraSwitch_state", String.valueOf(isChecked)));
        chooseMicphone.setOnCheckedChangeListener((buttonView, isChecked) -> AppLogHelper.getInstance().trackEvent("createMeetingPage_microphoneSwitch", "microphoneSwitch_state", String.valueOf(isChecked)));
        chooseAudit.setOnCheckedChangeListener((buttonView, isChecked) -> AppLogHelper.getInstance().trackEvent("createMeetingPage_signUpSwitch", "signUpSwitch_state", String.valueOf(isChecked)));
        // For example, one participant gives strInvited + " 1 " + strPeople; onActivityResult
        // rebuilds the same text after a new list arrives.
        tvParticipants.setText(strInvited + " " + participants.size() + " " + strPeople);
    }

    /**
     * 默认添加当前用户为列表第一个（主持人）
     */
    private void addCurrentUser(List<MeetingArrayListEntity> list) {
        // The id comes from the stored login ID, while name, photo and company come from
        // UserHelper's user info.
        MeetingArrayListEntity current = new MeetingArrayListEntity();
        current.setId(SharePreferHelper.getUserLoginID());
        current.setPeopleName(UserHelper.getInstance().getUserInfo().getName());
        current.setPhotoUrl(UserHelper.getInstance().getUserInfo().getHeadImage());
        current.setCompanyName(UserHelper.getInstance().getUserInfo().getCorporateName());
        list.add(current);
    }


    @OnClick({R.id.meeting_date, R.id.meeting_start_time, R.id.meeting_end_time, R.id.meeting_host,
            R.id.meeting_participants, R.id.meeting_setting, R.id.btn_create, R.id.meeting_type})
    public void onClickViewId(View view) {
        // Runs before the switch on every click, so whenever date, start and end are all filled,
        // the time range and host id go to the presenter again, even on the date or submit
        // buttons.
        saveTimeRange();
        switch (view.getId()) {
            case R.id.meeting_date:
                TimePickerViewUtils.initDateDialog(CreateMeetingActivity.this, dateSelectListener, "", "");
                if (TimePickerViewUtils.mTimePickerView != null) {
                    TimePickerViewUtils.mTimePickerView.l();
                    TimePickerViewUtils.mTimePickerView.a(R.id.btnCancel).setOnClickListener(view1 -> TimePickerViewUtils.mTimePickerView.b());
                }
                break;
            case R.id.meeting_start_time:
                // The start wheel needs a date, because fillTimeOptions and the same-day check in
                // showPicker both read the date field.
                if (!meetingTvDate.getText().toString().trim().isEmpty()) {
                    showTimePicker(meetingTvStartTime, getString(R.string.meeting_start_time), false);
                } else {
                    showToast(getString(R.string.meeting_please_data));
                }
                break;
            case R.id.meeting_end_time:
                //结束时间必须选开始时间
                if (!TextUtils.isEmpty(meetingTvStartTime.getText().toString().trim())) {
                    // The end wheel parses the start field as HH:mm to reject end times that are
                    // not after it, so the start time must already be set.
                    showTimePicker(meetingTvEndTime, getString(R.string.meeting_end_time), true);
                } else {
                    showLongToast(getString(R.string.toast_select_start_date));
                }
                break;
            case R.id.meeting_host:
                Intent hostIntent = new Intent(CreateMeetingActivity.this, ParticipantsActivity.class);
                hostIntent.putExtra(HOST_EXTRA_KEY, HOST_EXTRA_KEY);
                // The list is an ArrayList and can go out as a Serializable extra, so the other
                // screen starts from the current selection.
                hostIntent.putExtra(LIST_DATA_KEY, (Serializable) participants);
                startActivityForResult(hostIntent, HOST_REQUEST_CODE);
                break;
            case R.id.meeting_participants:
                Intent peopleIntent = new Intent(CreateMeetingActivity.this, ParticipantsActivity.class);
                peopleIntent.putExtra(PARTICIPANTS_EXTRA_KEY, PARTICIPANTS_EXTRA_KEY);
                peopleIntent.putExtra(LIST_DATA_KEY, (Serializable) participants);
                // limitNumber stays null until a limit is picked or the form is filled, so the
                // size extra is added only once a limit exists.
                if (limitNumber != null) {
                    peopleIntent.putExtra(LIST_SIZE_KEY, Integer.parseInt(limitNumber));
                }
                if (hostId != null) {
                    peopleIntent.putExtra("hostId", hostId);
                }
                if (meetingDetails != null) {
                    peopleIntent.putExtra("change", "change");
                }
                startActivityForResult(peopleIntent, PARTICIPANTS_REQUEST_CODE);
                break;
            case R.id.meeting_setting:
                presenter.loadMeetingDetails("meeting_limit");
                break;
            case R.id.meeting_type:
                presenter.loadMeetingDetails("meeting_type");
                break;
            case R.id.btn_create:
                // The checks below run in order, and the first empty field shows its toast and
                // returns without calling the presenter.
                String meetingName = edName.getText().toString().trim();
                String enMeetingName = edNameEn.getText().toString().trim();
                String meetingType = tvMeetingType.getText().toString().trim();
                String chineseIntroduce = edIntroduction.getText().toString().trim();
                String englishIntroduce = edEnIntroduction.getText().toString().trim();
                String meetingDate = meetingTvDate.getText().toString().trim();
                String meetingStartTime = meetingTvStartTime.getText().toString().trim();
                String meetingEndTime = meetingTvEndTime.getText().toString().trim();
                String meetingHost = tvHost.getText().toString().trim();
                String numberLimit = tvLimit.getText().toString().trim();
                // Only the name in the current language is required; the other name is still sent,
                // even if it is empty.
                if (language.equals("cn")) {
                    if (TextUtils.isEmpty(meetingName)) {
                        showLongToast(getString(R.string.meeting_please_name));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(enMeetingName)) {
                        showLongToast(getString(R.string.meeting_please_EN_name));
                        return;
                    }
                }

                if (TextUtils.isEmpty(meetingType)) {
                    showLongToast(getString(R.string.meeting_please_type));
                    return;
                }

                if (language.equals("cn")) {
                    if (TextUtils.isEmpty(chineseIntroduce)) {
                        showLongToast(getString(R.string.meeting_please_introduction));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(englishIntroduce)) {
                        showLongToast(getString(R.string.meeting_please_enintroduction));
                        return;
                    }
                }
                if (TextUtils.isEmpty(meetingDate)) {
                    showLongToast(getString(R.string.meeting_please_start_date));
                    return;
                }

                if (TextUtils.isEmpty(meetingStartTime)) {
                    showLongToast(getString(R.string.meeting_please_start_time));
                    return;
                }

                if (TextUtils.isEmpty(meetingEndTime)) {
                    showLongToast(getString(R.string.meeting_please_end_time));
                    return;
                }
                if (TextUtils.isEmpty(meetingHost)) {
                    showLongToast(getString(R.string.meeting_please_moderator));
                    return;
                }
                if (TextUtils.isEmpty(numberLimit)) {
                    showLongToast(getString(R.string.meeting_please_limit_number));
                    return;
                }

                if (participants.size() <= 0) {
                    showLongToast(getString(R.string.meeting_please_limit_meeting_person_list));
                    return;
                }
                // Each participant becomes a one-entry map keyed personExhibitionUserId, in list
                // order, so the host added first in create mode comes first.
                ArrayList<Map<String, Object>> meetingPersonList = new ArrayList<>();
                for (int i = 0; i < participants.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("personExhibitionUserId", participants.get(i).getId());
                    meetingPersonList.add(map);
                }
                if (TextUtils.isEmpty(meetingHost)) {
                    showLongToast(getString(R.string.meeting_please_moderator));
                    return;
                }

                // For example, limitNumber "5" with 6 participants shows the limit toast and sends
                // nothing; 5 participants would pass.
                if (Integer.parseInt(limitNumber) < participants.size()) {
                    showLongToast(getString(R.string.meeting_limit_boolean));
                    return;
                }

                //更新会议
                if (meetingDetails != null) {
                    // Start and end timestamps both join the date field with a time, for example
                    // the date plus " 9:45", parsed as yyyy-MM-dd HH:mm, so the end time always
                    // falls on the same day as the start.
                    presenter.saveMeetingDetails(meetingDetails.getId(), meetingName, enMeetingName,
                            meetingTypeCode, chineseIntroduce, englishIntroduce,
                            String.valueOf(DateUtils.dateToTimestamp((meetingDate + " " + meetingStartTime), "yyyy-MM-dd HH:mm")),
                            String.valueOf(DateUtils.dateToTimestamp((meetingDate + " " + meetingEndTime), "yyyy-MM-dd HH:mm")),
                            hostId, Integer.parseInt(limitNumber), chooseCamera.isChecked(),
                            chooseMicphone.isChecked(), chooseAudit.isChecked(), meetingPersonList);
                } else {
                    //创建会议
                    AppLogHelper.getInstance().trackEvent("createMeetingPage_create_click", "", "");
                    // Create path: the click is logged first, then the same fields as the update
                    // path are sent, but without a meeting id.
                    presenter.createMeeting(meetingName, enMeetingName, meetingTypeCode, chineseIntroduce,
                            englishIntroduce, String.valueOf(DateUtils.dateToTimestamp((meetingDate + " " + meetingStartTime), "yyyy-MM-dd HH:mm")),
                            String.valueOf(DateUtils.dateToTimestamp((meetingDate + " " + meetingEndTime), "yyyy-MM-dd HH:mm")),
                            hostId, Integer.parseInt(limitNumber), chooseCamera.isChecked(), chooseMicphone.isChecked(),
                            chooseAudit.isChecked(), meetingPersonList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示会议时间选择滚轮。
     */
    private void showTimePicker(TextView textView, String title, boolean isEndTime) {
        // Refilling just before the picker is built means the wheel lists reflect the date field
        // as it is now.
        fillTimeOptions();
        showPicker(textView, title, startHours, startMinutes, isEndTime, null);
    }

    /**
     * 显示会议设置滚轮弹窗
     */
    private void showPicker(TextView textView, String title, List<String> startHours, List<String> startMinutes, boolean isEndTime, String flag) {
        // The callback works in two modes. With minute values it handles a start or end time from
        // two columns; with minutes null it handles a single column of type or limit names, using
        // flag to decide which field receives the code.
        OptionsPickerBuilder mOptionsPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (startMinutes != null && startMinutes.size() > 0) {
                if (isEndTime) {
                    //结束时间须晚于开始时间
                    SimpleDateFormat pattern = new SimpleDateFormat("HH:mm");
                    try {
                        // Parsing and reformatting with HH:mm normalises the text, so "9:45"
                        // becomes "09:45" and the equality check matches the same time whatever
                        // its padding. With start 10:00, picking 10:00 or any time compareTime
                        // reports as earlier shows the toast and keeps the old end time.
                        String nowDate = DateUtils.formatDate(pattern.parse(meetingTvStartTime.getText().toString().trim()), pattern.toPattern());
                        String choseDate = DateUtils.formatDate(pattern.parse((startHours.get(options1) + ":" + startMinutes.get(options2))), pattern.toPattern());
                        if (DateUtils.compareTime(nowDate, choseDate, pattern.toPattern()) || TextUtils.equals(nowDate, choseDate)) {
                            showLongToast(getString(R.string.meeting_time_limit));
                            return;
                        }
                    } catch (ParseException e) {
                        // When a parse fails, the error is only printed and the chosen end time
                        // still goes on to the checks below.
                        e.printStackTrace();
                    }

                } else {
                    // Picking a new start time clears the end time, so an end chosen against the
                    // old start cannot stay on screen.
                    meetingTvEndTime.setText("");
                }

                // Only when the meeting date is today, the picked time (start or end) is checked
                // against the current time through compareTime with yyyy-MM-dd HH:mm, and a
                // rejected pick leaves the field unchanged.
                if (TextUtils.equals(DateUtils.getCurrentDate(), meetingTvDate.getText().toString().trim())) {
                    String currentTime = DateUtils.getCurrentTime();
                    String choseTime = (meetingTvDate.getText().toString().trim() + " " + startHours.get(options1) + ":" + startMinutes.get(options2));
                    if (!DateUtils.compareTime(choseTime, currentTime, "yyyy-MM-dd HH:mm")) {
                        showToast(getString(R.string.meeting_time_start_limit));
                        return;
                    }
                }

                // The text is written without zero padding on the hour, for example "9:30", which
                // the HH:mm parsing elsewhere still accepts.
                textView.setText(startHours.get(options1) + ":" +
                        startMinutes.get(options2));
            } else {
                // In single-column mode the startHours parameter holds the type or limit names,
                // and the code at the same index in meetingTypes goes into meetingTypeCode for
                // "meeting_type" and into limitNumber for any other flag.
                if (TextUtils.equals(flag, "meeting_type")) {
                    meetingTypeCode = meetingTypes.get(options1).getCode();
                } else {
                    limitNumber = meetingTypes.get(options1).getCode();
                }
                textView.setText(startHours.get(options1));
            }
        });

        //滚轮样式设置
        mOptionsPickerView.a(title);
        mOptionsPickerView.d(20);
        mOptionsPickerView.e(Color.LTGRAY);
        mOptionsPickerView.f(0);
        mOptionsPickerView.b(Color.WHITE);
        mOptionsPickerView.i(Color.WHITE);
        mOptionsPickerView.j(Color.BLACK);
        mOptionsPickerView.h(Color.BLACK);
        mOptionsPickerView.g(ThemeUtils.getThemeColor());
        mOptionsPickerView.c(ThemeUtils.getThemeColor());
        mOptionsPickerView.b(true);
        mOptionsPickerView.a(false);
        mOptionsPickerView.a(Color.parseColor("#22000000"));
        mOptionsPickerView.a((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        OptionsPickerView mTimePickerView = mOptionsPickerView.a();
        // This uses the same test as the callback: minute values give a two-column hour and minute
        // wheel, null gives one column of names.
        if (startMinutes != null && startMinutes.size() > 0) {
            mTimePickerView.a(startHours, startMinutes, null);
        } else {
            mTimePickerView.a(startHours);
        }
        mTimePickerView.l();
    }

    private void fillForm(MeetingDetailsResponse response) {
        // Null strings from the response become empty text, so the empty checks on submit still
        // work after editing.
        edName.setText(response.getName() != null ? response.getName() : "");
        edNameEn.setText(response.getEnName() != null ? response.getEnName() : "");
        if (LanguageUtils.getLanguageType(App.getInstance()) == 1) {
            tvMeetingType.setText(response.getTypeName() != null ? response.getTypeName() : "");
        } else {
            tvMeetingType.setText(response.getTypeEnName() != null ? response.getTypeEnName() : "");
        }
        meetingTypeCode = response.getType() != null ? response.getType() : "";
        edIntroduction.setText(response.getIntroduction() != null ? response.getIntroduction() : "");
        edEnIntroduction.setText(response.getEnIntroduction() != null ? response.getEnIntroduction() : "");
        // Date and start time both come from the start timestamp; the end timestamp only supplies
        // HH:mm, so on resubmit the end is joined to the start date.
        meetingTvDate.setText(DateUtils.formatTimestamp(response.getStartTime(), "yyyy-MM-dd"));
        meetingTvStartTime.setText(DateUtils.formatTimestamp(response.getStartTime(), "HH:mm"));
        meetingTvEndTime.setText(DateUtils.formatTimestamp(response.getEndTime(), "HH:mm"));
        tvHost.setText(response.getModeratorName() != null ? response.getModeratorName() : "");
        hostId = response.getModerator() != null ? response.getModerator() : "";
        // The limit is shown and stored as the same decimal string, ready for Integer.parseInt on
        // submit.
        tvLimit.setText(response.getLimitNumber() + "");
        limitNumber = response.getLimitNumber() + "";
        chooseCamera.setChecked(response.isOpenCamera());
        chooseMicphone.setChecked(response.isOpenMicphone());
        chooseAudit.setChecked(response.isOpenAudit());
        // Entries are appended to participants, which is still empty here because addCurrentUser
        // runs only in create mode.
        if (response.getMeetingPersonVOList().size() > 0) {
            for (int i = 0; i < response.getMeetingPersonVOList().size(); i++) {
                MeetingArrayListEntity entity = new MeetingArrayListEntity();
                entity.setId(response.getMeetingPersonVOList().get(i).getPersonExhibitionUserId());
                entity.setPeopleName(response.getMeetingPersonVOList().get(i).getUserName());
                entity.setPhotoUrl(response.getMeetingPersonVOList().get(i).getUserHeadImage());
                entity.setCompanyName(response.getMeetingPersonVOList().get(i).getUserCorporateName());
                participants.add(entity);
            }
        }
    }

    /**
     * Edit mode sends the values to saveMeetingType with the meeting id; create mode sends them to
     * queryAuditState. saveTimeRange calls this with the start timestamp, the end timestamp and
     * the host id, in that order.
     */
    private void submitSchedule(String introduction, String enIntroduction, String date) {
        if (meetingDetails != null) {
            presenter.saveMeetingType(meetingDetails.getId(), introduction, enIntroduction, date);
        } else {
            presenter.queryAuditState(introduction, enIntroduction, date);
        }
    }

    @Override
    public void showNameError(String msg) {
        // This callback shows the create-success message, returns RESULT_OK with an empty intent
        // to the caller and closes the screen.
        showLongToast(getString(R.string.meeting_create_success));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showAddressError(String msg) {
        // After the progress dialog stops, the posted MessageEvent(17) lets EventBus subscribers
        // react to the change before the screen closes with a modify-success toast.
        stopProgressDialog();
        EventBus.getDefault().post(new MessageEvent(17));
        showToast(getString(com.lzy.imagepicker.R.string.base_toast_modify_success));
        finish();
    }

    @Override
    public void showDateError(String msg) {
        showToast(msg);
    }

    @Override
    public void showStartTimeError(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showEndTimeError(String msg) {
        // Unlike the other message callbacks, this one also stops the progress dialog before
        // showing the message.
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        // Shows the message and closes the screen, so any unsaved form input is dropped.
        showLongToast(msg);
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and results that are not RESULT_OK, leave the form
        // unchanged.
        if (requestCode == HOST_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The chosen host comes back under the key "1002"; its name fills the host field
                // and its id becomes hostId.
                MeetingArrayListEntity host = (MeetingArrayListEntity) data.getSerializableExtra("1002");
                tvHost.setText(host.getPeopleName());
                hostId = host.getId();
                // Called again so the presenter receives the current time range with the new host
                // id, provided date, start and end are all set.
                saveTimeRange();
            }
        } else if (requestCode == PARTICIPANTS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The participant list comes back under the key "1001".
                List<MeetingArrayListEntity> list = (List<MeetingArrayListEntity>) data.getSerializableExtra("1001");
                // An empty list keeps the previous participants, so the list never becomes empty
                // through this path.
                if (list.size() > 0) {
                    participants.clear();
                    participants.addAll(list);
                    tvParticipants.setText(strInvited + " " + participants.size() + " " + strPeople);
                }
            }
        }
    }

    private void saveTimeRange() {
        //提交选择的会议时间
        if ((meetingTvDate.getText().toString().trim() != null && !meetingTvDate.getText().toString().trim().equals("")) &&
                (meetingTvStartTime.getText().toString().trim() != null && !meetingTvStartTime.getText().toString().trim().equals("")) &&
                (meetingTvEndTime.getText().toString().trim() != null && !meetingTvEndTime.getText().toString().equals(""))) {
            submitSchedule(String.valueOf(DateUtils.dateToTimestamp(meetingTvDate.getText().toString().trim() + " " + meetingTvStartTime.getText().toString().trim(), "yyyy-MM-dd HH:mm")),
                    String.valueOf(DateUtils.dateToTimestamp(meetingTvDate.getText().toString().trim() + " " + meetingTvEndTime.getText().toString().trim(), "yyyy-MM-dd HH:mm")), hostId);
        }

    }

    @Override
    public void showMeetingTypes(List<MeetingTypeResponse> list, String flag) {
        // The names are cleared before the size check, but meetingTypes is replaced only when the
        // list has items, so an empty reply keeps the previous codes.
        meetingTypeNames.clear();
        if (list.size() > 0) {
            meetingTypes = list;
            for (int i = 0; i < list.size(); i++) {
                if (LanguageUtils.getLanguageType(App.getInstance()) == 1) {
                    meetingTypeNames.add(list.get(i).getName());
                } else {
                    meetingTypeNames.add(list.get(i).getEnName());
                }
            }
            // "meeting_type" opens the type wheel on tvMeetingType; every other flag, including
            // "meeting_limit", opens the limit wheel on tvLimit.
            if (TextUtils.equals(flag, "meeting_type")) {
                showPicker(tvMeetingType, strMeetingType, meetingTypeNames, null, false, flag);
            } else {
                showPicker(tvLimit, strMeetingLimit, meetingTypeNames, null, false, flag);
            }
        } else {
            // An empty list only shows a no-data toast and opens no picker.
            showLongToast(getString(com.lzy.imagepicker.R.string.base_none_data));
        }
    }
}
