/*
 * Builds its children in code: a centred spinner for loading, and a vertical column of picture,
 * title, sub-line and retry button for the other states. Every non-loading show method ends in
 * showState, which picks the picture and texts, swaps in the click listener and decides whether
 * the retry button appears; the many aliases just forward to the few real methods. The view starts
 * hidden. The retry listener set through setOnRetryClickListener persists across states, while the
 * per-call click listener is replaced on each call.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivomex.imaster.baselib.R;
import com.brivomex.imaster.baselib.ResourceIds;
import com.brivomex.imaster.baselib.utils.ThemeUtils;

/**
 * State view laid over a list or page, on the pages' own background so that what lies under it does
 * not show: loading spinner, "no data" picture and text, or network error with a retry button.
 * {@link #hide()} gives the place back to the content.
 */
public class EFEmptyView extends FrameLayout {

    /** {@link #showEmptyView(int)}: no data. */
    public static final int TYPE_NONE_DATA = 11;
    /** {@link #showEmptyView(int)}: network error with retry. */
    public static final int TYPE_NET_ERROR = 12;
    /** {@link #showEmptyView(int)}: loading. */
    public static final int TYPE_LOADING = 14;

    /**
     * Long-lived retry hook; unlike the listener passed to a show call, it survives later state
     * changes.
     */
    public interface OnRetryClickListener {
        void onRetryClick(View v);
    }

    private final ProgressBar mProgress;
    private final LinearLayout mStateRoot;
    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mSubTitle;
    private final Button mRetry;
    /**
     * Set by setHasSubTitle; read only when a state is shown or the flag itself changes.
     */
    private boolean mHasSubTitle;
    private OnRetryClickListener mRetryListener;
    /**
     * Click listener of the latest showState call; null after any state shown without one, such as
     * showEmpty.
     */
    private View.OnClickListener mRetryClick;

    public EFEmptyView(Context context) {
        this(context, null);
    }

