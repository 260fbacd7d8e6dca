/*
 * Lets the user bind a new phone number or email and then change the account to it, using the mode
 * chosen by whichever of the "phone" or "email" intent extras is non-empty. onCreate binds views,
 * reads the extras, creates the presenter and sets up the form for that mode. Tapping the code
 * button asks the presenter to send a verification code; showCodeSent then starts a 60-second
 * countdown that locks that button. Tapping submit checks the inputs and calls changeAccount, and
 * the screen closes only when showChangeAccountSuccess gets the value "ok".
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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.BindAccountPresenter;
import com.brivomex.imaster.exhibit.account.BindAccountView;
import com.brivomex.imaster.exhibit.account.binding.BindAccountPresenterImpl;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.BindAccountResponse;
import com.brivomex.imaster.exhibit.model.response.ChangeAccountOk;
import com.brivomex.imaster.exhibit.utils.PhoneUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 通过邮箱或手机号更换账号
 */
public class AccountReplaceActivity extends EFBaseActivity implements BindAccountView {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; releasing it nulls the bound
     * views, which is why the timer callbacks check btnCode for null.
     */
    private Unbinder unbinder;

    //数据加载中
    @BindString(R.string.dialog_loding)
    String mDialogLoding;
    //更换手机号
    @BindString(R.string.change_phone)
    String mTitleName;
    //更换邮箱
    @BindString(R.string.change_email)
    String mTitleNameEmail;

    /**
     * Holds the new phone number or email; in phone mode it also carries the country code that is
     * sent with changeAccount.
     */
    @BindView(R.id.et_exhibit_phone)
    EFPublicEditText efPublicEditText;

    @BindView(R.id.layout_cancellation)
    AutoRelativeLayout layoutCancellation;

    @BindView(R.id.btn_code)
    TextView btnCode;

    @BindView(R.id.ed_code)
    EditText edCode;

    //新密码
    @BindView(R.id.ed_new_password)
    EFPublicEditText edNewPassWord;

    @BindView(R.id.top_tv)
    TextView topTv;

    //绑定账号_presenter
    private BindAccountPresenter presenter;
    //手机号
    private String phone;
    //邮箱号
    private String email;

    /**
     * Created in initView but started only by showCodeSent, so the countdown runs only after the
     * server accepts a send-code request.
     */
    CodeCountDownTimer codeTimer;

