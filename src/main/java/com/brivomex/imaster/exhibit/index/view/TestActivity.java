/*
 * Shows a non-cancelable dialog as soon as the activity is created, holding an image, a video view
 * and a close button. When the dialog appears and the video view is visible, a remote video is
 * loaded, then starts once prepared. The close button or the end of playback dismisses the dialog.
 * onDestroy stops playback and closes the dialog if it is still open.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

public class TestActivity extends EFBaseActivity {
    private AlertDialog mDialog;
    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        ConstraintLayout rootView = findViewById(R.id.pavilion_rootview);
        // Inflated with a null parent because the dialog window becomes the view's parent once
        // setView attaches it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        ImageView imageView = dialogView.findViewById(R.id.iv_image);
        VideoView videoView = dialogView.findViewById(R.id.video_view);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        // Not cancelable, so back presses and outside touches do nothing; only the close button,
        // video completion or onDestroy close it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        mDialog = dialog;
        mVideoView = videoView;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The path is set only when the layout leaves the video visible; otherwise nothing
                // loads and the close handler skips stopPlayback.
                if (videoView.getVisibility() == View.VISIBLE) {
                    videoView.setVideoPath("http://cdn.example/upload/90685985%E8%A7%86%E9%A2%91s.mp4");

                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                if (videoView.getVisibility() == View.VISIBLE) {
                    videoView.stopPlayback();
                }
                dialog.dismiss();
            }
        });
        // Playback starts only after preparation completes. A hidden MediaController is attached
        // once the player reports a video size.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        MediaController controller = new MediaController(TestActivity.this);
                        videoView.setMediaController(controller);
                        controller.setVisibility(View.GONE);
                        controller.setAnchorView(videoView);
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stops playback and dismisses a still-showing dialog before super.onDestroy, so the dialog
     * window is not left open after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
