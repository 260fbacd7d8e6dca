/*
 * Builds a full-width popup in code: a row of share items, each with its icon over its label and
 * tagged with its type, above a Cancel line. The constructor's style decides whether the in-app
 * item is added. Every item tap dismisses the popup before passing its type to the single
 * callback, which each setter alias replaces. show places the popup at the bottom of the anchor's
 * window.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivomex.imaster.baselib.R;
import com.brivomex.imaster.baselib.ResourceIds;

/**
 * Share sheet at the bottom of the screen. Share types given to the listener: 0 WeChat friend,
 * 1 WeChat moments, 2 in-app, 3 copy link. Style 1 offers 0, 1 and 3; any other style also
 * offers 2. The sheet closes after a choice.
 */
public class SharePopWindow extends PopupWindow {

    /**
     * These values are handed to Callback.onSelected and stored as each item's view tag; the items
     * appear left to right in this order.
     */
    public static final int TYPE_WECHAT = 0;
    public static final int TYPE_MOMENTS = 1;
    public static final int TYPE_IN_APP = 2;
    public static final int TYPE_COPY = 3;

    /** Chosen share target. */
    public interface Callback {
        void onSelected(View view, int shareType);
    }

    private final Context mContext;
    /**
     * Only one callback is held: setting one through any alias replaces the previous one, and with
     * null, taps only close the popup.
     */
    private Callback mCallback;

    public SharePopWindow(Context context, int style) {
        super(context);
        this.mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(16);
        row.setPadding(pad, pad, pad, pad);
        addItem(row, TYPE_WECHAT, ResourceIds.umeng_socialize_wechat, R.string.basedata_share_wechat);
        addItem(row, TYPE_MOMENTS, ResourceIds.umeng_socialize_wxcircle, R.string.basedata_share_moments);
        // Style 1 gives three items and every other style gives four, so each item takes a third
        // or a quarter of the row.
        if (style != 1) {
            addItem(row, TYPE_IN_APP, ResourceIds.umeng_socialize_izhantong, R.string.basedata_share_app);
        }
        addItem(row, TYPE_COPY, ResourceIds.share_icon_copy, R.string.basedata_share_copy);
        root.addView(row);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.basedata_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor("#666666"));
        // Cancel closes the popup without calling the callback.
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background drawable set, so a tap outside or the
        // back key closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addItem(LinearLayout row, final int type, int icon, int title) {
        TextView item = new TextView(mContext);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.setTextColor(Color.parseColor("#333333"));
        // The icon id goes in the top slot, so the icon sits above the label.
        item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        item.setCompoundDrawablePadding(dp(6));
        item.setTag(type);
        item.setOnClickListener(v -> {
            // The popup is dismissed before the callback runs, so anything the callback opens
            // starts with the sheet already closed.
            dismiss();
            if (mCallback != null) {
                mCallback.onSelected(v, type);
            }
        });
        row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void setOnItemClickListener(Callback callback) {
        setCallback(callback);
    }

    public void setOnShareClickListener(Callback callback) {
        setCallback(callback);
    }

    public void setOnShareItemClickListener(Callback callback) {
        setCallback(callback);
    }

    /** Renamed form of {@link #setCallback(Callback)}. */
    public void a(Callback callback) {
        setCallback(callback);
    }

    /** Shows the sheet at the bottom of the anchor's window. */
    public void show(View anchor) {
        // A null anchor shows nothing.
        if (anchor == null) {
            return;
        }
        // The anchor only supplies the window; the popup sits at the bottom of that window, not
        // next to the anchor.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void showAtView(View anchor) {
        show(anchor);
    }

    /** Renamed form of {@link #show(View)}. */
    public void a(View anchor) {
        show(anchor);
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: at density 1.5, 16 dp gives 24 px of padding and 48 dp
        // gives a 72 px Cancel row.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mContext.getResources().getDisplayMetrics()) + 0.5f);
    }
}