    /**
     * 读取传入的手机号或邮箱
     */
    private void loadExtras() {
        // Either extra may be absent, leaving its field null; TextUtils.isEmpty treats null and ""
        // alike in every later check.
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_account);
        // Binding has to happen before initView, which reads the bound views and the injected
        // title strings.
        unbinder = ButterKnife.bind(this);
        loadExtras();
        initPresenter();
        initView();
    }

    /**
     * 绑定账号_presenter
     */
    private void initPresenter() {
        presenter = new BindAccountPresenterImpl(this);
    }

    /**
     * 界面控件初始化
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        (!TextUtils.isEmpty(phone)
                ? initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                : initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleNameEmail, true))
                .setNavigationOnClickListener(view -> finish());

        /* 获取按钮的背景颜色,设置圆角矩形 */
        GradientDrawable myGrad = new GradientDrawable();
        // Gives the submit layout a theme-colored rectangle with 5 dp corners, converted to pixels
        // for the current screen density.
        myGrad.setColor(ThemeUtils.getThemeColor());
        myGrad.setGradientType(GradientDrawable.RECTANGLE);
        myGrad.setCornerRadius(DensityUtils.dp2px(App.getInstance(), 5.0F));
        layoutCancellation.setBackground(myGrad);
        //判断是否更换邮箱
        if (!TextUtils.isEmpty(email)) {
            //更换邮箱
            edNewPassWord.setVisibility(View.VISIBLE);
            // Email mode shows the new-password field and limits the input to 25 characters.
            efPublicEditText.setHintText(getString(R.string.bind_new_email));
            efPublicEditText.setmaxLength(25);
            efPublicEditText.setInputType(32);
            topTv.setText(R.string.bind_new_email);
        } else {
            //更换手机号
            efPublicEditText.setHintText(getString(R.string.bind_new_phone));
            // Phone mode shows the country-code picker and caps the number at 11 characters; both
            // branches below set "+86" as the starting code.
            efPublicEditText.showCountryCodeView();
            efPublicEditText.setmaxLength(11);

            //判断国家（默认都是中国）
            if (PhoneUtils.parsePhoneNumber(phone) != null) {
                efPublicEditText.setCountryCode("+86");
            } else {
                efPublicEditText.setCountryCode("+86");
            }
        }
        //计时器
        codeTimer = new CodeCountDownTimer(60000, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls btnCode; the timer is cancelled as well, so no onTick or onFinish runs
        // after the screen is gone.
        unbinder.unbind();
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 10000 carries the picked area code under "selectAreaCode"; a
        // missing intent or extra leaves the current code as it is.
        switch (requestCode) {
            case 10000:
                if (data != null) {
                    String  mobileCode = data.getStringExtra("selectAreaCode");
                    if (mobileCode != null && efPublicEditText != null) {
                        efPublicEditText.setCountryCode(mobileCode);
                    }
                }
                break;
        }
    }


    /**
     * 验证码计时器
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * Built with 60000 ms in total and a 1000 ms step, so onTick runs about once a second for
         * one minute.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Puts the original label back and makes the button clickable again, so the user can
            // request a new code.
            if (btnCode != null) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Shows whole seconds left; for example, 42700 ms remaining divided by 1000 gives
                // 42.
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }
        }
    }

    @OnClick({R.id.btn_code, R.id.layout_cancellation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // An empty input stops the request; the toast text depends on whether the screen
                // is in phone or email mode.
                if (TextUtils.isEmpty(efPublicEditText.getContent())) {
                    if (!TextUtils.isEmpty(phone)) {
                        showToast(getString(R.string.CellPhoneNumberCorrect));
                    } else {
                        showToast(getString(R.string.EmailCorrect));
                    }
                    return;
                }
                // The progress dialog is closed by showCodeSent or by showCodeError, whichever the
                // presenter calls.
                startProgressDialog(mDialogLoding);
                if (!TextUtils.isEmpty(phone)) {
                    //验证码类型(邮箱:"email",电话:"phone")
                    presenter.sendCode(efPublicEditText.getContentEditText().getText().toString().trim(), "phone");
                }
                // This check does not depend on the phone check above, so if both extras are set,
                // two send-code requests go out.
                if (!TextUtils.isEmpty(email)) {
                    presenter.sendCode(efPublicEditText.getContent(), "email");
                }
                break;
            case R.id.layout_cancellation:
                // Submitting requires both the new account value and the verification code before
                // any password check.
                if (TextUtils.isEmpty(efPublicEditText.getContent())) {
                    if (!TextUtils.isEmpty(phone)) {
                        showToast(getString(R.string.CellPhoneNumberCorrect));
                    } else {
                        showToast(getString(R.string.EmailCorrect));
                    }
                    return;
                }
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    showToast(getString(R.string.hint_code));
                    return;
                }
                // Phone change sends the country code with the number and an empty password.
                if (!TextUtils.isEmpty(phone)) {
                    presenter.changeAccount("mobile", edCode.getText().toString().trim(), efPublicEditText.getCountryCode(), efPublicEditText.getContentEditText().getText().toString().trim(), "");
                }
                if (!TextUtils.isEmpty(email)) {
                    // Email change also needs a new password; it sends an empty country code
                    // instead.
                    if (TextUtils.isEmpty(edNewPassWord.getContent())) {
                        showToast(getString(com.hyphenate.easeui.R.string.Password_cannot_be_empty));
                        return;
                    }
                    presenter.changeAccount("email", edCode.getText().toString().trim(), "", efPublicEditText.getContent(), edNewPassWord.getContent());

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showChangeAccountSuccess(ChangeAccountOk changeAccountOk) {
        // A null response, or any value other than "ok", keeps the screen open and shows nothing.
        if (null != changeAccountOk && TextUtils.equals(changeAccountOk.getValue(), "ok")) {
            showToast(getString(R.string.toast_handle_success));
            finish();
        }
    }

    @Override
    public void showChangeAccountError(String toastMessage) {
        showToast(toastMessage);
    }

    /**
     * BindAccountView is shared with other screens; the binding callbacks below have no work to do
     * here.
     */
    @Override
    public void showCharmBindSuccess(BaseNewRequest response) {

    }

    @Override
    public void showCharmBindError(String toastMessage) {

    }

    @Override
    public void showBindAccountSuccess(BindAccountResponse response) {

    }

    @Override
    public void showBindAccountError(String toastMessage) {

    }

    @Override
    public void showCodeSent() {
        // Closes the dialog opened by the code-button click before the countdown locks the button.
        stopProgressDialog();
        if (codeTimer != null) {
            codeTimer.start();
        }
    }

    @Override
    public void showCodeError(String toastMessage) {
        stopProgressDialog();
        showToast(toastMessage);
    }
}
