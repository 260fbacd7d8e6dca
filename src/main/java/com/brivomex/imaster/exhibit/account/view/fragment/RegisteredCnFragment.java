/*
 * Runs the China-region phone registration screen, with tourist entry and support contact links.
 * onCreateView binds the views with ButterKnife, themes them, creates the presenter, the 60-second
 * SMS countdown and SMS auto-fill, and builds the terms text. onActivityCreated then creates the
 * presenter again, attaches InputWatcherHelper and requests the first graphic code. Click handlers
 * check inputs and the shared termsChecked flag before calling the presenter. The presenter's
 * results come back through the LoginStatusView callbacks, which show toasts, refresh the graphic
 * code, drive the countdown or store the session. The area code in aeraCode and the countdown
 * timer are shared by these paths.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.InputWatcherHelper;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.view.activity.AreaCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.contract2.ExhibitDetailView;
import com.brivomex.imaster.exhibit.contract2.LoginStatusView;
import com.brivomex.imaster.exhibit.presenter.LoginPresenter;
import com.brivomex.imaster.exhibit.login.callback.LoginResultCallback;
import com.brivomex.imaster.exhibit.sms.AutoVerifyCodeConfig;
import com.brivomex.imaster.exhibit.sms.MainHandlerHolder;
import com.brivomex.imaster.exhibit.sms.callback.InputCompleteCallback;
import com.brivomex.imaster.exhibit.sms.callback.VerifyResultCallback;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.exhibit.utils.CustomerServiceManager;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.edit.EditPatternPhone;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 登录/注册(中国)
 */
