/*
 * Loads the live's detail for the id from the intent. If the live is no longer upcoming, it is
 * handed to AppConfigHelper.openLiveDetail and this screen finishes; otherwise the page is filled
 * and a countdown starts. The countdown reruns itself every second on a main-thread handler. At
 * zero it reloads the detail every 10 seconds until the state changes. The want button goes
 * through the presenter, and its success callback updates the local detail; onDestroy drops queued
 * callbacks and detaches the presenter.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetLiveDetailRequest;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCVideolistPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;

import java.util.List;
import java.util.Locale;

/**
 * A live that has not started yet (extra "liveId", int): its cover, title, anchor, start time and a
 * countdown, "want to watch" and share. When the countdown ends the live is opened again the usual
 * way (AppConfigHelper.openLiveDetail) if it is on air by then.
 */
public class TCLiveTransitionActivity extends EFBaseActivity implements TCVideoListContract.VideoListView {

    public static final String EXTRA_LIVE_ID = "liveId";

    /**
     * Carries both the one-second tick and the delayed reload; onDestroy clears everything queued
     * here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TCVideoListContract.Presenter presenter;
    private int liveId;
    /**
     * Null until the first successful load, so the want and share clicks do nothing until then.
     */
    private LiveDetailResponse detail;
    /**
     * Start time in epoch milliseconds, or 0 when the server value is missing or not all digits; 0
     * hides the countdown.
     */
    private long startMillis;

    private TextView countdownView;
    private TextView wantView;
    private TextView wantCountView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showCountdown();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_live_transition);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.tc_transition_title), true)
                .setNavigationOnClickListener(v -> finish());
        // A missing extra gives 0, which is still sent as the request id.
        liveId = getIntent().getIntExtra(EXTRA_LIVE_ID, 0);
        countdownView = findViewById(R.id.tv_transition_countdown);
        wantView = findViewById(R.id.tv_transition_want);
        wantCountView = findViewById(R.id.tv_transition_want_count);
        wantView.setOnClickListener(v -> {
            // A value of 1 marks a live already wanted; showWant also disables the view in that
            // case.
            if (detail != null && detail.getWantLive() != 1) {
                presenter.wantLive(String.valueOf(liveId), "");
            }
        });
        findViewById(R.id.tv_transition_share).setOnClickListener(v -> {
            if (detail != null) {
                TCLiveShareUtils.share(this, countdownView, String.valueOf(liveId), detail.getShareImgUrl(),
                        detail.getLiveName(), detail.getLiveDesc());
            }
        });
        presenter = new TCVideolistPresenter(this);
        loadDetail();
    }

    private void loadDetail() {
        GetLiveDetailRequest request = new GetLiveDetailRequest();
        request.liveId = liveId;
        new BaseNewRequest<>(request).post(new EFDataCallback<LiveDetailResponse>(LiveDetailResponse.class) {
            @Override
            public void onDataSuccess(LiveDetailResponse data) {
                // The response can arrive after the user has left, and the views are then left
                // untouched.
                if (isFinishing()) {
                    return;
                }
                if (data == null) {
                    showToast(getString(R.string.tc_transition_load_failed));
                    return;
                }
                onDetailLoaded(data);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                // A developer-level failure takes the same retry path as a normal one.
                onFailed(msg);
            }

            @Override
            public void onFailed(String message) {
                if (!isFinishing()) {
                    showNetErrorView(v -> loadDetail());
                }
            }
        });
    }

    void onDetailLoaded(LiveDetailResponse data) {
        hiddenEmptyView();
        detail = data;
        // This check runs on every load, including the reloads the countdown schedules, so an
        // upcoming live that has gone on air leaves this screen.
        if (data.getLiveState() != TCVideoAdapter.STATE_UPCOMING) {
            // On air or ended by now: open it the way the lists do.
            AppConfigHelper.openLiveDetail(this, liveId, false);
            finish();
            return;
        }
        Glide.with(this).load(data.getLiveImgUrl()).placeholder(R.drawable.sy_zhttbanner_img)
                .into((ImageView) findViewById(R.id.iv_transition_cover));
        ((TextView) findViewById(R.id.tv_transition_title)).setText(data.getLiveName());
        ((TextView) findViewById(R.id.tv_transition_anchor)).setText(TextUtils.isEmpty(data.getLiveSponsorName())
                ? data.getAnchorName() : data.getAnchorName() + " · " + data.getLiveSponsorName());
        ((TextView) findViewById(R.id.tv_transition_desc)).setText(data.getLiveDesc());
        String start = data.getLiveStartDate();
        // isEmpty comes first because an empty string passes isDigitsOnly and would make parseLong
        // throw; a value such as "12a" gives 0.
        startMillis = !TextUtils.isEmpty(start) && TextUtils.isDigitsOnly(start) ? Long.parseLong(start) : 0;
        ((TextView) findViewById(R.id.tv_transition_start)).setText(startMillis > 0
                ? getString(R.string.live_start_time, data.getDayTime()) : "");
        showWant();
        showCountdown();
    }

    private void showWant() {
        boolean wanted = detail.getWantLive() == 1;
        wantView.setText(wanted ? R.string.live_wanted : R.string.live_want_watch);
        wantView.setEnabled(!wanted);
        wantCountView.setText(getString(R.string.live_want_count, detail.getLiveWantCount()));
    }

    /** "Starts in d hh:mm:ss", refreshed every second; at zero the live is checked again. */
    void showCountdown() {
        // Keeps at most one tick queued when onDetailLoaded runs again while a tick is pending.
        handler.removeCallbacks(tick);
        if (startMillis <= 0) {
            countdownView.setText("");
            return;
        }
        long left = startMillis - System.currentTimeMillis();
        if (left <= 0) {
            countdownView.setText(R.string.tc_transition_soon);
            // Trace: the start time has passed, so the detail reloads in 10 s. If the live is
            // still upcoming, onDetailLoaded lands back here and schedules another reload, polling
            // until the state changes or the activity is destroyed.
            handler.postDelayed(this::loadDetail, 10_000);
            return;
        }
        countdownView.setText(getString(R.string.tc_transition_countdown, formatLeft(left)));
        handler.postDelayed(tick, 1000);
    }

    /**
     * Splits milliseconds into days and h:m:s and drops any remainder below a second. For example,
     * 90061000 ms is 90061 s, which is 1 day plus 3661 s, giving "1d 01:01:01". 59999 ms gives
     * "00:00:59", with no day part. Locale.US keeps the digits ASCII.
     */
    static String formatLeft(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? days + "d " + time : time;
    }

    @Override
    public void wantLiveSuccess(Boolean success) {
        // Boolean.TRUE.equals treats a null result as failure. On success the count is raised
        // locally instead of reloading.
        if (Boolean.TRUE.equals(success) && detail != null) {
            detail.setWantLive(1);
            detail.setLiveWantCount(detail.getLiveWantCount() + 1);
            showWant();
        }
    }

    @Override
    public void wantLiveError(String msg) {
        showToast(msg);
    }

    /**
     * Required by the view contract only; this activity calls just wantLive on the presenter, so
     * both activity-type callbacks stay empty.
     */
    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> list) {
    }

    @Override
    public void getActivityTypeListError(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the tick and any queued reload, so neither runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        presenter.detachView();
    }
}
