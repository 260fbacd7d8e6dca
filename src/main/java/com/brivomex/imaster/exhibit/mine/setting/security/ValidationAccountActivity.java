/*
 * Runs the screen that verifies the currently bound phone or email by code before the account can
 * be changed. The intent extras decide the title and tip texts; if both are set, the email texts
 * are written last and win. The code button shows progress and asks the presenter for a code, and
 * showCodeSent starts a 60-second countdown on success. Confirming sends the trimmed code through
 * bindCharmAccount; success opens AccountReplaceActivity and closes this screen.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.BindAccountView;
import com.brivomex.imaster.exhibit.account.BindAccountPresenter;
import com.brivomex.imaster.exhibit.account.binding.BindAccountPresenterImpl;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.BindAccountResponse;
import com.brivomex.imaster.exhibit.model.response.ChangeAccountOk;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class ValidationAccountActivity extends EFBaseActivity implements BindAccountView {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.layout_cancellation)
    AutoRelativeLayout layoutCancellation;
    @BindView(R.id.tip_top)
    TextView tipTop;

    @BindString(R.string.change_phone)
    String mTitleName;

    @BindString(R.string.change_email)
    String mTitleNameEmail;

    @BindString(R.string.account_authentication_phone)
    String mPhoneContent;

    @BindString(R.string.account_authentication_email)
    String mEmailContent;

    @BindString(R.string.dialog_loding)
    String mDialogLoding;

    /**
     * Read from the intent and possibly null or empty; every branch below tests them with
     * TextUtils.isEmpty.
     */
    private String phoneNumber;
    private String email;
    private Unbinder unbinder;
    private BindAccountPresenter presenter;


    private void readIntentExtras() {
        this.phoneNumber = getIntent().getStringExtra("phone");
        this.email = getIntent().getStringExtra("email");
    }

    private void initPresenter() {
        this.presenter = new BindAccountPresenterImpl(this);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        Toolbar toolbar;
        // The title depends only on whether a phone number was passed; otherwise the email title
        // is used.
        if (!TextUtils.isEmpty(phoneNumber)) {
            toolbar = initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true);
        } else {
            toolbar = initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleNameEmail, true);
        }

        toolbar.setNavigationOnClickListener(v -> finish());

        GradientDrawable drawable=new GradientDrawable();
        drawable.setColor(ThemeUtils.getThemeColor());
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtils.dp2px(App.getInstance(),5));
        layoutCancellation.setBackground(drawable);
        if (!TextUtils.isEmpty(phoneNumber)) {
            tvTip.setText(mPhoneContent + ":" + phoneNumber);
        }

        // When both extras are present this runs after the phone branch, so tvTip ends up showing
        // the email and tipTop shows the email prompt.
        if (!TextUtils.isEmpty(email)){
            tipTop.setText(R.string.validation_bind_email);
            tvTip.setText(mEmailContent+":"+email);
        }

        // Not started here; showCodeSent starts it, so the button locks only after a successful
        // send.
        countDownTimer = new ValidationCountDownTimer(60000, 1000);
    }

    ValidationCountDownTimer countDownTimer;
    /**
     * 验证码倒计时
     */
    class ValidationCountDownTimer extends CountDownTimer {

        public ValidationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // After onDestroy's unbind btnCode is null, and the check keeps a queued tick from
            // touching it.
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Ticks every second for 60000 ms; integer division turns e.g. 59400 ms left into
                // 59.
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (btnCode != null) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
        }
    }

    /**
     * Single handler for the code button and the confirm area, chosen by view id.
     */
    @OnClick({R.id.btn_code, R.id.layout_cancellation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                startProgressDialog(mDialogLoding);
                if(!TextUtils.isEmpty(phoneNumber)&&null!=phoneNumber){
                    // Drops everything up to the first '-': e.g. "86-13800000000" becomes
                    // "13800000000". With no '-', indexOf gives -1, so +1 yields 0 and the whole
                    // string is kept.
                    String number = phoneNumber.substring(phoneNumber.indexOf("-") + 1);
                    presenter.sendCode(number, "phone");
                }

                if (!TextUtils.isEmpty(email)){
                    presenter.sendCode(email, "email");
                }
                break;
            case R.id.layout_cancellation:

                // A code that is empty after trimming gets a hint toast and no request is made.
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    showToast(getString(R.string.hint_code));
                    return;
                }

            // The bind call uses "mobile" as the type, while sendCode above uses "phone".
            if(!TextUtils.isEmpty(phoneNumber)){
                presenter.bindCharmAccount("mobile", edCode.getText().toString().trim());
                }

            if(!TextUtils.isEmpty(email)){
                presenter.bindCharmAccount("email", edCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void showCharmBindSuccess(BaseNewRequest baseNewRequest) {
        // Carries the phone number forward when one was given and finishes this screen, so Back
        // from the replacement screen skips verification.
        Intent intent = new Intent(this, AccountReplaceActivity.class);
        if (!TextUtils.isEmpty(phoneNumber)) {
            intent.putExtra("phone", phoneNumber);
        }else {
            intent.putExtra("email", "email");
        }
        startActivity(intent);
        finish();

    }


    @Override
    public void showCharmBindError(String error) {
        showToast(error);
    }

    @Override
    public void showBindAccountSuccess(BindAccountResponse response) {
    }

    @Override
    public void showBindAccountError(String errorMsg) {}

    @Override
    public void showCodeSent() {
        // Stops the progress dialog started by the code tap, then starts the countdown, which
        // disables btnCode until onFinish.
        stopProgressDialog();
        countDownTimer.start();
    }

    @Override
    public void showCodeError(String errorMsg) {
        // Also stops the progress dialog so a failed send does not leave the screen blocked.
        stopProgressDialog();
        showToast(errorMsg);
    }

    @Override
    public void showChangeAccountSuccess(ChangeAccountOk changeAccountOk) {

    }

    @Override
    public void showChangeAccountError(String errorMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and extras read before initView, which needs both; the presenter is
        // ready before any click can reach it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_account);
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind first, then cancel and null the timer so no more ticks or restarts happen after
        // the screen is gone.
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