@SuppressLint("NonConstantResourceId")
public class RegisteredCnFragment extends BaseFragment2 implements LoginStatusView, InputWatcherHelper.LoginResultListener {


    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edit_code)
    EFPublicEditText editCode;
    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword;
    @BindView(R.id.edit_phonenum)
    EFPublicEditText editPhonenum;
    @BindView(R.id.et_graphics_verify)
    EFPublicEditText etGraphicsVerify;
    @BindView(R.id.iv_graphics_verify)
    ImageView ivGraphicsVerify;
    @BindView(R.id.fl_code)
    AutoFrameLayout mCode;
    @BindView(R.id.fl_password)
    AutoFrameLayout mPassword;
    @BindView(R.id.fl_graphics_verify)
    AutoFrameLayout mGraphicsVerify;
    @BindView(R.id.tv_login_to_email)
    TextView mLoginMethod;
    @BindView(R.id.tv_registered_no_account)
    TextView mNoAccount;
    @BindView(R.id.tv_registered)
    TextView mRegistered;
    @BindView(R.id.tv_login_cn_service_im)
    IconFontTextView mOnline_service_IM;
    @BindView(R.id.tv_login_cn_service_phone)
    IconFontTextView mTextServicePhone;
    @BindView(R.id.iv_reset)
    IconFontTextView mTextVerifyImgRefresh;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;
    @BindView(R.id.all_cn_trms)
    AutoLinearLayout mall_cn_trms;
    @BindView(R.id.tv_selected_area)
    TextView mSelectedArea;
    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;
    @BindView(R.id.error_hint)
    ErrorHintView error_hint;


    /**
     * Set only by the cbTerms listener in initTermsSpan. Both the Register button and tourist
     * entry stop with a toast while it is false.
     */
    boolean termsChecked = false;

    /**
     * Replaced in onActivityCreated after initView has already set it, so every call made after
     * the activity is created goes to the second LoginPresenter.
     */
    private ExhibitDetailView presenter;

    private TextWatcher phoneTextWatcher;

    /**
     * Refreshed from the inputs at the start of every bound click in onViewClicked, so it reflects
     * the last click and not live typing.
     */
    private String smsCode;
    private String phoneNumber;
    /**
     * Cancelled and set to null in onDestroyView. Callbacks that arrive later skip it through
     * their null checks.
     */
    private CodeCountDownTimer countDownTimer;
    //默认区号
    private String aeraCode = "86";
    Unbinder unbinder;


    /**
     * Starts false to match the PasswordTransformationMethod that initView applies. The eye icon
     * toggles both together.
     */
    private boolean passwordVisible = false;

    @Override
    public void setLoading(boolean b) {

    }

    @Override
    public void onInputStateChanged(boolean b) {

    }

    @Override
    public void showPhoneError(String s) {

    }

    /**
     * The phone field's EditPatternPhone watcher may insert spaces, so these are stripped before
     * any request. For example, " 123 4567 8901 " becomes "12345678901".
     */
    private String getPhoneNumber() {
        return editPhonenum.getContent().trim().replace(" ", "");
    }

    /**
     * Used once, from onActivityCreated, to request the first graphic verification code.
     */
    private void refreshImageCode() {
        presenter.resetForm();
    }


    @Override
    public void initData() {

    }


    /**
     * Stores the session through UserSessionUtils, then notifies the host activity only if it
     * implements LoginResultCallback. CountDownTimer.cancel does not call onFinish, so onFinish is
     * called directly first. This re-enables the SMS button and phone field at once instead of
     * leaving them locked.
     */
    private void handleLoginResponse(BaseResponse<LoginResponse> response) {
        LoginResponse loginResponse = response.getData();
        UserSessionUtils.saveLoginInfo(loginResponse);
        if (mContext != null) {
            if (mContext instanceof LoginResultCallback) {
                ((LoginResultCallback) mContext).onLoginResult(loginResponse);
            }
        }
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * Sets the register layout: graphic code and SMS code rows shown, password row and method
     * switch hidden, Register text on the main button. Themed colours come from ThemeUtils. Views
     * must already be bound, so this runs only after ButterKnife.bind in onCreateView.
     */
    private void initView() {
        mLoginMethod.setVisibility(View.GONE);
        mGraphicsVerify.setVisibility(View.VISIBLE);
        mCode.setVisibility(View.VISIBLE);
        mPassword.setVisibility(View.GONE);
        mNoAccount.setVisibility(View.GONE);
        btnNext.setText(R.string.Register);
        mRegistered.setText(R.string.Browse_without_an_account);

        mRegistered.setTextColor(ThemeUtils.getThemeColor());
        mTextVerifyImgRefresh.setTextColor(ThemeUtils.getThemeColor());
        btnCode.setTextColor(ThemeUtils.getThemeColor());
        btnNext.setBackground(ThemeUtils.getRoundBackground(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5.0f)));
        mOnline_service_IM.setText(getString(R.string.icon_mine_customer_service_online));
        mOnline_service_IM.setTextColor(ThemeUtils.getThemeColor());
        mTextServicePhone.setText(getString(R.string.icon_tell_phone));
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());
        ivLookPassword.setTextColor(ThemeUtils.getThemeColor());
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        ClickUtils.dp2px(getActivity(), 15.0f);
        ClickUtils.dp2px(getActivity(), 14.4f);
        initPresenter();

        // The phone format watcher goes on the inner EditText, which is the reason getPhoneNumber
        // removes spaces before use.
        phoneTextWatcher = new EditPatternPhone(editPhonenum.getContentEditText());
        editPhonenum.getContentEditText().addTextChangedListener(phoneTextWatcher);

        // 60000 ms total with 1000 ms ticks. onTick shows 59, 58 and so on down to 0 seconds. The
        // timer is not started until onLoginComplete.
        countDownTimer = new CodeCountDownTimer(60000, 1000);

        initSmsAutoVerify();

    }

    private void initPresenter() {
        presenter = new LoginPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_cn_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView has to run before initTermsSpan, and both need the views bound on the line
        // above.
        initView();
        initTermsSpan();
        return view;
    }

    @Override
    public void onDestroyView() {
        // hideKeyboard runs before unbind while the views still exist. After unbind, ButterKnife
        // sets the bound fields to null, which is why the timer callbacks check btnCode and
        // editPhonenum for null.
        presenter.hideKeyboard();
        unbinder.unbind();
        super.onDestroyView();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called a second time: initView already created a presenter, and this one replaces it.
        initPresenter();

        // Listens to the phone, graphic-code and SMS-code fields together. It reports back through
        // this fragment's LoginResultListener methods.
        InputWatcherHelper inputWatcherHelper = new InputWatcherHelper();
        inputWatcherHelper.setListener(this);
        inputWatcherHelper.watch(editPhonenum.getContentEditText(),
                etGraphicsVerify.getContentEditText(), editCode.getContentEditText());
        refreshImageCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择区号返回
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null
                && !TextUtils.isEmpty(data.getStringExtra("selectAreaName"))
                && !TextUtils.isEmpty(data.getStringExtra("selectAreaCode"))) {
            aeraCode = data.getStringExtra("selectAreaCode");
            // Builds the label from full-width parentheses and two trailing spaces. For example,
            // name "China" and code "86" give "China（+86）  ".
            StringBuffer areaText = new StringBuffer().append(data.getStringExtra("selectAreaName")).append("\uff08+")
                    .append(data.getStringExtra("selectAreaCode")).append("\uff09  ");
            mSelectedArea.setText(areaText.toString());
        }
    }

    @OnClick({R.id.tv_login_cn_service_phone})
    public void onServicePhone(View view) {
        // Held in a one-element final array so the anonymous permission callback can read the
        // value.
        final String[] contacts = {SharePreferHelper.getServiceMobile()};
        //目前电话号码和邮箱地址公用一个字段
        if (TextUtils.isEmpty(contacts[0]) || !contacts[0].contains("@")) {
            PermissionUtils.requestPermission((Activity) mContext, 100, new String[]{Manifest.permission.CALL_PHONE},
                    new PermissionUtils.PermissionCallback2() {
                        @Override
                        public void onPermissionGranted() {
                            if (TextUtils.isEmpty(contacts[0])) {
                                return;
                            }

                            // ACTION_DIAL only opens the dialer with the number filled in. A
                            // missing dialer app is caught and logged.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + contacts[0]);
                            intent.setData(data);
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onPermissionDenied() {
                        }
                    });
        } else {
            try {
                //弹出邮件提示
                Uri uri = Uri.parse("mailto:" + contacts[0]);
                // ACTION_SENDTO with a mailto URI opens a mail composer addressed to the contact.
                // Any failure to start it is caught and printed.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * tv_last_login and tv_no_account are bound here but have no case, so they go to default and
     * do nothing beyond the input reads below.
     */
    @OnClick({R.id.btn_next, R.id.tv_login_cn_service_im, R.id.tv_login_to_email, R.id.tv_registered, R.id.iv_look_password,
            R.id.btn_code, R.id.iv_reset, R.id.tv_selected_area, R.id.tv_last_login, R.id.tv_no_account})
    public void onViewClicked(View view) {
        // All inputs are read before the switch, so every bound click also overwrites the
        // phoneNumber and smsCode fields.
        String inputGraphicsCode = etGraphicsVerify.getContent().trim();
        phoneNumber = getPhoneNumber();
        smsCode = editCode.getContent().trim();
        String password = mInputPassword.getContentEditText().getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_selected_area:
                startActivityForResult(new Intent(getActivity(), AreaCodeActivity.class), 100);
                break;
            case R.id.tv_login_to_email:
                // The current label text decides the mode. If it reads VerificationCodeLogin, the
                // click switches to code mode (graphic and SMS rows shown). Otherwise it switches
                // to password mode (only the password row shown).
                if (mLoginMethod.getText().equals(getString(R.string.VerificationCodeLogin))) {
                    mLoginMethod.setText(getString(R.string.PasswordLogin));
                    mGraphicsVerify.setVisibility(View.VISIBLE);
                    mCode.setVisibility(View.VISIBLE);
                    mPassword.setVisibility(View.GONE);
                } else {
                    mLoginMethod.setText(getString(R.string.VerificationCodeLogin));
                    mGraphicsVerify.setVisibility(View.GONE);
                    mCode.setVisibility(View.GONE);
                    mPassword.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_look_password:
                // Switches between HideReturnsTransformationMethod (plain text) and
                // PasswordTransformationMethod, and changes the eye icon to match.
                if (!passwordVisible) {
                    ivLookPassword.setText(R.string.icon_login_en_open_eye);
                    passwordVisible = true;
                    mInputPassword.getContentEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivLookPassword.setText(R.string.icon_login_en_close_eye);
                    passwordVisible = false;
                    mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_registered:
                //游客
                AppLogHelper.getInstance().trackEventWithParam("signInPage_tourist", "", "");
                if (!termsChecked) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                startProgressDialog(getString(R.string.dialog_login));
                StatisticsHelper.trackTouristLogin(mContext);
                // If a non-tourist user is already stored, a login event is posted and the
                // activity closes. Otherwise the presenter is called for tourist entry. In both
                // cases the progress dialog started above stays open until a callback stops it.
                if (UserHelper.getInstance().getUserInfo() != null && !UserHelper.getInstance().isTouristUser()) {
                    EventBusHelper.postLoginEvent();

                    getActivity().finish();

                } else {
                    //游客
                    presenter.clearInput();
                }

                break;
            case R.id.btn_next:
                AppLogHelper.getInstance().trackEventWithParam("signInPage_registerBtn_click", "signInPage_signIn_type",
                        "signIn_type_phone");
                // The checks run in a fixed order: empty phone, phone field rule, graphic code,
                // SMS code, then terms. Only the first failure is shown. Terms come last, so
                // unchecked terms are reported only once every field passes.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }
                if (!editPhonenum.requiredCheck()) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }

                if (!etGraphicsVerify.requiredCheck()) {
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }
                if (!editCode.requiredCheck()) {
                    showToast(getString(R.string.userSMSCode));
                    return;
                }

                if (!termsChecked) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }

                startProgressDialog(getString(R.string.Registering));
                StatisticsHelper.trackRegister(mContext);


                // Passes the phone, SMS code and area code to the presenter, with null and 2 as
                // the last two arguments. The answer is expected through onRegisterResponse or the
                // error callbacks, which close the progress dialog.
                presenter.startCountdown(phoneNumber, smsCode, aeraCode, null, 2);

                break;
            case R.id.tv_login_cn_service_im:
                //在线IM客服
                AppLogHelper.getInstance().trackEventWithParam("signInPage_imCustomerService", "", "");
                // The analytics event above is still logged when a fast repeat click is dropped
                // here.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String easemobAccount = null;
                String imName = null;
                List<CustomerServiceNewResponse> customerServiceModels = CustomerServiceManager.getServiceList();
                // Uses the second entry (index 1) of the service list, so a list with fewer than
                // two entries returns silently, as does an empty account.
                if (customerServiceModels != null && customerServiceModels.size() > 1) {
                    easemobAccount = customerServiceModels.get(1).getEasemobAccount();
                    imName = customerServiceModels.get(1).getName();
                }
                if (TextUtils.isEmpty(easemobAccount)) {
                    return;
                }
                try {
                    ChatActivity.start(mContext,
                            easemobAccount,
                            imName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_reset:
                /** 图形验证码*/
                AppLogHelper.getInstance().trackEventWithParam("signInPage_verification_refresh", "", "");
                // Same presenter call as refreshImageCode, made when the refresh icon is tapped.
                presenter.resetForm();
                break;
            case R.id.btn_code:
                /** 短信验证码*/
                AppLogHelper.getInstance().trackEventWithParam("signInPage_verification_click", "", "");
                //获取验证码前前端校验非空[手机号 图形验证码]
                if (!editPhonenum.requiredCheck()) {
                    return;
                }

                if (!etGraphicsVerify.requiredCheck()) {
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }
                //发送短信验证码

                presenter.saveUserInfo(phoneNumber, inputGraphicsCode, aeraCode);

                break;
            default:
                return;
        }

    }


    @Override
    public void onLoginResponse(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        if (response != null && response.isSuccess()) {
            // openPage runs before the account-repeat check, so it happens on every successful
            // response.
            presenter.openPage(getActivity(), getPhoneNumber());

            // Assumes a successful response carries non-null data. When the account already
            // exists, the dialog's go button closes the activity and the cancel button only
            // dismisses the dialog.
            if (response.getData().isAccountRepeat()) {
                //账号重复
                DialogUtils.showDialog(mContext, R.layout.layout_base_dialog, R.id.tv_base_content, R.id.tv_base_goto,
                        R.id.tv_base_stay_here, getString(R.string.tips_to_login),
                        getString(R.string.Go_to_login), getString(R.string.invite_label_cancel), (baseDialog, v) -> {
                            baseDialog.dismiss();
                            getActivity().finish();
                        }, (baseDialog, v) -> baseDialog.dismiss());
            } else {
                handleLoginResponse(response);
            }
        } else {
            String message;
            if (response != null) {
                message = response.getMessage();

                // For code "1003" the phone and graphic code are read before the phone field is
                // cleared. The presenter therefore still gets the old number. For example,
                // "12345678901" is sent even though the field is now empty. The return skips the
                // second toast below.
                if (TextUtils.equals(response.getCode(), "1003")) {
                    showToast(message);
                    String inputGraphicsCode = etGraphicsVerify.getContent().trim();
                    String phoneNumber = getPhoneNumber();
                    editPhonenum.getContentEditText().setText("");
                    presenter.saveUserInfo(phoneNumber, inputGraphicsCode, aeraCode);
                    return;
                }
            } else {
                message = getString(R.string.toast_login_login_failed);
            }
            showToast(message);
        }
    }

    @Override
    public void onRegisterResponse(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        // A successful registration also marks the session as a first login before
        // handleLoginResponse stores it and notifies the host.
        if (response != null && response.isSuccess()) {
            presenter.openPage(getActivity(), getPhoneNumber());
            UserSessionUtils.setFirstLogin(true);
            handleLoginResponse(response);
        } else {
            String message;
            if (response != null) {
                message = response.getMessage();

                // Same "1003" handling as in onLoginResponse: read the values, clear the phone
                // field, then send the saved values to the presenter.
                if (TextUtils.equals(response.getCode(), "1003")) {
                    showToast(message);
                    String inputGraphicsCode = etGraphicsVerify.getContent().trim();
                    String phoneNumber = getPhoneNumber();
                    editPhonenum.getContentEditText().setText("");
                    presenter.saveUserInfo(phoneNumber, inputGraphicsCode, aeraCode);
                    return;
                }
            } else {
                message = getString(R.string.toast_login_login_failed);
            }
            showToast(message);
        }
    }

    @Override
    public void onFailureResponse(BaseResponse response) {
        // Fallback text used when the response is null or its message is empty.
        String message = getString(R.string.login_failed_msm);
        if (response == null) {
            showToast(message);
            return;
        }
        String responseCode = response.getCode();

        // A response without a code shows its own message when it has one, and the fallback
        // otherwise.
        if (TextUtils.isEmpty(responseCode)) {
            showToast(TextUtils.isEmpty(response.getMessage()) ? message : response.getMessage());
            return;
        }

        // These three codes clear the graphic-code field and request a new graphic code, so the
        // next try needs a fresh image. Any other code only shows a toast.
        if (TextUtils.equals(responseCode, "1003")
                || TextUtils.equals(responseCode, "2001")
                || TextUtils.equals(responseCode, "1006")) {
            showToast(TextUtils.isEmpty(response.getMessage()) ? message : response.getMessage());
            String inputGraphicsCode = etGraphicsVerify.getContent().trim();
            String phoneNumber = getPhoneNumber();
            etGraphicsVerify.getContentEditText().setText("");
            presenter.resetForm();
        } else {
            message = TextUtils.isEmpty(response.getMessage()) ? message : response.getMessage();
            showToast(message);
        }
    }

    @Override
    public void onStringResult(BaseResponse<String> response) {
        // Skips the update once the fragment is no longer in a usable state, because the image
        // view may already be unbound.
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        String message = response.getMessage();
        String imageBase64 = response.getData();
        //解析图像
        if (!TextUtils.isEmpty(imageBase64)) {
            // The response data is a Base64 image string. A decode that returns null leaves the
            // current image unchanged.
            Bitmap tmpBitmap = Base64ImageUtils.toBitmap(imageBase64);
            if (tmpBitmap != null && ivGraphicsVerify != null) {
                ivGraphicsVerify.setImageBitmap(tmpBitmap);
            }
        }
    }

    @Override
    public void onCancel() {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // Shows the error drawable in place of the graphic code, using Glide, and explains it in a
        // toast.
        Glide.with(getContext()).load(R.drawable.graphics_verify_error).into(ivGraphicsVerify);
        showToast(App.getInstance().getString(R.string.toast_login_graphic_code_failed));
    }

    @Override
    public void showCodeError(String message) {
        stopProgressDialog();
        // The shared EFCallback.ERROR_MESSAGE constant is replaced with a localized failure
        // message. Any other message is shown as given.
        if (TextUtils.equals(EFCallback.ERROR_MESSAGE, message)) {
            showToast(getString(R.string.toast_login_login_failed));
        } else {
            showToast(message);
        }
    }


    @Override
    public void showMessage(String message) {
        stopProgressDialog();

        // Same mapping as showCodeError: the generic error constant becomes localized text.
        if (TextUtils.equals(EFCallback.ERROR_MESSAGE, message)) {
            showToast(getString(R.string.toast_login_login_failed));
        } else {
            showToast(message);
        }
    }

    @Override
    public void onLoginStart() {
        // Despite the name, this path closes the progress dialog, shows the login-failed toast and
        // requests a new graphic code. The presenter null check protects calls made before
        // initView.
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
        if (presenter != null) {
            presenter.resetForm();
        }
    }

    @Override
    public void onLoginComplete() {
        // 注册倒计时开始
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Inner class, so its callbacks touch the fragment's views. Each tick locks the SMS button and
     * phone field. onFinish unlocks them, whether it comes from the timer or from
     * handleLoginResponse.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Whole seconds come from integer division. For example, 59400 ms shows 59, and
                // anything under 1000 ms shows 0.
                btnCode.setText(String.format(getString(R.string.smssendtime),
                        millisUntilFinished / 1000));
            }

            if (editPhonenum != null) {
                editPhonenum.setEnabled(false);
                // The phone number cannot be edited while a code is pending, and the grey colour
                // shows that it is locked.
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
            }
        }

        @Override
        public void onFinish() {
            if (btnCode != null) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }

            if (editPhonenum != null) {
                editPhonenum.setEnabled(true);
                // Restores the normal title colour that onTick replaced with grey.
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));
            }
        }

    }

    /**
     * 自动填充短信验证码
     */
    public void initSmsAutoVerify() {
        // The type, sender sign and keyword make up the recognition rules passed to
        // MainHandlerHolder. Auto-fill writes into the SMS code field.
        AutoVerifyCodeConfig.Builder builder = new AutoVerifyCodeConfig.Builder();
        builder.setType(273);
        builder.setSenderSign("【昆仑亿发】");
        builder.setKeyword("登记验证码");
        AutoVerifyCodeConfig config = builder.build();
        // A shared holder is given this activity and the code field. Because it is a singleton,
        // each newly created view sets it up again.
        MainHandlerHolder handlerHolder = MainHandlerHolder.getInstance();
        handlerHolder.with(getActivity());
        handlerHolder.setConfig(config);//配置识别规则
        handlerHolder.setEditText(editCode.getContentEditText());//设置录入的EditText
        handlerHolder.setInputCompleteCallback(new InputCompleteCallback() {//输入完成回调
            @Override
            public void onInputComplete(String s) {
                LogUtils.debug("PermissionCallBack onInputComplete");
            }
        });
        handlerHolder.setVerifyResultCallback(new VerifyResultCallback() {//验证结果回调
            @Override
            public boolean onFail() {//验证失败自行处理
                LogUtils.debug("PermissionCallBack onFail");
                return false;
            }

            @Override
            public void onSuccess() {
                LogUtils.debug("PermissionCallBack onSuccess");
            }
        });

        handlerHolder.init();//初始化
    }

    private void initTermsSpan() {

        // The full text is the three strings joined in order. The second string becomes the
        // privacy link and the third the user-agreement link.
        String preText = getString(R.string.text_agreement_front);
        String privacyText = getString(R.string.text_agreement_back);
        String andText = getString(R.string.text_agreement_user);
        String serviceText = preText + privacyText + andText;
        String termsText = serviceText;
        SpannableString sp = new SpannableString(termsText);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("signInPage_privacyPolicy_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("signInPage_userAgreement_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        // The span bounds come from string lengths. For example, with lengths 5, 6 and 4, the
        // privacy span covers [5, 11) and the service span covers [11, 15). Exclusive bounds keep
        // text inserted at the edges out of the links.
        sp.setSpan(privacySpan, preText.length(), (preText + privacyText).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(serviceSpan, (preText + privacyText).length(), termsText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A ClickableSpan reacts to taps only when the TextView uses LinkMovementMethod.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(sp));

        // Flips termsChecked and redraws the checkbox icon and colour. This is the only place the
        // flag changes.
        cbTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                termsChecked = !termsChecked;
                if (termsChecked) {
                    cbTerms.setTextColor(ThemeUtils.getThemeColor());
                    cbTerms.setText(getString(R.string.icon_button_correct_number));
                } else {
                    cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                    cbTerms.setText(getString(R.string.icon_check_box_normal));
                }
            }
        });

        // Draws the checkbox's starting state, which is unchecked unless termsChecked has already
        // been set.
        updateTermsCheckbox();
    }


    /**
     * Gives the same visuals as the click listener for the current flag. Errors, such as a null
     * getContext() once the fragment is detached, are logged rather than thrown.
     */
    public void updateTermsCheckbox() {
        try {
            if (termsChecked) {
                cbTerms.setTextColor(ThemeUtils.getThemeColor());
                cbTerms.setText(getString(R.string.icon_button_correct_number));
            } else {
                cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                cbTerms.setText(getString(R.string.icon_check_box_normal));
            }
        } catch (Exception exception) {
            Log.i("RegisteredCnFragment", exception + "");
        }
    }

}
