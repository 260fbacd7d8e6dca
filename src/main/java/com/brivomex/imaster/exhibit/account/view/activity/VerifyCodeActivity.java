/*
 * Screen where the user types an email verification code for the login email read from
 * preferences. When the code view reports a full entry, the activity shows a progress dialog and
 * passes the code and email to an EmailRegisterPresenter. The presenter is given this activity as
 * a WechatBindView, and its callbacks close the dialog, show a toast, or save the login and route
 * onward. A resend link asks AppConfigHelper to mail a new code and, on success, starts a
 * ten-second countdown that keeps the link unclickable. Two support links open an in-app chat, or
 * contact support by mail or phone.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.contract2.MessageCallback;
import com.brivomex.imaster.exhibit.contract2.WechatBindView;
import com.brivomex.imaster.exhibit.login.callback.RetryListener;
import com.brivomex.imaster.exhibit.presenter.EmailRegisterPresenter;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.CustomerServiceManager;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.verifycodeview.VerifyCodeView;
import com.brivomex.imaster.moblib.ui.ChatActivity;

import java.util.List;

/**
 * 邮箱校验
 *
 */
@SuppressLint("NonConstantResourceId")
public class VerifyCodeActivity extends EFBaseActivity implements WechatBindView {
    /** 标题 */
    @BindString(R.string.verify_email_code_title)
    String mTitle;
    /** 进度框提示加载 */
    @BindString(R.string.dialog_loding)
    String mLoading;

    @BindView(R.id.send_email)
    TextView mSendEmailView;

    @BindView(R.id.tv_resend)
    TextView mResendButton;
    @BindString(R.string.text_resend)
    String mResendContent;

