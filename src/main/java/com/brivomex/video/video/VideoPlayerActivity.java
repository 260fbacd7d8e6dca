/*
 * Plays one video named by the intent extra in a full-screen activity and keeps the playback
 * position across pause, resume and recreation. onPause stores the position in mPosition,
 * onSaveInstanceState writes it to the bundle, onCreate reads it back, and onResume seeks to it
 * and restarts playback.
 */
package com.brivomex.video.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * Full-screen player of a remote video URL or a local file path, with the system media controls.
 * Plays once; the screen closes when the video ends or cannot be played.
 */
public class VideoPlayerActivity extends Activity {

    public static final String EXTRA_URL = "video_url";

    private VideoView mVideoView;
    private int mPosition;

    public static void start(Context context, String urlOrPath) {
        if (context == null || TextUtils.isEmpty(urlOrPath)) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, urlOrPath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and hides the status bar while the video is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String source = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(source)) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        mVideoView.setVideoURI(toUri(source));
        // The first playback starts once the media is prepared.
        mVideoView.setOnPreparedListener(mp -> mVideoView.start());
        mVideoView.setOnCompletionListener(mp -> finish());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            finish();
            // Returning true marks the error handled, so the framework shows no dialog of its own
            // and the screen simply closes.
            return true;
        });
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt("position");
        }
    }

    /**
     * An absolute path such as "/sdcard/a.mp4" becomes a file URI; anything else, such as an http
     * or content URI string, is parsed as is.
     */
    static Uri toUri(String source) {
        if (source.startsWith("/")) {
            return Uri.fromFile(new File(source));
        }
        return Uri.parse(source);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // Position in milliseconds, read before pausing so onResume can seek back to it.
            mPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the position is 0 and start is left to the prepared listener; after
        // a pause or a restore it seeks back and resumes.
        if (mVideoView != null && mPosition > 0) {
            mVideoView.seekTo(mPosition);
            mVideoView.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", mPosition);
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // Stops playback and releases the player before the activity goes away.
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
