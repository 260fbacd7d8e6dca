package com.brivomex.imaster.baselib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's centred confirm dialogs: the subclass's layout is inflated and handed to
 * {@link #initView(View)} already in the constructor, so texts can be set before {@link #show()}.
 */
public abstract class BaseConfirmDialog {

    protected final Context mContext;
    protected final Dialog mDialog;
    protected final View mRootView;

    public BaseConfirmDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(context).inflate(layoutId(), null);
        mDialog.setContentView(mRootView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initView(mRootView);
    }

    public abstract int layoutId();

    public abstract void initView(View parent);

    public void show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog.show();
    }

    /** Closes the dialog (name kept as the callers spell it). */
    public void dimiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
    }
}
