/*
 * Password reset screen that runs in one of two modes, chosen by the retrieve_type intent extra.
 * In phone mode it shows the phone row, prefills the saved mobile, loads a graphic captcha and
 * sends an SMS code. In email mode it shows the email field and sends an email code through
 * AppConfigHelper. A RegistrationPresenter makes the requests, and the ValidationPresenter
 * callbacks close the progress dialog, show toasts, refresh the captcha or move to registration.
 * One CodeCountDownTimer, built in initView, disables the code button and phone field for 60
 * seconds after each code is sent.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.InputWatcherHelper;
import com.brivomex.imaster.baselib.utils.PasswordEncryptor;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.contract2.ValidationPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.login.callback.RetryListener;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ValidationBean;
import com.brivomex.imaster.exhibit.presenter.RegistrationPresenter;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.edit.EditPatternPhone;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.security.NoSuchAlgorithmException;

@SuppressLint("NonConstantResourceId")
public class NewRetrievePasswordActivity extends EFBaseActivity implements ValidationPresenter, InputWatcherHelper.LoginResultListener {

    @BindView(R.id.edit_retrieve_phonenum)
    EFPublicEditText editPhonenum;
    @BindView(R.id.btn_retrieve_code)
    TextView btnCode;
    @BindView(R.id.edit_retrieve_code)
    EFPublicEditText editCode;
    @BindView(R.id.btn_retrieve_next)
    Button btnNext;
    @BindView(R.id.et_retrieve_graphics_verify)
    EFPublicEditText etGraphicsVerify;//图形验证码

    @BindView(R.id.edit_retrieve_password)
    EFPublicEditText mInputPassword;
    @BindView(R.id.edit_retrieve_password_confirm)
    EFPublicEditText mInputPasswordConfirm;
    @BindView(R.id.edit_retrieve_email)
    EFPublicEditText mRetrieveEmail;
    @BindView(R.id.ll_retrieve_phone)
    AutoLinearLayout mllRetrievePhone;

    /**
     * Text watcher kept in a field; it is created and attached only when retrieve_type is phone.
     */
    private TextWatcher phoneTextWatcher;
    /**
     * Created once in initView and started again after each successful code send; onDestroy
     * cancels it.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Stays null until navigateToRegisteredDelayed runs. Cancelling it in onDestroy stops its
     * onFinish from opening registration after this screen is gone.
     */
    private CountDownTimer registerTimer;
    private RegistrationPresenter presenter;
    /**
     * Either phone or email from the intent. On button clicks, any value other than phone,
     * including null, takes the email branch.
     */
    String retrieveType;
    /**
     * Sent with both the SMS request and the reset request, and nothing on this screen reassigns
     * it.
     */
    private String countryCode = "86";

    /**
     * These four values are re-read from the input fields on every click in onViewClicked.
     * password is later replaced in place by its encrypted form.
     */
    private String emailCode;
    private String graphicCode; //图形验证码
    private String phoneNumber;
    private String password;
    Unbinder unbinder;

    @BindString(R.string.dialog_loding)
    String mLoading;
    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    @BindString(R.string.dialog_submit)
    String mTipLoading;
    @BindString(R.string.password_find_tip_success)
    String mTipHandleSuccess;
    @BindString(R.string.login_email_format_error)
    String mTipEmailFormatError;
    @BindView(R.id.iv_retrieve_reset)
    IconFontTextView mTextVerifyImgRefresh;
    @BindView(R.id.iv_retrieve_graphics_verify)
    ImageView ivGraphicsVerify;

    /**
     * The order matters: the presenter must exist before obtainIntent, because phone mode requests
     * a captcha there. The countdown timer is created only afterwards, in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_retrieve_password);
        unbinder = ButterKnife.bind(this);
        initPresenter();
        obtainIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled and the views unbound. The timer callbacks null-check views
        // because unbind() clears these fields.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (registerTimer != null) {
            registerTimer.cancel();
        }
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    private void navigateToRegisteredDelayed() {
        // Runs for 2000 ms with ticks that do nothing, so its only effect is onFinish: opening
        // RegisteredActivity and closing this screen.
        registerTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(NewRetrievePasswordActivity.this, RegisteredActivity.class);
                // A language type of 1 sends cn; any other value sends en.
                intent.putExtra("RegisteredType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
                startActivity(intent);
                finish();
            }
        }.start();
    }

    @OnClick({R.id.btn_retrieve_next, R.id.btn_retrieve_code, R.id.iv_retrieve_reset})
    public void onViewClicked(View view) {
        // All inputs are read up front for every button, including the captcha refresh, so each
        // branch works on the current text.
        graphicCode = etGraphicsVerify.getContentEditText().getText().toString().trim();
        emailCode = editCode.getContentEditText().getText().toString().trim();
        // Spaces are removed, so a field showing 138 0000 0000 yields 13800000000.
        phoneNumber = getPhoneNumber();
        password = mInputPassword.getContentEditText().getText().toString().trim();

        switch (view.getId()) {
            case R.id.btn_retrieve_next:
                // Phone mode checks, in order: a number is present, the number passes the field's
                // own requiredCheck, a captcha is typed, and the SMS code passes its check. Email
                // mode checks only the email field and that an email code is present. The first
                // failure shows its toast and returns.
                if (TextUtils.equals(retrieveType, "phone")) {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showToast(getString(R.string.login_cn_phone_number));
                        return;
                    }

                    if (!editPhonenum.requiredCheck()) {
                        showToast(getString(R.string.login_cn_phone_error));
                        return;
                    }

                    if (TextUtils.isEmpty(graphicCode)) {
                        showToast(getString(R.string.Please_enter_graphic_verification_code));
                        return;
                    }
                    if (!editCode.requiredCheck()) {
                        showToast(getString(R.string.userSMSCode));
                        return;
                    }
                } else {
                    if (!mRetrieveEmail.requiredCheck()) {
                        showToast(mTipEmailEmpty);
                        return;
                    }
                    if (TextUtils.isEmpty(emailCode)) {
                        showToast(getString(R.string.hint_code));
                        return;
                    }
                }
                // These password rules apply in both modes. The trimmed password must be
                // non-empty, at least 6 characters long (so 12345 fails), and equal to the trimmed
                // confirmation.
                if (TextUtils.isEmpty(mInputPassword.getContentEditText().getText().toString().trim())) {
                    showToast(getString(R.string.Please_enter_the_new_password));
                    return;
                }
                if (mInputPassword.getContentEditText().getText().toString().trim().length() < 6) {
                    showToast(getString(R.string.login_tip_password_len_incorrect));
                    return;
                }
                if (TextUtils.isEmpty(mInputPasswordConfirm.getContentEditText().getText().toString().trim())) {
                    showToast(getString(R.string.Please_enter_the_confirmed_new_password));
                    return;
                }
                if (!(TextUtils.equals(mInputPassword.getContentEditText().getText().toString().trim(),
                        mInputPasswordConfirm.getContentEditText().getText().toString().trim()))) {
                    showToast(getString(R.string.two_passwords));
                    return;
                }
                try {
                    password = PasswordEncryptor.encrypt(password);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // Both the email and the phone values are passed regardless of mode, together with
                // countryCode.
                startProgressDialog(mTipLoading);
                presenter.resetPassword(mRetrieveEmail.getContentEditText().getText().toString().trim(), emailCode, password, countryCode, phoneNumber);
                break;
            case R.id.btn_retrieve_code:
                // Rapid repeat taps on the code button are dropped before any validation or
                // request.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.equals(retrieveType, "phone")) {
                    if (!editPhonenum.requiredCheck()) {
                        showToast(getString(R.string.login_cn_phone_error));
                        return;
                    }
                    // Here the captcha is judged by the field's own requiredCheck, while the
                    // submit path only tests for emptiness.
                    if (!etGraphicsVerify.requiredCheck()) {
                        showToast(getString(R.string.Please_enter_graphic_verification_code));
                        return;
                    }
                    this.presenter.sendSmsCode(phoneNumber, graphicCode, countryCode);
                } else {
                    // Tracking happens before the email check, so a tap with an empty email is
                    // still recorded.
                    StatisticsHelper.track(NewRetrievePasswordActivity.this);
                    if (!mRetrieveEmail.requiredCheck()) {
                        showToast(mTipEmailEmpty);
                        return;
                    }
                    startProgressDialog(mLoading);
                    // onRetry is the success path: it closes the dialog, toasts that the code was
                    // sent and starts the 60-second countdown. onFailure only closes the dialog
                    // and shows the message.
                    AppConfigHelper.sendEmailCode(this, mRetrieveEmail.getContentEditText().getText().toString().trim(), new RetryListener() {
                        @Override
                        public void onRetry() {
                            stopProgressDialog();
                            showToast(getString(R.string.verify_code_sent_your_email));
                            countDownTimer.start();
                        }

                        @Override
                        public void onFailure(String msg) {
                            stopProgressDialog();
                            showToast(msg);
                        }
                    });
                }
                break;
            case R.id.iv_retrieve_reset:
                // Requests a new captcha image with no validation; the image the presenter returns
                // is displayed in onSubmitResult.
                presenter.getGraphicCode();
                break;
        }
    }

    @Override
    public void onStateChanged(boolean btnResult) {

    }

    private void initView() {
        // 60 000 ms total with a tick every 1000 ms. onTick disables the code button, and onFinish
        // re-enables it.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);

        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.title_retrieve_password), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.p.a_2.onClick(v);
                        NewRetrievePasswordActivity.this.finish();
                    }
                });
        // Registers this activity as the listener for changes to the phone, captcha and code
        // inputs.
        InputWatcherHelper loginHelper = new InputWatcherHelper();
        loginHelper.setListener(this);
        loginHelper.addWatchedViews(editPhonenum.getContentEditText(),etGraphicsVerify.getContentEditText(),editCode.getContentEditText());

        // Both the refresh icon and the code button take the current theme color, so they match
        // the themed background given to btnNext.
        mTextVerifyImgRefresh.setTextColor(ThemeUtils.getThemeColor());
        btnCode.setTextColor(ThemeUtils.getThemeColor());

        btnNext.setBackground(ThemeUtils.createRoundBackground(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5)));

        //更改密码明文显示方式
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mInputPasswordConfirm.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    private void obtainIntent() {
        retrieveType = getIntent().getStringExtra("retrieve_type");

        // Prefill sources: the mobile stored under psnMobile, which defaults to an empty string,
        // and the stored login email.
        final String savedMobile = (String) SpUtils.get(NewRetrievePasswordActivity.this, "psnMobile", "");
        final String savedEmail = SharePreferHelper.getUserLoginEmail();

        if (TextUtils.equals(retrieveType, "email")){
            mRetrieveEmail.setVisibility(View.VISIBLE);

            // The text is set from a posted runnable, which runs after the current layout work on
            // the main thread. EditTextCheck is called only when the saved value is non-empty.
            mRetrieveEmail.getContentEditText().post(new Runnable() {
                @Override
                public void run() {
                    mRetrieveEmail.getContentEditText().setText(savedEmail);

                    if (!TextUtils.isEmpty(savedEmail)){
                        mRetrieveEmail.EditTextCheck();
                    }
                }
            });
        }

        if (TextUtils.equals(retrieveType, "phone")){
            mllRetrievePhone.setVisibility(View.VISIBLE);

            // The watcher is added before the posted setText runs, so the prefilled number also
            // passes through it.
            phoneTextWatcher = new EditPatternPhone(editPhonenum.getContentEditText());
            editPhonenum.getContentEditText().addTextChangedListener(phoneTextWatcher);

            editPhonenum.getContentEditText().post(new Runnable() {
                @Override
                public void run() {
                    editPhonenum.getContentEditText().setText(savedMobile);
                    if (!TextUtils.isEmpty(savedMobile)){
                        editPhonenum.EditTextCheck();
                    }
                }
            });

            // Seeded from the saved mobile as stored, with spaces kept; the next click in
            // onViewClicked overwrites it with the field's text, spaces removed.
            phoneNumber = savedMobile;
            // Phone mode fetches a captcha as soon as the screen opens, using the presenter
            // created earlier in onCreate.
            presenter.getGraphicCode();
        }
    }

    private void initPresenter() {
        presenter = new RegistrationPresenter(this);
    }

    //获取手机号注意去掉空格
    private String getPhoneNumber() {
        String phoneNumber = editPhonenum.getContent();
        // The value is trimmed and then every space is removed, not only the leading and trailing
        // ones.
        return  phoneNumber.trim().replace(" ","");
    }


    @Override
    public void onSmsCodeSent() {
        stopProgressDialog();
        countDownTimer.start();
    }

    @Override
    public void onValidationResult(ValidationBean bean) {
        stopProgressDialog();
        // If the server says the account must register first, the user gets a toast and is moved
        // to registration two seconds later. Otherwise the reset is complete and the screen
        // closes.
        if(bean.isRequireRegister()) {
            showToast(getString(R.string.tips_goto_register));
            navigateToRegisteredDelayed();
        } else {
            showToast(getString(R.string.Password_reset_complete));
            this.finish();
        }
    }

    @Override
    public void onValidationFailure(BaseResponse response) {
        stopProgressDialog();
        String toastText = getString(R.string.login_failed_msm);
        // Message choice: a null response shows the generic failure text. Otherwise the server
        // message is shown when non-empty, falling back to the generic text.
        if(null == response) {
            showToast(toastText);
        } else {
            String code = response.getCode();
            if(TextUtils.isEmpty(code)) {
                showToast(TextUtils.isEmpty(response.getMessage()) ? toastText : response.getMessage());
            } else {
                    // For these three codes the captcha field is also cleared and a fresh captcha
                    // requested. Any other code only shows the toast.
                    if(TextUtils.equals(code, "1003") || TextUtils.equals(code, "2001")
                            || TextUtils.equals(code, "1006")) {
                        showToast(TextUtils.isEmpty(response.getMessage()) ? toastText : response.getMessage());
                        etGraphicsVerify.getContentEditText().setText("");
                        presenter.getGraphicCode();
                    } else {
                        showToast(TextUtils.isEmpty(response.getMessage()) ? toastText : response.getMessage());
                    }
            }
        }
    }

    @Override
    public void showErrorTip(String message) {
        stopProgressDialog();
        showToast(message);
    }

    @Override
    public void onSubmitResult(BaseResponse<String> bean) {
        stopProgressDialog();
        String responseText = bean.getMessage();
        String base64 = bean.getData();
        // The data is decoded as a Base64 image. Empty data or a null bitmap leaves the current
        // captcha as it is, and the response message is not shown.
        if(!TextUtils.isEmpty(base64)) {
            Bitmap bitmap = Base64ImageUtils.base64ToBitmap(base64);
            if(null != bitmap) {
                if (ivGraphicsVerify != null) {
                    ivGraphicsVerify.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onComplete() {
        stopProgressDialog();
        // When the captcha request fails, a fixed error drawable takes the captcha's place and a
        // failure toast is shown.
        if (ivGraphicsVerify != null) {
            Glide.with(this).load(R.drawable.graphics_verify_error).into(ivGraphicsVerify);
        }
        showToast(App.getInstance().getString(R.string.toast_login_graphic_code_failed));
    }

    /**
     * This is an inner, non-static class so its callbacks can reach the activity's views, strings
     * and resources.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // btnCode and editPhonenum can be null once unbind() has run, so each is checked
            // before use.
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Whole seconds remaining, rounded down: 42 500 ms formats as 42.
                btnCode.setText(String.format(getString(R.string.smssendtime),
                        millisUntilFinished / 1000));
            }
            if (editPhonenum != null) {
                // The phone field is disabled and greyed out for the whole countdown; onFinish
                // enables it and restores title_color.
                editPhonenum.setEnabled(false);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button label returns to btn_code_text and the button
            // accepts clicks again.
            if (btnCode != null) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
            if (editPhonenum != null) {
                editPhonenum.setEnabled(true);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));
            }
        }
    }

}
