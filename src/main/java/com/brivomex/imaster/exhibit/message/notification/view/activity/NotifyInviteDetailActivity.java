/*
 * Shows one notice, loaded by id through NoticeDetailPresenter, and lets the user accept a pending
 * invitation. start puts the id and unread flag into the intent, onCreate reads them and stops
 * early without an id, and initContent builds the toolbar and presenter before loading or showing
 * a retry view. Results come back through showNoticeDetail, onLoadFailed, onHandleSuccess and
 * showError, and for invitations showNoticeDetail swaps mFrameStatus between an action panel and a
 * status panel. Accepting goes through a confirm dialog to submitVerify, and success reloads the
 * detail so the panel shows the new state.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeDetailResponse;
import com.brivomex.imaster.exhibit.notice.detail.NoticeDetailPresenter;
import com.brivomex.imaster.exhibit.notice.detail.NoticeDetailView;
import com.brivomex.imaster.exhibit.notice.detail.impl.NoticeDetailPresenterImpl;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.dialog.EFConfirmDialog;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class NotifyInviteDetailActivity extends EFBaseActivity implements NoticeDetailView {

    @BindView(R.id.message_tv_notify_detail_content)
    TextView mTextContent;
    @BindView(R.id.message_tv_notify_detail_time)
    TextView mTextTime;
    @BindView(R.id.fl_notice_invite_status)
    AutoFrameLayout mFrameStatus;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    @BindString(com.lzy.imagepicker.R.string.base_handle_success)
    String mTipHandleSuccess;
    @BindString(R.string.notify_detail_title)
    String mTitleName;
    @BindString(R.string.notify_todo_detail_had_confirmed)
    String mStrConfirmed;
    @BindString(R.string.notify_todo_detail_had_declined)
    String mStrDeclined;
    @BindString(R.string.dialog_loding)
    String mStrLoading;
    /**
     * Taken from the "id" extra; nothing is loaded when it is null.
     */
    private String noticeId;
    TextView agreeButton;
    /**
     * True until the first detail is shown, then cleared so the list-update broadcast is sent only
     * once per activity.
     */
    private boolean unread;
    private NoticeDetailPresenter presenter;
    private TextView confirmStatusView;
    /**
     * Saved from the loaded detail and needed by the accept button; while it is empty, the button
     * does nothing.
     */
    private String businessId;

    /**
     * The "id" and "isUnRead" keys must match the ones read in obtainIntent.
     */
    public
    static void start(Context context, String noticeId, boolean unRead) {
        Intent intent = new Intent(context, NotifyInviteDetailActivity.class);
        intent.putExtra("id", noticeId);
        intent.putExtra("isUnRead", unRead);
        context.startActivity(intent);
    }


    @Override
    public void showError(String message) {
        // Also ends the progress dialog started when an accept is confirmed, so a failed submit
        // does not leave it showing.
        stopProgressDialog();
        showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_invite_detail);
        unbinder = ButterKnife.bind(this);
        // obtainIntent may already have called finish, which does not stop this method; the return
        // keeps initContent from loading with a null id.
        obtainIntent();
        if (noticeId == null) {
            return;
        }
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initContent() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a_2.onClick(v);
                        exitActivity();
                    }
                });
        initSubTitleName(mTitleName);
        // The presenter is created before the network check so the retry handler in
        // showNetworkError can use it even when the first load is skipped.
        presenter = new NoticeDetailPresenterImpl(this);
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingView();
            presenter.loadDetail(noticeId);
        } else {
            showNetworkError();
        }
    }

    /**
     * Used both when the device is offline at start and when a load fails. Each tap on the retry
     * view checks the network again and either reloads or shows a toast.
     */
    private void showNetworkError() {
        showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                if (NetworkUtils.isNetworkAvailable(NotifyInviteDetailActivity.this)) {
                    showLoadingView();
                    presenter.loadDetail(noticeId);
                } else {
                    showToast(getResources().getString(R.string.toast_nouse));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitActivity so the task-root case is handled the same way as
        // the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitActivity() {
        // When this is the root activity of its task, SplashActivity is started first so finishing
        // does not leave the task without a screen.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onHandleSuccess() {
        stopProgressDialog();
        showToast(mTipHandleSuccess);
        // Reloading replaces the pending actions with the status panel for the new verify state.
        presenter.loadDetail(noticeId);
    }

    @Override
    public void showNoticeDetail(NoticeDetailResponse response) {
        hiddenEmptyView();
        String timeStr = response.getCreateTime();
        long time;
        // createTime arrives as a string of epoch milliseconds. An empty or non-numeric value,
        // such as "abc", falls back to the current time instead of failing.
        if (TextUtils.isEmpty(timeStr)) {
            time = new Date().getTime();
        } else {
            try {
                time = Long.valueOf(timeStr);
            } catch (NumberFormatException e) {
                time = new Date().getTime();
            }
        }
        mTextTime.setText(DateUtils.format(time, "yyyy.MM.dd HH:mm"));
        mTextContent.setText(response.getContent());
        // Status panels apply only to INVITE notices; an empty or unrecognized verify state leaves
        // mFrameStatus as it was.
        if (!TextUtils.isEmpty(response.getNoticeType()) && response.getNoticeType().equals("INVITE")) {
            String staus = response.getVerifyState();
            businessId = response.getBusinessId();
            if (!TextUtils.isEmpty(staus)) {
                if (TextUtils.equals(staus, "PENDING")) {
                    showPendingActions();
                } else if (TextUtils.equals(staus, "APPROVE")) {
                    showStatus(R.drawable.fq_yqr_icon, mStrConfirmed);
                } else if (TextUtils.equals(staus, "DISAPPROVE")) {
                    showStatus(R.drawable.fq_bjj_icon, mStrDeclined);
                }
            }
        }
        // The flag is cleared before sending, so the reload after onHandleSuccess does not send
        // the list-update actions again.
        if (unread) {
            unread = false;
            BroadcastHelper.getInstance().send(this,
                    "com.message.list.update",
                    "com.notify.list.update");

        }
    }

    private void showPendingActions() {
        // Cleared first so repeated loads replace the panel instead of stacking views.
        mFrameStatus.removeAllViews();
        View v = LayoutInflater.from(this).inflate(R.layout.view_notice_detail_status_two, null);
        mFrameStatus.addView(v);
        agreeButton = (TextView) v.findViewById(R.id.tv_notice_detail_agree);
        TextView disagreeButton = (TextView) v.findViewById(R.id.tv_notice_detail_refuse);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                // Without a businessId from the loaded detail there is nothing to submit, so the
                // tap is ignored.
                if (TextUtils.isEmpty(businessId)) {
                    return;
                }
                final EFConfirmDialog dialog = new EFConfirmDialog(NotifyInviteDetailActivity.this);
                dialog.setTitle(getResources().getString(R.string.notify_dialog_invite_title));
                dialog.setContent(mTextContent.getText().toString());
                dialog.show();
                dialog.setConfirmListener(new EFConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        dialog.dimiss();
                        // onHandleSuccess and showError both stop this progress dialog.
                        startProgressDialog(mStrLoading);
                        presenter.submitVerify(businessId, true);
                    }
                });
            }
        });
    }

    private void showStatus(@DrawableRes int drawable, String text) {
        mFrameStatus.removeAllViews();
        View v = LayoutInflater.from(this).inflate(R.layout.view_notice_detail_status_one, null);
        mFrameStatus.addView(v);
        confirmStatusView = (TextView) v.findViewById(R.id.message_tv_notify_detail_confirm);
        confirmStatusView.setText(text);
        // A drawable id of 0 leaves the text without an icon.
        if (drawable != 0) {
            Drawable icon = getResources().getDrawable(drawable);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size first.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            confirmStatusView.setCompoundDrawables(icon, null, null, null);
        }
    }

    @Override
    public void onLoadFailed(String message) {
        // Replaces the content with the retry view instead of showing the message.
        showNetworkError();
    }

    private void obtainIntent() {
        // A missing "isUnRead" extra counts as unread, so the broadcast is still sent when the
        // flag was never passed.
        unread = getIntent().getBooleanExtra("isUnRead", true);
        noticeId = getIntent().getStringExtra("id");
        if (noticeId == null) {
            exitActivity();
        }
    }
}
