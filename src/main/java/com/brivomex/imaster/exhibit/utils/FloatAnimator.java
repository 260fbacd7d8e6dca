/*
 * Animates a float from a start value to an end value over a set duration with a linear
 * interpolator, and reports each frame's value and the end of a run through optional listeners.
 * Callers set the range and listeners, then call start. start builds a fresh ValueAnimator each
 * time, so a range set before a call applies to that run only. Both listener fields are read at
 * each callback, so one set after start still reaches the running animation.
 */
package com.brivomex.imaster.exhibit.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 数值动画
 * 在指定的时间内将数值从startValue渐变到endValue
 */
public class FloatAnimator {
    private ValueAnimator animator;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Defaults used when setRange is never called: the value goes from 0 to 1 over 500 ms.
     */
    private long duration = 500L;
    private float startValue = 0f;
    private float endValue = 1f;
    private ValueUpdateListener updateListener;
    private AnimationEndListener endListener;

    public FloatAnimator() {
        interpolator = new LinearInterpolator();
    }

    public void setRange(float startValue, float endValue, long duration) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
    }

    public void start() {
        // Listeners come off the earlier run before it is cancelled. Because ValueAnimator.cancel
        // also fires onAnimationEnd, doing this first keeps the end listener from firing for a run
        // that a new start replaced.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener == null) {
                    return;
                }
                // The animator is built with ofFloat, so the animated value is a Float and the
                // cast cannot fail.
                float value = (float) animation.getAnimatedValue();
                updateListener.onValueUpdate(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener == null) {
                    return;
                }
                // This is reached only when a run finishes on its own, because start strips the
                // listeners before it cancels a run.
                endListener.onAnimationEnd2(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void setUpdateListener(ValueUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setEndListener(AnimationEndListener endListener) {
        this.endListener = endListener;
    }

    public interface AnimationEndListener {
        void onAnimationEnd2(Animator animator);
    }

    public interface ValueUpdateListener {
        void onValueUpdate(float value);
    }
}
