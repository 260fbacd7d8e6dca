/*
 * Builds a bottom sheet in code with up to two option rows above a grey Cancel row, and shows it
 * at once. Option taps report the dialog and the option text to the listener without closing the
 * sheet, so closing it is left to the listener. Cancel or a touch outside closes it.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.R;
import com.brivomex.imaster.baselib.listener.OnSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet with two options and Cancel; the chosen option's text goes to the listener
 * (Cancel just closes).
 */
public class SelectDialog {

    /**
     * Returns the dialog already shown, so the caller can keep it and dismiss it.
     */
    public static BottomSheetDialog show(Context context, String option1, String option2, final OnSelectListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Rows follow argument order, with option1 on top.
        for (final String option : new String[]{option1, option2}) {
            // A null option gets no row; with both null, only Cancel is shown.
            if (option == null) {
                continue;
            }
            TextView item = item(context, option);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(dialog, option);
                    }
                }
            });
            root.addView(item);
        }
        TextView cancel = item(context, context.getString(R.string.basedata_cancel));
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);
        dialog.setContentView(root);
        // A tap outside the sheet dismisses it without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    private static TextView item(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        // Every row is full width and 50 dp tall, for example 100 px at density 2, truncated to
        // whole pixels.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        return tv;
    }
}
