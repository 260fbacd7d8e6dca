/*
 * Base screen for watching a stream. onCreate reads the live id, play address, title, cover and
 * like count from intent extras, fills the header, starts playback and posts a watch log. The like
 * count lives in heartCount and is shown through showHeartCount; like() raises it before the
 * server answers and lowers it again on failure. Playback follows the activity lifecycle: resume
 * in onResume, pause in onPause, release in onDestroy. Subclasses can change the intent before
 * calling super.onCreate, because every extra is read there.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LiveThumbUpRequest;
import com.brivomex.imaster.exhibit.model.request.LiveWatchLogRequest;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The viewer of a live or of its replay: plays "play_url" in the video view, shows the anchor, the
 * room title and the viewer / like counts, logs the watch, sends likes and shares the live. Extras
 * as AppConfigHelper.openLiveDetail puts them ("LIVE_ID", "play_url", "pusher_name",
 * "pusher_avatar", "heart_count", "member_count", "cover_pic", "room_title", ...).
 */
public abstract class TCPlayerBaseActivity extends EFBaseActivity {

    /**
     * Protected so that subclasses can reach the player and live data after onCreate has set them.
     */
    protected TXCloudVideoView videoView;
    protected String liveId;
    protected String playUrl;
    protected String roomTitle;
    protected String coverPic;
    /**
     * Starts from the "heart_count" extra, then tracks the likes made on this screen.
     */
    protected long heartCount;
    private TextView heartCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_player);
        hiddenToolBar();
        liveId = getIntent().getStringExtra("LIVE_ID");
        playUrl = getIntent().getStringExtra("play_url");
        roomTitle = getIntent().getStringExtra("room_title");
        coverPic = getIntent().getStringExtra("cover_pic");
        // A missing or non-numeric extra becomes 0 instead of throwing.
        heartCount = parseCount(getIntent().getStringExtra("heart_count"));

        videoView = findViewById(R.id.video_view);
        ((TextView) findViewById(R.id.tv_tc_room_title)).setText(roomTitle);
        ((TextView) findViewById(R.id.tv_tc_pusher_name)).setText(getIntent().getStringExtra("pusher_name"));
        ((TextView) findViewById(R.id.tv_tc_member_count)).setText(getString(R.string.tc_member_count,
                String.valueOf(parseCount(getIntent().getStringExtra("member_count")))));
        ImageView avatar = findViewById(R.id.iv_tc_pusher_avatar);
        Glide.with(this).load(getIntent().getStringExtra("pusher_avatar"))
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .into(avatar);
        heartCountView = findViewById(R.id.tv_tc_heart_count);
        // Must come after heartCountView is found, since showHeartCount writes into it.
        showHeartCount();
        findViewById(R.id.tv_tc_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_tc_like).setOnClickListener(v -> like());
        findViewById(R.id.tv_tc_share).setOnClickListener(v -> TCLiveShareUtils.share(this, videoView, liveId,
                coverPic, roomTitle, getIntent().getStringExtra("room_title")));

        // When startPlay reports false the screen stays open with only a toast, and the watch log
        // below is still sent.
        if (!videoView.startPlay(playUrl)) {
            showToast(getString(R.string.tc_player_no_stream));
        }
        logWatch();
    }

    /**
     * isDigitsOnly rejects signs and decimals, so "-3" and "1.5" give 0 while "42" gives 42; a
     * digit string beyond the long range still makes parseLong throw.
     */
    static long parseCount(String text) {
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
            return 0;
        }
        return Long.parseLong(text);
    }

    public long getHeartCount() {
        return heartCount;
    }

    private void showHeartCount() {
        heartCountView.setText(getString(R.string.tc_heart_count, String.valueOf(heartCount)));
    }

    /** Counts the like at once; a like the server refuses is taken back. */
    protected void like() {
        // Without a live id nothing is counted and nothing is sent.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        // The shown count goes up before the request, for example 41 becomes 42 at once, and
        // onFailed below takes it back to 41 if the request fails.
        heartCount++;
        showHeartCount();
        LiveThumbUpRequest request = new LiveThumbUpRequest();
        request.liveId = liveId;
        request.count = 1;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
            }

            @Override
            public void onDevFailed(String msg) {
                // Development failures also go through onFailed, so the count is rolled back the
                // same way.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String message) {
                // The guard keeps the count from going below 0.
                if (heartCount > 0) {
                    heartCount--;
                }
                // The text is left alone once the activity is finishing, but heartCount is still
                // corrected.
                if (!isFinishing()) {
                    showHeartCount();
                }
            }
        });
    }

    /**
     * Neither result is acted on, and no request is made without a live id.
     */
    private void logWatch() {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        LiveWatchLogRequest request = new LiveWatchLogRequest();
        request.liveId = liveId;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is paused in onPause and resumed here, so it runs only while the screen is in
        // the foreground.
        videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.onDestroy();
    }
}
