/*
 * Shows one non-cancelable dialog at a time that reports a user's review status: pending, rejected
 * or approved. show posts the work to the activity's decor view, where a fresh layout is inflated,
 * its views are bound by initWidget and restyled by resetUIStyle for the status, and then the
 * AlertDialog is built and sized. The single shared instance holds the view fields and mDialog, so
 * each call replaces the previous call's state, and an earlier dialog that is still visible is
 * dismissed first. The confirm area's click either only dismisses or, for a rejected user, also
 * hands the activity to ExitHelper.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.ExitHelper;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.f.b_2;

public class AuditionStatusDialog {

    /**
     * Bound by initWidget on each show, so these always point at the most recently inflated
     * layout.
     */
    private TextView mTextApproveTips, mTextDisApproveTips, mTextConfirmButton;
    private ImageView mImageHeader;
    private AutoFrameLayout mFrameConfirmRoot;
    /**
     * Last dialog created by show; the click handlers read it to dismiss, and the next show reads
     * it to dismiss a visible one.
     */
    private AlertDialog mDialog;

    /**
     * Fixed width applied to the dialog window after it is shown; the height stays wrap-content.
     */
    private int mDialogWidth = b_2.c(570);

    /**
     * Holder idiom: the nested class is loaded on the first call, and the JVM creates the instance
     * once at that point.
     */
    public static AuditionStatusDialog getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        private static final AuditionStatusDialog instance = new AuditionStatusDialog();
    }

    private AuditionStatusDialog() {
    }

    /**
     * Must run before resetUIStyle, which dereferences every field set here.
     */
    private void initWidget(View parent) {
        b_2.a(parent);
        mImageHeader = parent.findViewById(R.id.dialog_iv_user_status_header);
        mTextApproveTips = parent.findViewById(R.id.dialog_tv_user_approve_tips);
        mTextDisApproveTips = parent.findViewById(R.id.dialog_tv_user_disapprove_tips);
        mFrameConfirmRoot = parent.findViewById(R.id.dialog_fl_user_status_confirm);
        mTextConfirmButton = parent.findViewById(R.id.dialog_tv_user_status_button);
    }

    /**
     * Picks one of three looks by testing the status checks in order; if none of UserHelper's
     * checks match, the views keep the layout's defaults and this call sets no listener on the
     * confirm area.
     */
    private void resetUIStyle(Activity activity, String userStatus) {
        if (UserHelper.isUserStatusPending(userStatus)) {
            // 待审批(登录请求）提示框
            mImageHeader.setImageResource(R.drawable.shenhezhong_img);
            mTextApproveTips.setVisibility(View.VISIBLE);
            mTextDisApproveTips.setVisibility(View.GONE);
            mTextConfirmButton.setText(activity.getResources().getString(R.string.user_status_pending_button));
            // Reads mDialog when clicked rather than when created, so it dismisses whichever
            // dialog the field holds at click time.
            mFrameConfirmRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a_2.onClick(v);
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                }
            });
        } else if (UserHelper.isUserStatusDisApprove(userStatus)) {
            // 拒绝
            mImageHeader.setImageResource(R.drawable.weishenhe_img);
            mTextApproveTips.setVisibility(View.GONE);
            mTextDisApproveTips.setVisibility(View.VISIBLE);
            mTextDisApproveTips.setText(activity.getResources().getString(R.string.user_status_disapprove_tips));
            mTextConfirmButton.setText(activity.getResources().getString(R.string.user_status_disapprove_button));
            // Unlike the other two branches, clicking here also leaves through ExitHelper with
            // this activity.
            mFrameConfirmRoot.setOnClickListener(new OnUserStatusDisapproveListener(mDialog, activity));
        } else if (UserHelper.isUserStatusApprove(userStatus)) {
            // 通过
            mImageHeader.setImageResource(R.drawable.yishenhe_img);
            mTextApproveTips.setVisibility(View.GONE);
            mTextDisApproveTips.setVisibility(View.VISIBLE);
            mTextConfirmButton.setText(activity.getResources().getString(R.string.user_status_disapprove_button));
            mTextDisApproveTips.setText(activity.getResources().getString(R.string.user_status_approve_tips));
            mFrameConfirmRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a_2.onClick(v);
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Click handler for the rejected state: it dismisses the dialog it was given, if there is one,
     * then passes the activity to ExitHelper.onExit.
     */
    public static class OnUserStatusDisapproveListener implements View.OnClickListener {

        private Activity context;
        private AlertDialog dialog;

        public OnUserStatusDisapproveListener(AlertDialog dialog, Activity activity) {
            this.context = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            a_2.onClick(view);
            if (null != dialog) {
                dialog.dismiss();
            }
            new ExitHelper().onExit(context);
        }
    }

    /**
     * synchronized serializes callers on the shared instance, but the build runs later on the UI
     * thread via post, so two quick calls queue two builds; the second build dismisses the first
     * because run checks mDialog again.
     */
    public synchronized void show(final Activity activity, final String userStatus) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // A visible dialog is dismissed even when activity is null; only the new one is skipped.
        if (null == activity) {
            return;
        }

        // Posting to the decor view defers creation to that view's message queue on the main
        // thread.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                // 创建dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_auditing_status, null);
                initWidget(view);
                resetUIStyle(activity, userStatus);

                builder.setView(view);
                // Back presses and outside taps cannot close it; only the confirm area's handlers
                // dismiss it.
                builder.setCancelable(false);
                mDialog = builder.create();
                mDialog.show();
                // Width is set on the window after show(); the null check covers a dialog that has
                // no window.
                if (null != mDialog.getWindow()) {
                    mDialog.getWindow().setLayout(mDialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });

    }

}
