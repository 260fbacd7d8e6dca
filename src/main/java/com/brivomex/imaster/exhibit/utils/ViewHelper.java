package com.brivomex.imaster.exhibit.utils;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Red-dot (MsgView) helpers.
 */
public class ViewHelper {

    /** Shows the dot; num 0 shows a bare dot, a positive number its count ("99+" above 99). */
    public static void showMsg(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        float density = msgView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (num <= 0) {
            msgView.setText("");
            if (lp != null) {
                lp.width = (int) (8 * density);
                lp.height = (int) (8 * density);
                msgView.setLayoutParams(lp);
            }
        } else {
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = (int) (18 * density);
                msgView.setLayoutParams(lp);
            }
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
