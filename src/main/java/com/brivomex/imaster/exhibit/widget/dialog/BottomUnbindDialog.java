/*
 * Confirmation sheet for unbinding, shown as a focusable PopupWindow at the bottom of a parent
 * view over a full-screen translucent backdrop. The constructor inflates the layout, wires three
 * buttons in initView and configures the popup; the caller registers a listener with
 * setOnBottomUnbindDialogClick and then calls showBottomUnbindDialog. Only the confirm button
 * reaches the listener, after the popup is dismissed; both cancel views only dismiss.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;

import java.lang.ref.WeakReference;

/***
 *
 * 解绑弹框
 */
public class BottomUnbindDialog {
    /**
     * Third dismiss-only view, typed as View because only a click listener is set on it.
     */
    private View textCancelall;
    private TextView textUnbind;
    private TextView textCancel;//取消、确认按钮
    /**
     * Null until set; while it is null, confirm clicks only dismiss.
     */
    private OnBottomUnbindDialogClickListener onPopupWinClick;

    protected Context mContext;
    private PopupWindow mPopup;

    public BottomUnbindDialog(Context context) {
        mContext = new WeakReference<Context>(context).get();
        // With no context the popup is never built, so mPopup stays null and both
        // dismissPopupWindow and showBottomUnbindDialog do nothing.
        if (mContext == null) return;

        View dialogView = (LayoutInflater.from(mContext).inflate(R.layout.dialog_employee_unbind, null));
        initView(dialogView);

        // Semi-transparent black fill; with the minimum size set to the display's width and height
        // below, it darkens the whole screen behind the sheet.
        dialogView.setBackgroundColor(Color.parseColor("#50000000"));
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        dialogView.setMinimumWidth(display.getWidth());
        dialogView.setMinimumHeight(display.getHeight());

        mPopup = new PopupWindow(mContext);
        mPopup.setContentView(dialogView);
        mPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setFocusable(true) lets the popup take key focus, so
        // the back key can close it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setFocusable(true);
    }

    private void initView(View dialogView) {
        this.textUnbind = dialogView.findViewById(R.id.tv_dialog_action_confirm);
        this.textCancel = dialogView.findViewById(R.id.tv_dialog_action_cancel);
        this.textCancelall = dialogView.findViewById(R.id.tv_dialog_action_cancel_all);

        // The confirm text follows the app's theme colour.
        textUnbind.setTextColor(ThemeUtils.getThemeColor());

        textUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a_2.onClick(view);
                // Dismissal comes before the callback, so the listener runs with the popup already
                // closed.
                dismissPopupWindow();
                if (onPopupWinClick != null) {
                    onPopupWinClick.onItemClick(view);
                }
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a_2.onClick(view);
                dismissPopupWindow();
            }
        });
        textCancelall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a_2.onClick(view);
                dismissPopupWindow();
            }
        });
    }


    public void dismissPopupWindow() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    public void setOnBottomUnbindDialogClick(OnBottomUnbindDialogClickListener listener) {
        this.onPopupWinClick = listener;
    }

    /**
     * Calls made while the popup is visible are ignored, so it is never shown twice at once.
     */
    public void showBottomUnbindDialog(View parentView) {
        if (mPopup != null) {
            if (mPopup.isShowing()) return;
            mPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnBottomUnbindDialogClickListener {
        void onItemClick(View v);
    }
}
