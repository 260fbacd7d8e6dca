/* Stand-in for the live SDK's video view (com.tencent.rtmp.ui.TXCloudVideoView of LiteAVSDK; its native
 * player/pusher cannot run in this build and no streaming server is reachable). It does not decode or capture
 * anything: it shows the stream address it was given and the state the screen put it in (idle, started,
 * paused, stopped), so the live screens work around it as they would around the real view. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Video surface of a live stream: shows the stream address and its state. */
public class TXCloudVideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;

    public static final int MODE_PLAY = 0;
    public static final int MODE_PUSH = 1;

    private final TextView infoView;
    private String streamUrl;
    private int state = STATE_IDLE;
    private int mode = MODE_PLAY;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        infoView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        infoView.setPadding(padding, padding, padding, padding);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        render();
    }

    /** Plays url (a pull or replay address). Returns false for an empty address. */
    public boolean startPlay(String url) {
        return start(url, MODE_PLAY);
    }

    /** Pushes the camera to url. Returns false for an empty address. */
    public boolean startPush(String url) {
        return start(url, MODE_PUSH);
    }

    private boolean start(String url, int newMode) {
        mode = newMode;
        streamUrl = url;
        if (TextUtils.isEmpty(url)) {
            state = STATE_IDLE;
            render();
            return false;
        }
        state = STATE_STARTED;
        render();
        return true;
    }

    public void pause() {
        if (state == STATE_STARTED) {
            state = STATE_PAUSED;
            render();
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_STARTED;
            render();
        }
    }

    /** Stops playing or pushing; the address stays shown. */
    public void stop() {
        if (state != STATE_IDLE) {
            state = STATE_STOPPED;
            render();
        }
    }

    public void onDestroy() {
        stop();
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getState() {
        return state;
    }

    public int getMode() {
        return mode;
    }

    public boolean isStarted() {
        return state == STATE_STARTED;
    }

    private void render() {
        String stateText;
        switch (state) {
            case STATE_STARTED:
                stateText = mode == MODE_PUSH ? "pushing" : "playing";
                break;
            case STATE_PAUSED:
                stateText = "paused";
                break;
            case STATE_STOPPED:
                stateText = "stopped";
                break;
            default:
                stateText = "idle";
                break;
        }
        infoView.setText((mode == MODE_PUSH ? "push " : "play ") + stateText
                + (TextUtils.isEmpty(streamUrl) ? "" : "\n" + streamUrl));
    }
}
