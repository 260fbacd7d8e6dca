/*
 * Shows a bubble with a hint text and a CustomerServiceView just above an anchor view. The bubble
 * is built in code on every showHintPop call, and each call stores its window in popupWindow.
 * dismiss closes the window from the latest call, if that window is still showing.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.CustomerServiceView;

/**
 * Hint bubble above the "publish a requirement" entry: requirements are published through
 * customer service, with the contact entry in the bubble.
 */
public class CustomerServicePop {

    private final Activity activity;
    private PopupWindow popupWindow;

    public CustomerServicePop(Activity activity) {
        this.activity = activity;
    }

    public void showHintPop(View anchor) {
        // Nothing is shown for a finishing activity or a missing anchor, so no window is attached
        // to a dying activity.
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * density);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);
        TextView hint = new TextView(activity);
        hint.setText(R.string.widget_publish_via_customer_service);
        hint.setTextColor(Color.parseColor("#0F1826"));
        hint.setTextSize(13);
        content.addView(hint);
        content.addView(new CustomerServiceView(activity));
        // The window is focusable, so a back press closes it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set so the window's default background does not
        // show around the rounded card. The outside-touchable flag that follows lets a tap outside
        // close the bubble.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(4 * density);
        // The content is measured before showing, because the window has not laid it out yet and
        // its height is needed for the offset.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the window below the anchor's bottom edge. Moving it up by the
        // anchor's height plus the content's height puts it directly above the anchor. Example: an
        // anchor 48 px high and content 120 px high give a y offset of -168.
        popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()), Gravity.START);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
