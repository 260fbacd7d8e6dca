/*
 * A TextSwitcher that cycles through a list of titles, sliding the next one in every INTERVAL_MS.
 * setTipList replaces the list, shows the first title without animation and schedules the next
 * runnable, which advances index modulo the list size and reposts itself. A list of zero or one
 * titles never rotates. Attaching to a window reschedules the rotation and detaching removes the
 * pending step. A tap reports titles.get(index), the title on screen.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.TextSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical news ticker: shows the titles one after another (every 3 s); a tap reports the title
 * on screen.
 */
public class LooperTextView extends TextSwitcher {

    public interface OnLooperItemClickListener {
        void onItemClick(String title);
    }

    private static final long INTERVAL_MS = 3000;

    private final List<String> titles = new ArrayList<>();
    /**
     * Index of the title shown; setTipList resets it to 0, and it stays within range while titles
     * is non-empty.
     */
    private int index;
    private OnLooperItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (titles.size() > 1) {
                // Wraps around: with three titles index runs 0, 1, 2, 0.
                index = (index + 1) % titles.size();
                setText(titles.get(index));
                // Reposting only inside the size check ends the rotation once the list has one
                // title or none.
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory builds the single-line views that the switcher alternates between.
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(Color.parseColor("#0F1826"));
            tv.setTextSize(14);
            return tv;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right));
        setOnClickListener(v -> {
            // Taps are ignored while the list is empty.
            if (listener != null && !titles.isEmpty()) {
                listener.onItemClick(titles.get(index));
            }
        });
    }

    public void setOnLooperItemClickListener(OnLooperItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the titles and restarts from the first. */
    public void setTipList(List<String> list) {
        // Removing the pending step first keeps just one rotation chain queued.
        removeCallbacks(next);
        titles.clear();
        if (list != null) {
            titles.addAll(list);
        }
        index = 0;
        // setCurrentText changes the text without animation; an empty list shows an empty line.
        setCurrentText(titles.isEmpty() ? "" : titles.get(0));
        if (titles.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes before posting so a step already queued by setTipList is not doubled into two
        // chains.
        removeCallbacks(next);
        if (titles.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
