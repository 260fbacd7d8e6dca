/*
 * A round floating text button whose colour, label and animation follow a live state.
 * resetBackground builds a new oval background on each call: STATE_LIVE gives red, the "live now"
 * text and an endless alpha pulse, and any other value gives blue, the "upcoming" text and full
 * opacity. The pulse animator is kept in a field so repeated calls do not stack animators, and
 * detaching from the window stops it.
 */
package com.brivomex.imaster.exhibit.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivomex.imaster.baoli.R;

/**
 * Floating home-page entry of the exhibition's live room. State 1 = live now (red, pulsing);
 * any other non-zero state = coming up (blue, still). The caller hides it for state 0.
 */
public class HomeLiveButton extends AppCompatTextView {

    public static final int STATE_LIVE = 1;

    private ObjectAnimator pulse;

    public HomeLiveButton(Context context) {
        this(context, null);
    }

    public HomeLiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(12);
    }

    public void resetBackground(int liveState) {
        boolean live = liveState == STATE_LIVE;
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(live ? Color.parseColor("#F04B4B") : Color.parseColor("#3D7EFF"));
        setBackground(bg);
        setText(live ? R.string.widget_live_now : R.string.widget_live_upcoming);
        if (live) {
            startPulse();
        } else {
            stopPulse();
        }
    }

    private void startPulse() {
        // Already pulsing: a repeated live call keeps the running animator.
        if (pulse != null) {
            return;
        }
        // Fades from full to 60% opacity over 800 ms, then back, forever, because of REVERSE with
        // INFINITE.
        pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.6f);
        pulse.setDuration(800);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    private void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // Cancelling leaves alpha wherever the animation stopped, so it is reset to fully opaque.
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator would otherwise keep running after the view leaves the screen.
        stopPulse();
        super.onDetachedFromWindow();
    }
}