    @BindView(R.id.verify_code_view)
    VerifyCodeView mVerifyCodeView;

    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.online_service)
    IconFontTextView mOnline_service;
    @BindView(R.id.online_service_phone)
    IconFontTextView mOnline_service_phone;
    /**
     * Created in onCreate but only started after a resend succeeds. onDestroy cancels it.
     */
    private ResendCountDownTimer countDownTimer;

    /**
     * Typed by its MessageCallback interface. The concrete EmailRegisterPresenter receives this
     * activity as its view.
     */
    private MessageCallback presenter;

    private String email;
    /**
     * Stays unset unless a bind response reports an incomplete login. The value is passed to
     * routeAfterLogin.
     */
    private String subjectId;

    /**
     * Cached from the service list on a tap, so a later tap can reuse them when the list is null
     * or too short.
     */
    private String easemobAccount;
    private String serviceName;

    /**
     * 初始化定时器，即初始化为10s
     */
    private void initCountDownTimer() {
        // Ticks every 1000 ms. See onTick for how the remaining time becomes the link label.
        countDownTimer = new ResendCountDownTimer(10000L, 1000L);
    }

    /**
     * 加载登录邮箱账户
     */
    private void loadLoginEmail() {
        // Must run before initViews, which shows this address and sends it along with the entered
        // code.
        email = SharePreferHelper.getUserLoginEmail();
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        mOnline_service_phone.setTextColor(ThemeUtils.getThemeColor());
        mOnline_service_phone.setText(getString(R.string.icon_tell_phone));
        mOnline_service.setText(getString(R.string.icon_mine_customer_service_online));
        mOnline_service.setTextColor(ThemeUtils.getThemeColor());
        mSendEmailView.setText(email);
        // The listener fires once the code boxes are complete. The progress dialog is shown before
        // the presenter call so the result callbacks below can close it.
        mVerifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String inputContent = mVerifyCodeView.getEditContent();
                //校验code
                startProgressDialog(mLoading);
                presenter.onMessageDetail(inputContent,email);
            }

            @Override
            public void invalidContent() {
                Log.e("TAG","清空-----------");
            }
        });
    }

    /**
     * 数据解析
     */
    private void obtainIntentData() {
        getIntent().getStringExtra("pageId");
    }

    private void initPresenter() {
        presenter = new EmailRegisterPresenter(this);
    }

    private void initToolbar() {
        // The back icon comes from the easeui library's resources. Tapping it closes this screen.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitle,true)
                .setNavigationOnClickListener(v -> finish());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife.bind, and bind must run
        // before the toolbar reads mTitle and before initViews touches views. The email must also
        // be loaded before initViews shows it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        // 打点统计
        AppLogHelper.getInstance()
                .trackEventWithParam("verificationPage_view", "", "");
        ButterKnife.bind(this);
        initToolbar();
        obtainIntentData();
        initPresenter();
        loadLoginEmail();
        initViews();
        initCountDownTimer();
    }


    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further onTick and onFinish calls on a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_www_jinhanfair, R.id.tv_info_jinhanfair})
    public void onViewClicked(View v) {
        v.getId();
    }

    /**
     * 邮箱重新发送
     */
    @OnClick(R.id.tv_resend)
    public void onViewClicked() {
        // Rapid repeat taps are ignored before any tracking or network call is made.
        if (ClickUtils.isFastClick()) {
            return;
        }
        //verifyCodeActivity  点击重新发送按钮打点
        AppLogHelper.getInstance()
                .trackEventWithParam("Email_verificationBtn_click","", "");
        startProgressDialog(mLoading);
        StatisticsHelper.trackEmailResend(this);
        // On success the dialog closes and the countdown starts, disabling the link. On failure
        // the message is shown and the link stays usable.
        AppConfigHelper.sendEmailCode(this, email, new RetryListener() {
            @Override
            public void onRetry() {
                stopProgressDialog();
                countDownTimer.start();
            }

            @Override
            public void onFailure(String message) {
                stopProgressDialog();
                showToast(message);
            }
        });
    }


    /**
     * An inner class, so it can reach the activity's resend view and resend text.
     */
    class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null checks cover the case where the button binding has already been cleared.
            if (mResendButton != null) {
                mResendButton.setClickable(true);
                mResendButton.setText(mResendContent);
            }
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            if (mResendButton != null) {
                mResendButton.setClickable(false);
                // Integer division truncates the remaining time. For example, 9400 ms left shows
                // "9s" and 999 ms shows "0s".
                mResendButton.setText(String.format("%ds",
                    millisUntilFinished / 1000));
            }
        }
    }

    @Override
    public void showWechatError(String failReason) {
        stopProgressDialog();
        showToast(failReason);
    }

    @Override
    public void onWechatCancel() {
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
    }

    @Override
    public void showWechatTip(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onWechatBindResponse(BaseResponse<LoginResponse> responseBaseResponse) {
        // With null data, nothing is saved, routed or finished.
        LoginResponse response = responseBaseResponse.getData();
        if (response == null) {
            return;
        }
        UserSessionUtils.saveLoginInfo(response);
        // An incomplete login sets the marker "switchSubjectId" before routing. Otherwise
        // subjectId keeps whatever value it already had.
        if (!LoginFlowHelper.isLoginComplete(response)) {
            subjectId = "switchSubjectId";
        }
        LoginFlowHelper.routeAfterLogin(response, this, subjectId);
        finish();
    }

    @Override
    public void onWechatLogin(LoginResponse loginResponse) {
        stopProgressDialog();
        // The session is saved with the exhibitor flag cleared, then the presenter is asked to
        // continue with "VISITOR".
        UserSessionUtils.saveLoginInfo(loginResponse);
        UserSessionUtils.setExhibitor(false);
        presenter.onMessage("VISITOR");
    }

    /**
     * 联系客服打开客服会话
     */

    @OnClick(R.id.online_service)
    public void onClicked() {
        if(ClickUtils.isFastClick()){
            return;
        }
        List<CustomerServiceNewResponse> customerServiceResponseList = CustomerServiceManager.getServiceList();
        // Account and name come from the entry at index 1. If the list is null or shorter, values
        // from an earlier tap are reused. An empty account stops here.
        if (customerServiceResponseList!=null && customerServiceResponseList.size() > 1){
            easemobAccount = customerServiceResponseList.get(1).getEasemobAccount();
            serviceName = customerServiceResponseList.get(1).getName();
        }
        if (TextUtils.isEmpty(easemobAccount))  {
            return;
        }
        // Any failure while opening the chat is printed and swallowed, so the tap shows nothing to
        // the user.
        try {
            ChatActivity.start(this, easemobAccount,serviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.online_service_phone)
    public void onServicePhone(View view) {
        // A one-element array lets the anonymous permission callback below read the value.
        final String[] contact = {SharePreferHelper.getServiceMobile()};
        // A value containing "@" is treated as an email and opens a mail composer. Anything else,
        // including an empty value, goes through the CALL_PHONE request.
        if (!TextUtils.isEmpty(contact[0]) && contact[0].contains("@")) {
            try {
                Uri uri = Uri.parse("mailto:" + contact[0]);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Uses request code 100. When permission is denied, nothing happens.
            PermissionUtils.request(this, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback2() {
                @Override
                public void onPermissionGranted() {
                    // An empty contact stops here, after the permission prompt has already been
                    // shown.
                    if (TextUtils.isEmpty(contact[0])) {
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in. It does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + contact[0]);
                    intent.setData(data);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException notFound) {
                        notFound.printStackTrace();
                    }
                }

                @Override
                public void onPermissionDenied() {

                }
            });
        }
    }

}
