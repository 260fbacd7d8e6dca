/*
 * Runs the anchor's side of a live. onCreate fills the title, name and round avatar from intent
 * extras, wires the share and end buttons, then starts pushing the camera. Pushing starts right
 * away when camera and microphone are already granted, or from onRequestPermissionsResult after
 * the system prompt. With no push address it only shows a toast and never asks for permissions.
 * Ending goes through a confirmation dialog to endLive, which stops the view and closes the
 * screen, and onDestroy releases the video view.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The anchor's screen: pushes the camera to AppConfig.LiveStreamInfo.pushUrl once camera and
 * microphone are allowed, shows the room and the anchor, shares the live and ends it (after a
 * confirmation). Extras as AppConfigHelper.startAnchorActivity puts them ("room_title", "user_nick",
 * "user_headpic", "ShareImgUrl", "LiveDesc", "LIVE_ID", ...).
 */
public class TCCameraAnchorActivity extends EFBaseActivity {

    /**
     * Request code that onRequestPermissionsResult matches, so that results of other requests are
     * ignored.
     */
    static final int REQUEST_PERMISSIONS = 301;
    /**
     * Both must be granted before pushing; hasPermissions checks them in this order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private TXCloudVideoView videoView;
    private String pushUrl;
    private String liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_anchor);
        hiddenToolBar();
        // Read once here, so a pushUrl set on AppConfig later does not reach this screen.
        pushUrl = AppConfig.LiveStreamInfo.pushUrl;
        liveId = getIntent().getStringExtra("LIVE_ID");
        final String title = getIntent().getStringExtra("room_title");
        videoView = findViewById(R.id.anchor_video_view);
        ((TextView) findViewById(R.id.tv_tc_anchor_title)).setText(title);
        ((TextView) findViewById(R.id.tv_tc_anchor_name)).setText(getIntent().getStringExtra("user_nick"));
        ImageView avatar = findViewById(R.id.iv_tc_anchor_avatar);
        Glide.with(this).load(getIntent().getStringExtra("user_headpic"))
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .into(avatar);
        // The video view anchors the share popup; the room title from the extras is reused as the
        // share title.
        findViewById(R.id.tv_tc_anchor_share).setOnClickListener(v -> TCLiveShareUtils.share(this, videoView, liveId,
                getIntent().getStringExtra("ShareImgUrl"), title, getIntent().getStringExtra("LiveDesc")));
        // Confirming dismisses the dialog before endLive finishes the activity; cancelling only
        // dismisses it.
        findViewById(R.id.tv_tc_anchor_end).setOnClickListener(v -> DialogUtils.showConfirm(this,
                getString(R.string.tc_anchor_end_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    endLive();
                }, (dialog, which) -> dialog.dismiss()));

        // With an empty push address nothing is requested or pushed; the screen stays open showing
        // only the toast.
        if (TextUtils.isEmpty(pushUrl)) {
            showToast(getString(R.string.tc_anchor_no_push));
        } else if (hasPermissions()) {
            videoView.startPush(pushUrl);
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    /**
     * Returns false at the first permission not granted, so true means every entry of PERMISSIONS
     * is granted.
     */
    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Rechecks the real grant state instead of reading grantResults, so a partial grant
        // (camera yes, microphone no) still ends in the toast.
        if (hasPermissions()) {
            videoView.startPush(pushUrl);
        } else {
            showToast(getString(R.string.tc_anchor_need_permission));
        }
    }

    /**
     * Package-visible so the confirm callback can call it; stop() runs before finish() so the push
     * ends while the view still exists.
     */
    void endLive() {
        videoView.stop();
        showToast(getString(R.string.tc_anchor_ended));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video view after the base teardown; this also runs when the user leaves
        // without ending the live.
        videoView.onDestroy();
    }
}
