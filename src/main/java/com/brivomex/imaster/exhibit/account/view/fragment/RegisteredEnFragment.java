/*
 * Runs an email sign-up screen on top of the login layout. It hides the login-only controls,
 * builds a tappable terms line, and checks the email, the password length and the terms box before
 * handing the email and the encrypted password to a presenter. That presenter is given this
 * fragment when it is created, and the overridden interface methods handle the results: errors
 * become toasts, a repeated account offers a way back to login, and a successful response is
 * stored, then either goes on to email code verification or is passed to a host that implements
 * LoginResultCallback. One click handler also covers guest entry, the support chat, the password
 * eye and forgot-password. State shared across these steps is held in the terms and visibility
 * flags and in the email and password fields.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.InputWatcherHelper.LoginResultListener;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PasswordEncryptor;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.view.activity.RetrievePasswordActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VerifyCodeActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.contract2.RegisterPresenter;
import com.brivomex.imaster.exhibit.contract2.RegisterView;
import com.brivomex.imaster.exhibit.presenter.EmailLoginPresenter;
import com.brivomex.imaster.exhibit.login.callback.LoginResultCallback;
import com.brivomex.imaster.exhibit.login.callback.RetryListener;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.CustomerServiceManager;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.EventBusHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.security.NoSuchAlgorithmException;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RegisteredEnFragment extends BaseFragment implements RegisterPresenter, LoginResultListener {

    /**
     * The views and strings below are injected by ButterKnife.bind in onCreateView and released in
     * onDestroyView, so they can only be used while the fragment's view exists.
     */
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Although its id names a phone number, this input holds the email; its text is trimmed and
     * read again on every click.
     */
    @BindView(R.id.edit_phonenum)
    EFPublicEditText mEmail;

    @BindView(R.id.tv_forgot_password)
    TextView mForgotPassword;

    @BindView(R.id.error_hint)
    ErrorHintView mErrorHint;

    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword;

    @BindView(R.id.tv_registered_no_account)
    TextView mNoAccount;

    @BindView(R.id.tv_password_tips)
    TextView mPasswordTips;

    @BindView(R.id.tv_registered)
    TextView mRegistered;

    @BindView(R.id.tv_terms)
    TextView tvTerms;

    @BindView(R.id.tv_login_en_service_im)
    IconFontTextView mOnline_service_IM;
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;

    @BindView(R.id.tv_login_en_service_phone)
    IconFontTextView mTextServicePhone;

    /**
     * Shown when the trimmed password has fewer than six characters.
     */
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;

    /**
     * The fallback text for a null response, for the shared ERROR_MESSAGE sentinel and for
     * onFinish.
     */
    @BindString(R.string.toast_login_login_failed)
    String mLoginFailed;

    @BindString(R.string.login_email_format_error)
    String mTipEmailFormatError;

    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;

    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;

    @BindString(R.string.dialog_login)
    String mDialogLogin;

    @BindView(R.id.all_cn_trms)
    AutoLinearLayout mall_cn_trms;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;

    /**
     * Created in onActivityCreated, so it is still null while initViews runs in onCreateView.
     */
    private RegisterView presenter;

    Unbinder unbinder;
    /**
     * Starts false and is flipped by the checkbox. Both registration and guest entry require it.
     * Because it is a field it outlives view recreation, which is why initViews ends by redrawing
     * the box from it.
     */
    private boolean termsAccepted = false;
    /**
     * Both are overwritten at the start of every onViewClicked. Before registration the password
     * is replaced by its encrypted form, and that form is what handleLoginResponse stores.
     */
    private String email, password;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Starts false, matching the PasswordTransformationMethod that initViews applies to the
     * password input.
     */
    private boolean passwordVisible = false;

    /**
     * Stores the session and saves the email, read again from the input rather than from the
     * field, and the stored password. It then branches on whether the temporary user info demands
     * email validation.
     */
    private void handleLoginResponse(BaseResponse<LoginResponse> response) {
        LoginResponse loginResponse = response.getData();
        UserSessionUtils.saveUserInfo(loginResponse);
        LogUtils.log("UserInfop--" + loginResponse);
        //上次登录的邮箱
        SharePreferHelper.saveUserLoginEmail(mEmail.getContentEditText().getText().toString().trim());
        SharePreferHelper.putUserPassword(password);
        //跳转验证码页面
        boolean isValIdate = UserTemHelper.getInstance().getTemUserInfo().getRequiredValidateEmail();
        if (isValIdate) {
            // The code is sent to the email just saved in preferences. The onRetry callback closes
            // the progress dialog and opens VerifyCodeActivity tagged with the page id loginIdle.
            AppConfigHelper.sendEmailCode(mContext, SharePreferHelper.getUserLoginEmail(), new RetryListener() {
                @Override
                public void onRetry() {
                    stopProgressDialog();
                    Intent intent = new Intent(mContext, VerifyCodeActivity.class);
                    intent.putExtra("pageId", "loginIdle");
                    mContext.startActivity(intent);
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Shows only a toast; the progress dialog was already stopped by the register
                    // callback that called this method.
                    showToast(errorMessage);
                }
            });
        } else {
            // With no validation needed, the result reaches the host only if it implements
            // LoginResultCallback; otherwise nothing further happens.
            if (mContext != null && mContext instanceof LoginResultCallback) {
                ((LoginResultCallback) mContext).onLoginResult(loginResponse);
            }
        }
    }
    /**
     * Uses whatever email and password the latest click left in the fields. The progress dialog
     * stays up until a presenter callback stops it.
     */
    private void startRegister() {
        startProgressDialog(getString(R.string.Registering));
        StatisticsHelper.trackRegister(mContext);
        //注册
        presenter.startCountdownText(email, password, 2);
    }

    private void initPresenter() {
        // The presenter receives this fragment as its view, tying it to the callbacks overridden
        // below.
        presenter = new EmailLoginPresenter(this);
    }

    /**
     * Reshapes the shared login layout into a sign-up form: it hides the no-account and
     * forgot-password views, shows the password tips, relabels the buttons and applies the theme
     * color.
     */
    private void initViews() {
        mNoAccount.setVisibility(View.GONE);
        mForgotPassword.setVisibility(View.GONE);
        mPasswordTips.setVisibility(View.VISIBLE);
        btnNext.setText(R.string.Register);

        mRegistered.setText(R.string.Browse_without_an_account);
        mRegistered.setTextColor(ThemeUtils.getThemeColor());
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());
        mOnline_service_IM.setText(getString(R.string.icon_mine_customer_service_online));
        mOnline_service_IM.setTextColor(ThemeUtils.getThemeColor());
        mTextServicePhone.setText(getString(R.string.icon_tell_phone));
        btnNext.setBackground(ThemeUtils.getThemeRoundDrawable(App.getInstance(), DensityUtils.dip2px(App.getInstance(), 5.0f)));
        ivLookPassword.setTextColor(ThemeUtils.getThemeColor());
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The line is front + back + user. The first span covers the back part and opens the
        // privacy policy; the second covers the user part and opens the user agreement. For
        // example, lengths 10, 14 and 12 give spans [10,24) and [24,36).
        String string = getString(R.string.text_agreement_front) + getString(R.string.text_agreement_back);
        String string2 = string + getString(R.string.text_agreement_user);
        SpannableString spannableString = new SpannableString(string2);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppLogHelper.getInstance().trackEventWithParam("signInPage_privacyPolicy_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginEnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ThemeUtils.getThemeColor());
                textPaint.setUnderlineText(false);
            }
        }, getString(R.string.text_agreement_front).length(), string.length(), 33);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppLogHelper.getInstance().trackEventWithParam("signInPage_userAgreement_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginEnFragment");
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ThemeUtils.getThemeColor());
                textPaint.setUnderlineText(false);
            }
        }, string.length(), string2.length(), 33);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableString));
        //条件
        cbTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a_2.onClick(view);
                termsAccepted = !termsAccepted;
                if (termsAccepted) {
                    cbTerms.setTextColor(ThemeUtils.getThemeColor());
                    cbTerms.setText(getString(R.string.icon_button_correct_number));
                } else {
                    cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                    cbTerms.setText(getString(R.string.icon_check_box_normal));
                }


            }
        });
        // Brings the box in line with a termsAccepted value that may have survived an earlier
        // view.
        refreshTermsState();

    }

    /**
     * Shows a dialog whose text comes from preferences. Its agree button only closes it and does
     * not start registration.
     */
    private void showExhibitorDialog() {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View layout = LayoutInflater.from(getActivity().getBaseContext()).inflate(R.layout.dialog_tips_exhibitors, null, false);
        dialogBuilder.setView(layout);
        AlertDialog dialog = dialogBuilder.create();
        TextView text = (TextView) layout.findViewById(R.id.tv_content);
        text.setText(SharePreferHelper.getExhibitorContext());
        TextView tv_tips_agree = (TextView) layout.findViewById(R.id.tv_tips_agree);
        tv_tips_agree.setBackgroundColor(ThemeUtils.getThemeColor());
        tv_tips_agree.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    // 刷新条款勾选状态
    public void refreshTermsState() {
        try {
            if (termsAccepted) {
                cbTerms.setTextColor(ThemeUtils.getThemeColor());
                cbTerms.setText(getString(R.string.icon_button_correct_number));
            } else {
                cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                cbTerms.setText(getString(R.string.icon_check_box_normal));
            }
        } catch (Exception e) {
            Log.i("RegisteredEnFragment", e + "");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // In the lifecycle this runs after onCreateView, so the presenter exists by the time the
        // user can click anything.
        super.onActivityCreated(savedInstanceState);
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the login layout; initViews turns it into the sign-up form.
        View view = inflater.inflate(R.layout.fragment_login_en_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings before the view is torn down; later view access would
        // find nulls.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The stored contact is treated as a phone number when it is empty or has no '@', and as an
     * email otherwise. A value containing '@' opens a mailto intent; any other value first asks
     * for CALL_PHONE and then opens the dialer. For an empty value the permission is still
     * requested, but nothing is dialed.
     */
    @OnClick(R.id.tv_login_en_service_phone)
    public void onServicePhone(View view) {
        // Held in a one-element final array so the anonymous permission callback can read it.
        final String[] mobile = {SharePreferHelper.getServiceMobile()};
        if (TextUtils.isEmpty(mobile[0]) || !mobile[0].contains("@")) {
            // Casts mContext to Activity, so the host has to be an Activity.
            PermissionUtils.requestPermissions((Activity) mContext,
                    100,
                    new String[]{Manifest.permission.CALL_PHONE},
                    new PermissionUtils.PermissionCallback2() {

                        @Override
                        public void onPermissionGranted() {
                            if (TextUtils.isEmpty(mobile[0])) {
                                return;
                            }
                            // ACTION_DIAL only fills in the dialer; the user still has to place
                            // the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);

                            Uri data = Uri.parse("tel:" + mobile[0]);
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
                Uri uri = Uri.parse("mailto:" + mobile[0]);
                startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A single handler serves several views and the switch picks the branch by id. An id with no
     * case does nothing beyond refreshing the email and password fields.
     */
    @OnClick({2131296486, 2131298274, 2131297160, 2131298553, 2131298416, 2131298685, 2131298312})
    public void onViewClicked(View view) {
        // Read before the switch so every branch sees the current, trimmed input.
        email = mEmail.getContentEditText().getText().toString().trim();
        password = mInputPassword.getContentEditText().getText().toString().trim();
        switch (view.getId()) {
            // The checks run in order: empty email, email format, empty password, length, terms.
            // The first failure shows its toast and stops. For example, email "abc" stops at the
            // format check, and password "12345" stops at the length check.
            case R.id.btn_next: // 立即注册
                AppLogHelper.getInstance().trackEventWithParam("signInPage_registerBtn_click", "signInPage_signIn_type","signIn_type_email");
                if (TextUtils.isEmpty(email)) {
                    showToast(mTipEmailEmpty);
                    return;
                }
                if (!EmailValidator.getInstance().isValid(email)) {
                    showToast(mTipEmailFormatError);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast(mTipPasswordEmpty);
                    return;
                }
                if (password.length() < 6) {
                    showToast(mTipPasswordIncorrect);
                    return;
                }
                if (!termsAccepted) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                try {
                    password = PasswordEncryptor.encrypt(password);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                // When the exhibitor flag is set, the presenter gets the email through showNotice
                // and registration does not start here.
                if (SharePreferHelper.getExhibitorLogon()) {
                    presenter.showNotice(email);
                } else {
                    startRegister();
                }
                break;
            // Guest entry also requires the terms box. An existing guest session posts a login
            // event and closes the activity; otherwise the presenter's onRegisterDone takes over.
            case R.id.tv_registered:
                AppLogHelper.getInstance().trackEventWithParam("signInPage_tourist", "", "");
                if (!termsAccepted) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                startProgressDialog(getString(R.string.dialog_login));
                // 游客登录
                StatisticsHelper.trackTouristLogin(mContext);
                if (UserHelper.getInstance().getUserInfo() != null &&
                        UserHelper.getInstance().isTouristUser()) {
                    // 进入应用
                    EventBusHelper.postLoginEvent();
                    getActivity().finish();
                } else {
                    presenter.onRegisterDone();
                }
                break;
            case R.id.tv_login_en_service_im:
                AppLogHelper.getInstance().trackEventWithParam("signInPage_imCustomerService", "", "");
                // IM在线客服
                if (ClickUtils.isFastClick()) {
                    return;
                }
                List<CustomerServiceNewResponse> csList = CustomerServiceManager.getCustomerServices();
                String agentId = null;
                String tenantName = null;
                if (csList != null && !csList.isEmpty()) {
                    // Picks the second entry when there is one, else the only one: a size of 3
                    // gives index 1, a size of 1 gives index 0.
                    CustomerServiceNewResponse cs = csList.get(Math.min(1, csList.size() - 1));
                    agentId = cs.getEasemobAccount();
                    tenantName = cs.getName();
                }
                // A null or empty list, or an entry without an account, ends here silently.
                if (TextUtils.isEmpty(agentId)) {
                    return;
                }
                try {
                    ChatActivity.start(mContext, agentId, tenantName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Switches the icon, the flag and the transformation together so all three stay in
            // step.
            case R.id.iv_look_password:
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
            // Passes the current trimmed email to the retrieval screen. This view is hidden in
            // initViews.
            case R.id.tv_forgot_password:
                Intent mIntent = new Intent(getActivity(), RetrievePasswordActivity.class);
                mIntent.putExtra("email", email);
                startActivity(mIntent);
                break;
            default:
                break;

        }
    }

    @Override
    public void showCodeInputError(String errorMessage) {
        stopProgressDialog();
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, errorMessage)) {
            showToast(errorMessage);
        } else {
            showToast(mLoginFailed);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        if (enable) {
            showExhibitorDialog();
        } else {
            startRegister();
        }
    }

    @Override
    public void onRegisterSuccess(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        if (response != null && response.isSuccess()) {
            if (response.getData().isAccountRepeat()) {
                DialogUtils.showDialog(mContext,
                        R.layout.layout_base_dialog,
                        R.id.tv_base_content,
                        R.id.tv_base_goto,
                        R.id.tv_base_stay_here,
                        getString(R.string.tips_to_login),
                        getString(R.string.Go_to_login),
                        getString(R.string.invite_label_cancel),
                        (dialog, v) -> {
                            dialog.dismiss();
                            getActivity().finish();
                        },
                        (dialog, v) -> dialog.dismiss());
                return;
            } else {
                handleLoginResponse(response);
            }
        } else {
            showToast(response != null ? response.getMessage() : mLoginFailed);
        }
    }

    @Override
    public void onRegisterFailure(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        if (response != null && response.isSuccess()) {
            UserSessionUtils.saveLoginFlag(true);
            handleLoginResponse(response);
        } else {
            showToast(response != null ? response.getMessage() : mLoginFailed);
        }
    }

    @Override
    public void showRegisterError(String errorMessage) {
        stopProgressDialog();
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, errorMessage)) {
            showToast(errorMessage);
        } else {
            showToast(mLoginFailed);
        }
    }

    @Override
    public void showPhoneInputError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void updateNextButton(boolean isEnable) {
        if (isEnable) {
            btnNext.setBackgroundColor(ThemeUtils.getThemeColor());
            btnNext.setTextColor(getResources().getColor(com.lzy.imagepicker.R.color.white));
        } else {
            btnNext.setBackground(getResources().getDrawable(R.drawable.shape_rect_gray_bg));
            btnNext.setTextColor(getResources().getColor(R.color.title_color));
        }
    }

    @Override
    public void onFinish() {
        stopProgressDialog();
        showToast(mLoginFailed);
    }
}
