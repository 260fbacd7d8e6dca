/*
 * Base activity for exhibit screens, adding shared behavior on top of BaseActivity. It applies
 * status bar and toolbar theming in setContentView, registers a forced-offline receiver and a
 * logout-broadcast receiver, and offers an optional one-second tick timer. It subscribes to
 * EventBus: a sticky MessageEvent with from value 4 and a NoticeData extra shows a notice dialog.
 * That dialog's confirm button switches exhibition, role or both by chaining the three presenters
 * built in initPresenter. Registrations made in onCreate and onStart are undone in onDestroy, and
 * the timer stops in onStop, so subclasses overriding these must call super.
 */
package com.brivomex.imaster.exhibit.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.base.BaseActivity;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StatusBarHelper;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.contract2.ExhibitionPresenter;
import com.brivomex.imaster.exhibit.contract2.LoginCallback;
import com.brivomex.imaster.exhibit.presenter.ExhibitionLoginPresenter;
import com.brivomex.imaster.exhibit.presenter.SubjectLoginPresenter2;
import com.brivomex.imaster.exhibit.push.model.NoticeData;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;
import com.brivomex.imaster.exhibit.widget.dialog.ExitDialog;
import com.hyphenate.easeui.EaseUI;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统一管理Activity
 *
 */
@SuppressLint("NonConstantResourceId")
public class EFBaseActivity extends BaseActivity {

