/*
 * Shows a splash ad image, loaded with Glide, over the whole view, with a rounded skip button in
 * the top-end corner counting down DURATION_SECONDS. show() stores the listener and starts the
 * load. Only a successful load makes the view and button visible, fires onAdShown and starts the
 * CountDownTimer, whose end fires onAdFinished. Tapping the image or the skip button cancels the
 * timer before reporting, so onAdFinished does not follow onAdClickListener or onAdSkip; detaching
 * from the window also cancels it.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivomex.imaster.baoli.R;

/**
 * Splash advertisement: shows the image full screen with a "skip" countdown. The listener hears
 * when it is shown, tapped, skipped, finished (countdown over) or failed (image did not load).
 */
public class AdView extends FrameLayout {

    public interface IAdStatusListener {
        void onAdShown();

        void onAdFinished();

        void onAdFailed();

        void onAdClickListener();

        void onAdSkip();
    }

    /** Seconds the ad stays up. */
    public static final int DURATION_SECONDS = 3;

    private final ImageView imageView;
    private final TextView skipView;
    /**
     * Non-null only while a countdown runs; both onFinish and stopTimer set it back to null.
     */
    private CountDownTimer timer;
    private IAdStatusListener listener;

    public AdView(@NonNull Context context) {
        this(context, null);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padH = dp(12);
        int padV = dp(5);
        skipView.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x88000000);
        bg.setCornerRadius(dp(14));
        skipView.setBackground(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        lp.setMargins(0, dp(36), dp(16), 0);
        skipView.setVisibility(GONE);
        addView(skipView, lp);
        // Image taps do nothing until show() has set a listener; the timer is stopped before
        // reporting so the finish callback cannot arrive afterwards.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                stopTimer();
                listener.onAdClickListener();
            }
        });
        skipView.setOnClickListener(v -> {
            stopTimer();
            if (listener != null) {
                listener.onAdSkip();
            }
        });
    }

    private int dp(int value) {
        // Rounds dp to the nearest pixel: at density 2.75, dp(5) = (int)(13.75 + 0.5) = 14 and
        // dp(12) = (int)(33 + 0.5) = 33.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Loads the ad image; the view becomes visible and the countdown starts once it is loaded. */
    public void show(String adUrl, IAdStatusListener listener) {
        this.listener = listener;
        // A missing or empty URL is reported synchronously, before show returns; Glide is not
        // called and the view stays as it was.
        if (adUrl == null || adUrl.isEmpty()) {
            listener.onAdFailed();
            return;
        }
        Glide.with(getContext()).load(adUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                setVisibility(VISIBLE);
                skipView.setVisibility(VISIBLE);
                // Reads the field, not the parameter, so if show() is called again before this
                // load ends, the newer listener receives this result.
                AdView.this.listener.onAdShown();
                startTimer();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                AdView.this.listener.onAdFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void startTimer() {
        // Cancels any earlier countdown so two timers never run at once.
        stopTimer();
        timer = new CountDownTimer(DURATION_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 2,400 ms left gives (2400 + 999)
                // / 1000 = 3, so the label reads 3, 2, 1 and does not reach 0 early.
                skipView.setText(getContext().getString(R.string.lay_ad_skip, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs so a later stopTimer finds no countdown in
                // progress.
                timer = null;
                if (listener != null) {
                    listener.onAdFinished();
                }
            }
        };
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown so onAdFinished is not delivered after the view has left the window.
        stopTimer();
        super.onDetachedFromWindow();
    }
}