    public EFEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        mProgress = new ProgressBar(context);
        // The spinner tint is taken from the theme colour once, at construction.
        mProgress.setIndeterminateTintList(ColorStateList.valueOf(ThemeUtils.getThemeColor()));
        addView(mProgress, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        mStateRoot = new LinearLayout(context);
        mStateRoot.setOrientation(LinearLayout.VERTICAL);
        mStateRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        mImage = new ImageView(context);
        mStateRoot.addView(mImage, new LinearLayout.LayoutParams(dp(120), dp(120)));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#999999"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        mStateRoot.addView(mTitle, lp);
        mSubTitle = new TextView(context);
        mSubTitle.setTextColor(Color.parseColor("#BBBBBB"));
        mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubTitle.setGravity(Gravity.CENTER);
        mStateRoot.addView(mSubTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRetry = new Button(context);
        mRetry.setText(R.string.basedata_empty_retry);
        mRetry.setAllCaps(false);
        mRetry.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bp.topMargin = dp(16);
        mStateRoot.addView(mRetry, bp);
        // A tap first runs the per-call listener, then the long-lived retry listener, for
        // whichever of them is set.
        mRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryClick != null) {
                    mRetryClick.onClick(v);
                }
                if (mRetryListener != null) {
                    mRetryListener.onRetryClick(v);
                }
            }
        });
        addView(mStateRoot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Being clickable, the view consumes taps, so they do not reach the content underneath
        // while a state is shown.
        setClickable(true);
        // Hidden until a show method is called.
        hide();
    }

    // ---- states

    public void showLoading() {
        // Loading hides the state column but leaves its texts, listener and button as the last
        // showState call set them.
        setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mStateRoot.setVisibility(GONE);
    }

    public void showEmpty() {
        showState(ResourceIds.none_data, getContext().getString(R.string.basedata_empty_none), null, null);
    }

    public void showEmptyView(String msg) {
        // An empty or null message falls back to the default no-data text.
        showState(ResourceIds.none_data, TextUtils.isEmpty(msg) ? getContext().getString(R.string.basedata_empty_none) : msg, null, null);
    }

    public void showError(View.OnClickListener listener) {
        // Passes the error picture, which is what allows the retry button to appear.
        showState(ResourceIds.dqwwl_icon, getContext().getString(R.string.basedata_empty_error), null, listener);
    }

    public void showError(String msg, View.OnClickListener listener) {
        showState(ResourceIds.dqwwl_icon, TextUtils.isEmpty(msg) ? getContext().getString(R.string.basedata_empty_error) : msg, null, listener);
    }

    public void showErrorWithMessage(String msg, View.OnClickListener listener) {
        showError(msg, listener);
    }

    public void showRetry(View.OnClickListener listener) {
        showError(listener);
    }

    public void showNetworkError(View.OnClickListener listener) {
        showError(listener);
    }

    public void showRetryView(View.OnClickListener listener) {
        showError(listener);
    }

    /** Retry view whose sub-line is the given message. */
    public void showRetryView(String msg, View.OnClickListener listener) {
        // The title stays the default error text; msg goes to the sub-line, which shows whenever
        // msg is non-empty.
        showState(ResourceIds.dqwwl_icon, getContext().getString(R.string.basedata_empty_error), msg, listener);
    }

    /**
     * @param type {@link #TYPE_NONE_DATA}, {@link #TYPE_LOADING}, {@link #TYPE_NET_ERROR}
     */
    public void showEmptyView(int type) {
        // Any type other than loading or network error, for example 13, shows the no-data state.
        // The error case passes a null listener, so its retry button appears only if
        // setOnRetryClickListener was used.
        switch (type) {
            case TYPE_LOADING:
                showLoading();
                break;
            case TYPE_NET_ERROR:
                showError((View.OnClickListener) null);
                break;
            default:
                showEmpty();
                break;
        }
    }

    public void showStatus(int type) {
        showEmptyView(type);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showContent() {
        hide();
    }

    /** Renamed form of {@link #hide()}. */
    public void a() {
        hide();
    }

    /** Renamed form of {@link #showLoading()}. */
    public void b() {
        showLoading();
    }

    /** Renamed form of {@link #showEmpty()}. */
    public void d() {
        showEmpty();
    }

    /** Renamed form of {@link #showError(View.OnClickListener)}. */
    public void a(View.OnClickListener listener) {
        showError(listener);
    }

    public void setHasSubTitle(boolean hasSubTitle) {
        this.mHasSubTitle = hasSubTitle;
        // Only toggles the current sub-line, which shows when the flag is on and the sub-line
        // already has text.
        mSubTitle.setVisibility(hasSubTitle && !TextUtils.isEmpty(mSubTitle.getText()) ? VISIBLE : GONE);
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.mRetryListener = listener;
    }

    /** @return true while a state (not the content) is shown */
    public boolean isShowing() {
        // Also true while loading, since any visible state counts.
        return getVisibility() == VISIBLE;
    }

    private void showState(int image, String title, String subTitle, View.OnClickListener retry) {
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mStateRoot.setVisibility(VISIBLE);
        // An image id of 0 hides the picture instead of setting it.
        if (image != 0) {
            mImage.setImageResource(image);
            mImage.setVisibility(VISIBLE);
        } else {
            mImage.setVisibility(GONE);
        }
        mTitle.setText(title);
        mSubTitle.setText(subTitle);
        // The sub-line was just replaced with subTitle (null gives empty text), so it ends up
        // visible only when this call passed a non-empty subTitle.
        mSubTitle.setVisibility(!TextUtils.isEmpty(subTitle) || (mHasSubTitle && !TextUtils.isEmpty(mSubTitle.getText())) ? VISIBLE : GONE);
        mRetryClick = retry;
        boolean canRetry = retry != null || mRetryListener != null;
        // The button needs both the error picture and some listener: showEmpty never shows it, and
        // showError(null) shows it only when a retry listener is set.
        mRetry.setVisibility(canRetry && image == ResourceIds.dqwwl_icon ? VISIBLE : GONE);
        // The background is rebuilt for every state, following the current theme colour with a 4
        // dp radius.
        mRetry.setBackground(ThemeUtils.getThemeBackground(getContext(), dp(4)));
    }

    private int dp(float v) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: at density 1.5, 40 dp
        // gives 60 px and 4 dp gives 6 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()) + 0.5f);
    }
}