    /**
     * Passed to BroadcastHelper in onStart; mReceiver reacts to these same four actions.
     */
    private static final String[] ACTION_LOGIN_OUT = {"account_removed", "conflict", "kicked_by_change_password", "kicked_by_another_device"};
    /**
     * Shared by all switching flows; each flow starts it only when it is not already showing, so
     * chained steps reuse one dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 当前选择的 role
     **/
    private String mRole;
    /**
     * 选择的展会id
     **/
    private String mExhibitionId = "";
    private boolean mIsAudience;
    /**
     * Notice dialog currently shown; it is dismissed when a MessageEvent with from value 7
     * arrives.
     */
    private AlertDialog mDialog;
    private SubjectLoginPresenter2 mRolePresenter;
    private ExhibitionLoginPresenter mExhibitionPresenter;
    private ExhibitionLoginPresenter mExhibitionAndRolePresenter;
    private OffLineReceiver mOffLinReceiver;
    /**
     * Set to this activity in onCreate, so mReceiver can tell which screen is hosting it.
     */
    private Context mContext;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (TextUtils.equals("conflict", intent.getAction())
                    || TextUtils.equals("kicked_by_change_password", intent.getAction())
                    || TextUtils.equals("kicked_by_another_device", intent.getAction())
                    || TextUtils.equals("account_removed", intent.getAction())) {
                if (mContext == null) {
                    return;
                }
                // Splash and login screens show nothing. Any other screen asks App for the
                // logged-out-elsewhere exit dialog, passing App itself so App picks the foreground
                // activity.
                if (!(mContext instanceof SplashActivity)) {
                    if (mContext instanceof LoginActivity) {

                    } else {
                        App.getInstance().showExitDialog(App.getInstance(), ExitDialog.TYPE_LOGGED_OUT_OTHER_DEVICE);
                    }
                }
            }
        }
    };
    private BroadcastTimerTask mBroadcastTimerTask;
    private Timer mBroadcastTimer;
    private long mStartPushPts;
    /**
     * Tick counter; stopTimer does not reset it, so after 5 ticks, a stop and a restart, the next
     * tick reports 6.
     */
    protected long mSecond = 0;

    /**
     * Stores the notice's exhibition and role, then starts the exhibition login. On success the
     * callback built in initPresenter calls changeRole(false), which logs in with the stored
     * mRole.
     */
    private void changeExhibition(Context context, NoticeData msg) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            startProgressDialog(context.getResources().getString(R.string.dialog_loding));
        }
        mExhibitionId = msg.getExhibitionId();
        mRole = msg.getSubjectType();
        LogUtils.log("messageEvent changeExhibition 选择的展会id--" + mExhibitionId);
        mExhibitionPresenter.showHint(mExhibitionId);
    }

    /**
     * 选择切换展会并切换角色
     */
    private void changeExhibitionAndRole(Context context, NoticeData msg) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            startProgressDialog(context.getResources().getString(R.string.dialog_loding));
        }
        String subjectType = msg.getSubjectType();
        mRole = subjectType;
        mExhibitionId = msg.getExhibitionId();
        LogUtils.log("messageEvent changeExhibitionAndRole 选择的展会id--" + mExhibitionId);
        mExhibitionAndRolePresenter.showHint(mExhibitionId);
    }

    /**
     * 切换角色
     *
     * @param exhibition true 时在当前展会切换到另一角色，false 时使用 mRole
     */
    private void changeRole(Context context, boolean exhibition) {
        LogUtils.log("messageEvent changeRole 选择的展会id--" + mExhibitionId + " onlyRole: " + exhibition);
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            startProgressDialog(context.getResources().getString(R.string.dialog_loding));
        }
        // Toggles the role: VISITOR becomes ACTOR, and any other subject type, including null,
        // becomes VISITOR.
        if (exhibition) {
            String subjectType = UserHelper.getInstance().getUserInfo().getSubjectType();
            if ("VISITOR".equals(subjectType)) {
                mRolePresenter.onTextResult("ACTOR");
            } else {
                mRolePresenter.onTextResult("VISITOR");
            }
        } else {
            mRolePresenter.onTextResult(mRole);
        }
    }

    /**
     * Static, so it holds no reference to the activity that registered it. The alert is not
     * cancelable, so only its button closes it.
     */
    static class OffLineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // The context passed to onReceive is the activity that registered the receiver, which
            // AlertDialog needs.
            new AlertDialog.Builder(context).setTitle("下线通知")
                    .setMessage("您的账号在另一台设备登录,您被迫下线,请重新登录！")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            com.bytedance.applog.p.a_2.a(arg0, arg1);
                            onDialogClosed(context);
                        }
                    }).show();
        }


        private void onDialogClosed(Context context) {
        }
    }

    private void initPresenter() {
        // Last step of every switch. On error it clears the in-memory token. On success it saves
        // the session, persists login state, clears the token and posts MessageEvent 5.
        mRolePresenter = new SubjectLoginPresenter2(new LoginCallback() {
            @Override
            public void onLoginError(String msg) {
                AppConfig.token = "";
                if (!StringUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                stopProgressDialog();
            }

            @Override
            public void onLoginResult(BaseResponse<LoginResponse> data) {
                stopProgressDialog();
                LoginResponse user = data.getData();
                // The progress dialog is already stopped, so a null payload simply ends the flow.
                if (user == null) return;
                //保存到当前有效用户
                UserSessionUtils.saveSession(user);
                LoginFlowHelper.persistLoginState();
                LoginFlowHelper.clearToken();
                EventBus.getDefault().post(new MessageEvent(5));
            }

            @Override
            public void onLoginDone() {
                stopProgressDialog();
            }
        });
        // On success, saves the session, points the role presenter at the chosen exhibition and
        // account, then runs changeRole with mRole.
        mExhibitionPresenter = new ExhibitionLoginPresenter(new ExhibitionPresenter() {
            @Override
            public void onExhibitionLogin(LoginResponse userInfo) {
                stopProgressDialog();
                if (userInfo == null) {
                    return;
                }
                UserSessionUtils.saveSession(userInfo);
                mRolePresenter.setExhibitionId(mExhibitionId);
                mRolePresenter.setPersonJoinId(userInfo.getUserAccountId());
                changeRole(App.getInstance(), false);
            }

            // Failure path: shows the message, clears the token and stops the progress dialog.
            @Override
            public void showSelectHint(String msg) {
                if (!StringUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                AppConfig.token = "";
                stopProgressDialog();
            }

            @Override
            public void onExhibitionSelected(SelectExhibitionData selectData) {

            }

            @Override
            public void onSelectFailed(String msg) {

            }
        });
        // Same chain as mExhibitionPresenter, except the progress dialog stays open on success; it
        // stops only on a null result or a failure.
        mExhibitionAndRolePresenter = new ExhibitionLoginPresenter(new ExhibitionPresenter() {
            @Override
            public void onExhibitionLogin(LoginResponse userInfo) {
                if (userInfo == null) {
                    stopProgressDialog();
                    return;
                }
                UserSessionUtils.saveSession(userInfo);
                mRolePresenter.setExhibitionId(mExhibitionId);
                mRolePresenter.setPersonJoinId(userInfo.getUserAccountId());
                changeRole(EFBaseActivity.this.getApplication(), false);
            }

            @Override
            public void showSelectHint(String msg) {
                if (!StringUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                AppConfig.token = "";
                stopProgressDialog();
            }

            @Override
            public void onExhibitionSelected(SelectExhibitionData selectData) {

            }

            @Override
            public void onSelectFailed(String msg) {

            }
        });
    }


    private void initRegisterBus() {
        // Registering delivers any pending sticky notice at once, so a notice posted before this
        // screen existed shows here. Its buttons use presenters built just after, in
        // initPresenter.
        EventBus.getDefault().register(this);
    }


    /**
     * 注册掉线广播接收器
     */
    private void registOffLineReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivomex.fashionshow.audience.FORCE_OFFLINE");
        mOffLinReceiver = new OffLineReceiver();
        registerReceiver(mOffLinReceiver, filter);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void callbackNotice(MessageEvent messageEvent) {
        LogUtils.log("messageEvent : " + messageEvent);
        // Only from value 4 with a NoticeData extra is handled; other events leave this method and
        // the sticky event untouched.
        if (messageEvent.getmFrom() == 4 && messageEvent.getmExtra() != null && messageEvent.getmExtra() instanceof NoticeData) {
            mIsAudience = UserHelper.getInstance().isAudience();
            LogUtils.log("messageEvent dialog show");
            mDialog = DialogUtils.showNoticeDialog(this, R.layout.layout_notice, R.id.tv_goto, R.id.tv_stay_here, R.id.tv_notice_content, ((NoticeData) messageEvent.getmExtra()).getExhibitionName(), (dialog, which) -> {
                // The to value chooses the action: 3 switches exhibition and role, 1 switches
                // exhibition, 2 toggles the role within the current exhibition, and any other
                // value only closes the dialog.
                if (messageEvent.getmTo() == 3) {
                    //选择展会并切换角色
                    changeExhibitionAndRole(EFBaseActivity.this, (NoticeData) messageEvent.getmExtra());
                } else if (messageEvent.getmTo() == 1) {
                    //切换展会
                    changeExhibition(EFBaseActivity.this, (NoticeData) messageEvent.getmExtra());
                } else if (messageEvent.getmTo() == 2) {
                    //当前展会切换角色
                    changeRole(EFBaseActivity.this, true);
                }
                // Both buttons post MessageEvent 7, which dismissDialog in every subscribed screen
                // receives.
                EventBus.getDefault().post(new MessageEvent(7));
            }, (dialog, which) -> {
                EventBus.getDefault().post(new MessageEvent(7));
            });
            // Removing the sticky event stops screens created later from showing the same notice
            // again.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissDialog(MessageEvent messageEvent) {
        if (messageEvent.getmFrom() == 7 && mDialog != null) {
            mDialog.dismiss();
        }
    }

    protected void initCommonToolbar() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.p.a_2.onClick(v);
                        finish();
                    }
                });
    }

    public int getConfigThemeColor() {
        return ThemeUtils.getThemeColor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        // 注册广播接收器
        registOffLineReceiver();
        // mReceiver only needs this once onStart registers it, which is after onCreate.
        mContext = this;
        initRegisterBus();
        initPresenter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        if (mOffLinReceiver != null) {
            // mOffLinReceiver is set whenever onCreate has run, so this matches the registration
            // there.
            unregisterReceiver(mOffLinReceiver);
        }
        EventBus.getDefault().unregister(this);
        BroadcastHelper.getInstance().unregister(mReceiver);
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatisticsHelper.recordInviteForContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EaseUI easeUI = EaseUI.getInstance();
        if (easeUI != null && easeUI.getNotifier() != null) {
            // The null checks cover EaseUI or its notifier not being available; otherwise the
            // notifier is reset each time any screen resumes.
            easeUI.getNotifier().reset();
        }

        StatisticsHelper.recordCollectForContext(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration errors are swallowed, so a failure only means this screen will not react to
        // logout broadcasts.
        try {
            BroadcastHelper.getInstance().register(this, mReceiver, ACTION_LOGIN_OUT);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ticks stop in the background; a subclass must call startTimer again after returning.
        stopTimer();
    }

    @Override
    public void setContentView(int id) {
        // The toolbar exists only after inflation, so theming happens here. Only this overload
        // also reapplies the status bar.
        super.setContentView(id);
        StatusBarHelper.apply(this);
        if (getToolbar() != null) {
            getToolbar().setBackground(ThemeUtils.getThemeBackground());
            StatusBarUtils.adjustToolbar(this, getToolbar());
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (getToolbar() != null) {
            getToolbar().setBackground(ThemeUtils.getThemeBackground());
            StatusBarUtils.adjustToolbar(this, getToolbar());
        }
    }


    /**
     * Calling this again while running does nothing. The timer thread is a daemon, and the first
     * tick comes after one second, then one every second.
     */
    public void startTimer() {
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new EFBaseActivity.BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    public void stopTimer() {
        if (mBroadcastTimer != null) {
            mBroadcastTimer.cancel();
            mBroadcastTimer = null;
        }
        if (mBroadcastTimerTask != null) {
            mBroadcastTimerTask.cancel();
            mBroadcastTimerTask = null;
        }
    }

    /**
     * Hook for subclasses, called on the UI thread with the tick count.
     */
    protected void onBroadcasterTimeUpdate(long TimeS) {

    }

    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            // The count is incremented on the timer thread and copied into a final local, so the
            // UI callback sees this tick's value even if the next tick has already incremented it.
            final long second = ++mSecond;
            runOnUiThread(() -> onBroadcasterTimeUpdate(second));
        }
    }

}
