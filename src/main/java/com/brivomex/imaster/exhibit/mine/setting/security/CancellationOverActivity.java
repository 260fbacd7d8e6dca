/*
 * Runs the account-cancellation screen, where the user proves ownership by a code sent to the
 * bound phone or email and then confirms the cancellation. The phone and email come from the
 * intent; initView picks phone when it is non-empty and otherwise email, and the switch button
 * lets the user change channel only if the other one is bound. A code request shows a progress
 * dialog and goes to the presenter, which answers through showCodeSent (starts the 60-second
 * countdown) or showCodeError. Confirming asks again in a dialog, then calls cancelAccount; on
 * success the user is logged out and MainActivity is opened with a loginOut flag.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.AccountCancelView;
import com.brivomex.imaster.exhibit.account.AccountCancelPresenter;
import com.brivomex.imaster.exhibit.account.binding.AccountCancelPresenterImpl;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.utils.ExitHelper;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class CancellationOverActivity extends EFBaseActivity implements AccountCancelView {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.layout_cancellation)
    AutoRelativeLayout layoutCancellation;
    @BindView(R.id.btn_onclick)
    TextView btnOnClick;

    @BindString(R.string.security_account2)
    String mTitleName;

    @BindString(R.string.account_authentication_phone)
    String mPhoneContent;

    @BindString(R.string.account_authentication_email)
    String mEmailContent;
    @BindString(R.string.use_phone)
    String usePhone;
    @BindString(R.string.use_email)
    String useEmail;
    @BindString(R.string.not_bound_phone)
    String notBoundPhone;
    @BindString(R.string.not_bound_email)
    String notBoundEmail;

    @BindString(R.string.cancellation_exit_content)
    String mDialogContent;
    @BindString(R.string.dialog_btncancel)
    String mDialogCancel;
    @BindString(R.string.dialog_btnok)
    String mDialogConfirm;
    @BindString(R.string.dialog_tips)
    String mDialogTitle;

    @BindString(R.string.dialog_loding)
    String mDialogLoding;

    /**
     * Both come straight from the intent extras and may be null or empty; initView and getView
     * decide which channel is usable only through TextUtils.isEmpty checks.
     */
    private String phoneNumber;
    private String email;
    /**
     * Holds "phone" or "email" once initView has run. Every request branches on equality with
     * "phone", so any other value, including this initial empty string, takes the email path.
     */
    private String verifyType = "";

    private Unbinder unbinder;
    private AccountCancelPresenter presenter;

    /**
     * Must run before initView, because initView picks verifyType and the tip text from these two
     * fields.
     */
    private void readIntentExtras() {
        this.phoneNumber = getIntent().getStringExtra("phone");
        this.email = getIntent().getStringExtra("email");
    }

    private void initPresenter() {
        // The presenter gets this activity as its view, so every result arrives in the show*
        // callbacks below.
        this.presenter = new AccountCancelPresenterImpl(this);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        Toolbar toolbar = initToolbar(R.drawable.back_navigate, mTitleName, true);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Rounded background in the theme color for the confirm area, with a 5 dp corner radius
        // converted to pixels for the current screen.
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColor(ThemeUtils.getThemeColor());
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtils.dp2px(App.getInstance(),5));
        layoutCancellation.setBackground(drawable);


        // Created here but only started in showCodeSent, so the countdown begins after the server
        // has accepted the request rather than on the click: 60000 ms total with a tick every 1000
        // ms.
        countDownTimer = new CancellationCountDownTimer(60000, 1000);

        // Phone takes precedence: with both a phone and an email, the screen starts on phone and
        // the switch button offers email.
        if (!TextUtils.isEmpty(phoneNumber)){
            verifyType = "phone";
            tvTip.setText(mPhoneContent+":"+phoneNumber);
            btnOnClick.setText(useEmail);
        }else {
            verifyType = "email";
            tvTip.setText(mEmailContent+":"+email);
            btnOnClick.setText(usePhone);
        }
    }

    /**
     * Package-private and nulled in onDestroy, which is why showCodeSent checks it before
     * starting.
     */
    CancellationCountDownTimer countDownTimer;

    /**
     * 验证码倒计时
     */
    class CancellationCountDownTimer extends CountDownTimer {

        public CancellationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // btnCode is cleared by unbind in onDestroy; the null check stops a tick that is
            // already queued from touching a released view.
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Keeping the button unclickable during ticks blocks a second code request.
                // Seconds use integer division, e.g. 59400 ms left gives 59.
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (btnCode != null) {
                // Restores the original label and re-enables the button so the user can request a
                // new code.
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
        }
    }

    /**
     * One handler for three views, dispatched by view id. The binding class routes each view's
     * click here through a debouncing listener.
     */
    @OnClick({R.id.btn_code, R.id.layout_cancellation, R.id.btn_onclick})
    @SuppressLint("SetTextI18n")
    public void getView(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // The progress dialog stays until showCodeSent or showCodeError stops it.
                startProgressDialog(mDialogLoding);
                if (TextUtils.equals(verifyType,"phone")){
                    presenter.sendCancelCode(phoneNumber,"phone");
                }else {
                    presenter.sendCancelCode(email,"email");
                }
                break;
            case R.id.btn_onclick:

                // Switches channel only if the other one is bound. Example: with a phone and no
                // email, the tap shows notBoundEmail and verifyType stays "phone".
                if (TextUtils.equals(verifyType,"phone")){
                    if (TextUtils.isEmpty(email)) {
                        showToast(notBoundEmail);
                        return;
                    }
                    verifyType = "email";
                    tvTip.setText(mEmailContent+":"+email);
                    btnOnClick.setText(usePhone);
                }else {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showToast(notBoundPhone);
                        return;
                    }
                    verifyType = "phone";
                    tvTip.setText(mPhoneContent+":"+phoneNumber);
                    btnOnClick.setText(useEmail);
                }

                break;
            case R.id.layout_cancellation:
                // A code that is empty after trimming gets a hint toast and no dialog, so a blank
                // code never reaches the presenter.
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    showToast(getString(R.string.hint_code));
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(mDialogTitle);
                builder.setMessage(mDialogContent);
                builder.setNegativeButton(mDialogCancel, (dialog, which) -> dialog.dismiss());
                // Sends exactly one identifier and passes null for the other, following
                // verifyType, together with the trimmed code. The progress dialog is stopped by
                // showCancelSuccess or showCancelError.
                builder.setPositiveButton(mDialogConfirm, (dialog, which) -> {

                    startProgressDialog(mDialogLoding);

                    if (TextUtils.equals(verifyType,"phone")){
                        presenter.cancelAccount(phoneNumber, null, edCode.getText().toString().trim());
                    }else {
                        presenter.cancelAccount(null, email, edCode.getText().toString().trim());
                    }
                    dialog.dismiss();
                });
                Dialog dialog = builder.create();
                // Colors are applied on show because AlertDialog only creates its buttons then;
                // getButton would return null before that.
                dialog.setOnShowListener(dialog1 -> {
                    AlertDialog alertDialog = (AlertDialog) dialog1;
                    Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    cancelButton.setTextColor(ThemeUtils.getThemeColor());
                    Button confirmButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    confirmButton.setTextColor(ThemeUtils.getThemeColor());
                });
                // Only the two buttons close the dialog, so a stray tap outside it does not
                // silently drop the confirmation.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }


    @Override
    public void showCodeSent() {
        // The countdown is started only after the code was sent; calling start again while it runs
        // restarts it from 60 seconds.
        stopProgressDialog();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void showCodeError(String errorMsg) {
        stopProgressDialog();
        showToast(errorMsg);
    }

    @Override
    public void showCancelSuccess() {
        stopProgressDialog();
        // Clears the login state first, then opens MainActivity with loginOut set to true so the
        // main screen can react to the logout.
        ExitHelper exit = new ExitHelper();
        exit.logout(CancellationOverActivity.this);
        Intent intent = new Intent(this, MainActivity.class).putExtra("loginOut", true);
        startActivity(intent);
    }

    @Override
    public void showCancelError(String errorMsg) {
        stopProgressDialog();
        showToast(errorMsg);
    }

    @Override
    public void showFeedbackSuccess() {
    }

    @Override
    public void showFeedbackError(String errorMsg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView writes to them, and the extras
        // must be read before initView chooses a channel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_over);
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Unbind clears the view fields; the timer is then cancelled and nulled so it stops
        // ticking and a late showCodeSent does not restart it.
        super.onDestroy();
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


}
