/*
 * Shows one schedule entry from a notification: it reads a schedule id from the launching intent,
 * asks a SchedulePresenterImpl to load it, and fills the detail views when the presenter calls
 * back. onCreate binds the views, wires the pull-to-refresh and retry listeners, reads the id, and
 * then builds the presenter and starts the first load, so the presenter exists before loadData
 * runs. Results arrive through onScheduleLoaded or onLoadError, and both stop the refresh spinner.
 * onDestroy unbinds the views and destroys the presenter.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.meeting.adapter.IconAdapter;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.mvp.schedule.ScheduleDetailView;
import com.brivomex.imaster.exhibit.mvp.schedule.SchedulePresenter;
import com.brivomex.imaster.exhibit.mvp.schedule.impl.SchedulePresenterImpl;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.liu.languagelib.LanguageUtils;

@SuppressLint("NonConstantResourceId")
public class NotifyScheduleDetailActivity extends EFBaseActivity implements ScheduleDetailView {

    private Unbinder unbinder;

    /**
     * Toast text shown when retry is tapped without a network connection.
     */
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;


    @BindView(R.id.tv_title_time)
    TextView mTitleTime;
    @BindView(R.id.tv_speaker)
    TextView mTvActiveSpeaker;
    @BindView(R.id.rv_icon)
    RecyclerView mRvIcon;


    @BindView(R.id.iv_speaker)
    ImageView mIvActiveSpeaker;
    @BindView(R.id.tv_state)
    TextView mTvActiveState;
    @BindView(R.id.tv_time)
    TextView mTvActiveTime;

    @BindView(R.id.tv_active_name_cn)
    TextView mTvActiveNameCn;
    @BindView(R.id.tv_active_name_en)
    TextView mTvActiveNameEn;

    @BindView(R.id.tv_speaker_desc_cn)
    TextView mTvSpeakerDescCn;
    @BindView(R.id.tv_speaker_desc_en)
    TextView mTvSpeakerDescEn;

    @BindView(R.id.tv_active_language_cn)
    TextView mTvActiveLangCn;
    @BindView(R.id.tv_active_language_en)
    TextView mTvActiveLangEn;

    @BindView(R.id.tv_active_addr_cn)
    TextView mTvActiveAddrCn;
    @BindView(R.id.tv_active_addr_en)
    TextView mTvActiveAddrEn;

    @BindView(R.id.tv_active_join)
    TextView mTvActiveJoin;

    @BindView(R.id.rl_bottom_button)
    RelativeLayout mBottomBtn;

    /**
     * Created in initViews; loadData calls it, so no listener that reloads may fire before
     * initViews has run.
     */
    private SchedulePresenter presenter;
    /**
     * One circle-crop transform, reused for the speaker avatar each time details are shown.
     */
    private GlideCircleTransform avatarTransform;


    /**
     * Replaced in obtainIntent by the intent extra, which is null when the extra is absent.
     */
    private String scheduleId = "";

    /**
     * Stores the id under the same "PARAM_SCHEDULE_ID" key that obtainIntent reads.
     */
    public static void start(Context context, String scheduleId) {
        Intent intent = new Intent(context, NotifyScheduleDetailActivity.class);
        intent.putExtra("PARAM_SCHEDULE_ID", scheduleId);
        context.startActivity(intent);
    }


    private void initViews() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.notify_detail_title), true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                finish();
            }
        });


        // The refresh spinner cycles between the app theme color and the dark primary color.
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));
        avatarTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
        // The presenter gets this activity as its ScheduleDetailView, so results come back through
        // onScheduleLoaded and onLoadError.
        presenter = new SchedulePresenterImpl(this);
        // The first load runs here, after the presenter exists, with the scheduleId already read
        // from the intent.
        loadData();
    }

    private void setupListeners() {
        // The bottom button bar is hidden here and nothing on this screen shows it again.
        mBottomBtn.setVisibility(View.GONE);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mEmptyView.setOnRetryClickListener(new EFEmptyView.OnRetryClickListener() {
            @Override
            public void onRetryClick(View view) {
                // Retry reloads only when a network is connected; otherwise it shows the
                // no-network toast and leaves the empty view as it is.
                if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    loadData();
                } else {
                    showToast(mNoneNetWorkStr);
                }
            }
        });
    }

    private void obtainIntent() {
        final Intent intent = getIntent();
        scheduleId = intent.getStringExtra("PARAM_SCHEDULE_ID");

    }

    public void loadData() {
        // The empty view stays in its loading state until the presenter answers: onScheduleLoaded
        // hides it, and onLoadError switches it to the error state.
        mEmptyView.showLoading();
        presenter.loadScheduleDetail(scheduleId);
    }

    public void showScheduleDetail(MeetingResponse.DataListBean.ListDayBean.ListBean dataBean) {
        // The title line joins the date and the times as "yyyy.MM.dd HH:mm-HH:mm", taking the day
        // from the start date only; a 09:00 start and a 10:30 end give a line ending in
        // "09:00-10:30".
        if (dataBean.getActivityStartDate() != null) {
            try {
                mTitleTime.setText(DateUtils.format(DateUtils.parse(dataBean.getActivityStartDate()), "yyyy.MM.dd") + " " + String.format("%s-%s", StringUtils.nullToEmpty(DateUtils.format(DateUtils.parse(dataBean.getActivityStartDate()), "HH:mm")),
                        StringUtils.nullToEmpty(DateUtils.format(DateUtils.parse(dataBean.getActivityEndDate()), "HH:mm"))));
            } catch (Exception e) {
                // A parse or format failure is printed and leaves the title time text unchanged.
                e.printStackTrace();
            }
        }
        // The speaker line uses the Chinese name when the app language is Chinese and the English
        // name otherwise, while the paired fields below always show both languages.
        mTvActiveSpeaker.setText(LanguageUtils.isChinese(App.getInstance()) ?
                StringUtils.nullToEmpty(dataBean.getCnSpeaker()) :
                StringUtils.nullToEmpty(dataBean.getEnSpeaker()));
        mTvActiveNameCn.setText(StringUtils.nullToEmpty(dataBean.getCnActivityTheme()));
        mTvActiveNameEn.setText(StringUtils.nullToEmpty(dataBean.getEnActivityTheme()));

        mTvSpeakerDescCn.setText(StringUtils.nullToEmpty(dataBean.getCnSpeaker()));
        mTvSpeakerDescEn.setText(StringUtils.nullToEmpty(dataBean.getEnSpeaker()));

        mTvActiveLangCn.setText(StringUtils.nullToEmpty(dataBean.getCnLanguageType()));
        mTvActiveLangEn.setText(StringUtils.nullToEmpty(dataBean.getEnLanguageType()));

        mTvActiveAddrCn.setText(StringUtils.nullToEmpty(dataBean.getCnAddress()));
        mTvActiveAddrEn.setText(StringUtils.nullToEmpty(dataBean.getEnAddress()));
        // The participant count is formatted into the meeting_join_text resource string.
        mTvActiveJoin.setText(String.format(getString(R.string.meeting_join_text), dataBean.getParticipateNum()));
        // 2 = finished, 1 = in progress, 0 = not started
        if (dataBean.getActivityDateState() == 2) {
            mTvActiveState.setText(getString(R.string.meeting_finish));
            mTvActiveState.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTvActiveState.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.meeting_state_finish));
        } else if (dataBean.getActivityDateState() == 1) {
            mTvActiveState.setText(getString(R.string.meeting_unfinish));
            mTvActiveState.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_FF4A76));
            mTvActiveState.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.meeting_state_unfinish));
        } else if (dataBean.getActivityDateState() == 0) {
            // Not started uses the same color and background as finished, so only the text tells
            // it apart from state 2.
            mTvActiveState.setText(getString(R.string.meeting_not_started));
            mTvActiveState.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTvActiveState.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.meeting_state_finish));
        }
        // Unlike the title line, this time range is set only when both the start and end dates are
        // present.
        if (dataBean.getActivityStartDate() != null && dataBean.getActivityEndDate() != null) {
            try {
                mTvActiveTime.setText(String.format("%s-%s", StringUtils.nullToEmpty(DateUtils.format(DateUtils.parse(dataBean.getActivityStartDate()), "HH:mm")), StringUtils.nullToEmpty(DateUtils.format(DateUtils.parse(dataBean.getActivityEndDate()), "HH:mm"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The placeholder shows while the image loads and also stays in place when loading fails;
        // the image is cropped to a circle.
        Glide.with(App.getInstance())
                .load(dataBean.getSpeakerImg())
                .dontAnimate()
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(avatarTransform)
                .into(mIvActiveSpeaker);
        // A new horizontal layout manager and adapter are set each time details arrive, so a
        // refresh replaces the participant icon list.
        mRvIcon.setLayoutManager(new LinearLayoutManager(App.getInstance(),
                LinearLayoutManager.HORIZONTAL, false));
        mRvIcon.setAdapter(new IconAdapter(dataBean.getParticipateList()));
    }

    @Override
    public void onLoadError(String errorMsg) {
        // Stops the spinner in case the failed load was started by a swipe.
        mRefreshView.setRefreshing(false);
        mEmptyView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                // Taps that ClickUtils.isClickAllowed rejects do nothing.
                if (!ClickUtils.isClickAllowed(getApplicationContext())) {
                    return;
                }
                mEmptyView.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notify_schedule_detail_container);
        // Binding must come before setupListeners, which reads the bound views.
        unbinder = ButterKnife.bind(this);
        setupListeners();
        // The id must be read before initViews, whose first load sends it to the presenter.
        obtainIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released before the presenter is destroyed; presenter is null only if onCreate
        // stopped before initViews.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (null != presenter) {
            presenter.destroy();
        }
    }

    @Override
    public void onScheduleLoaded(MeetingResponse.DataListBean.ListDayBean.ListBean schedule) {
        // Clears the spinner and the loading view before the new details are drawn.
        mRefreshView.setRefreshing(false);
        mEmptyView.hide();
        showScheduleDetail(schedule);
    }
}
