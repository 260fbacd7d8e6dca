/*
 * Builds a bottom action sheet in code on each showAlertSheet call: an optional grey title row and
 * the item rows sit in a white group, and the cancel row sits 8dp below it on a grey root. The
 * class holds at most one sheet. showAlertSheet first closes the previous sheet through dismiss(),
 * then stores the new one in dialog for the next dismiss() to close and clear. A one-element flag
 * shared by the item click handlers and the dismiss listener lets the cancel listener run only
 * when the sheet closes without an item tap.
 */
package com.brivomex.imaster.exhibit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.common.SheetItem;

/**
 * Bottom action sheet: optional title, the item rows, then the separate cancel row. A row's tap
 * dismisses the sheet and calls its listener; closing the sheet otherwise counts as cancel.
 */
public class PromptDialog {

    private final Activity activity;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showAlertSheet(String title, boolean cancelable, SheetItem cancel, SheetItem... items) {
        // Returns before building anything, so no dialog is created for an activity that is going
        // away.
        if (activity.isFinishing()) {
            return;
        }
        dismiss();
        final Dialog sheet = new Dialog(activity);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An array so the lambdas can write it. An item tap sets it before calling
        // sheet.dismiss(), so the dismiss listener then sees true and skips the cancel callback.
        final boolean[] handled = {false};
        float density = activity.getResources().getDisplayMetrics().density;
        // Rows are 52dp tall, truncated to whole pixels; for example, density 3 gives 156 px.
        int rowHeight = (int) (52 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F3F5"));
        LinearLayout group = new LinearLayout(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title, Color.parseColor("#9BA2AC"), rowHeight);
            titleView.setTextSize(13);
            group.addView(titleView);
        }
        if (items != null) {
            for (final SheetItem item : items) {
                TextView view = row(item.getText(), item.getTextColor(), rowHeight);
                // The item's own listener receives the item itself and is called after the sheet
                // is told to dismiss.
                view.setOnClickListener(v -> {
                    handled[0] = true;
                    sheet.dismiss();
                    if (item.getListener() != null) {
                        item.getListener().onClick(item);
                    }
                });
                group.addView(view);
            }
        }
        root.addView(group);
        if (cancel != null) {
            TextView cancelView = row(cancel.getText(), cancel.getTextColor(), rowHeight);
            cancelView.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            lp.topMargin = (int) (8 * density);
            // The cancel row only dismisses; its listener is then run by the dismiss listener,
            // just as for back or an outside touch.
            cancelView.setOnClickListener(v -> sheet.dismiss());
            root.addView(cancelView, lp);
        }
        sheet.setContentView(root);
        // One flag covers both back and outside touch. When it is false, only a row tap or
        // dismiss() closes the sheet.
        sheet.setCancelable(cancelable);
        sheet.setCanceledOnTouchOutside(cancelable);
        // Any close that is not an item tap (cancel row, back, outside) is the cancel action.
        sheet.setOnDismissListener(d -> {
            if (!handled[0] && cancel != null && cancel.getListener() != null) {
                handled[0] = true;
                cancel.getListener().onClick(cancel);
            }
        });
        // A transparent background, bottom gravity and full width turn the default centred dialog
        // into a sheet attached to the screen bottom.
        Window window = sheet.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Stored before show() so that a later dismiss() or showAlertSheet can close it.
        dialog = sheet;
        sheet.show();
    }

    /**
     * Makes a centred 16sp text row of the given pixel height; the title row lowers its size to 13
     * afterwards.
     */
    private TextView row(String text, int color, int height) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * Closing here leaves the item-tap flag false, so the sheet's cancel listener also runs.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
