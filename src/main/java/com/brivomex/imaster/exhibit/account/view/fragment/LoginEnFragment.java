/*
 * Runs an email-and-password login screen. It checks the typed email and password and requires the
 * terms checkbox, then encrypts the password and hands the credentials to an EmailLoginPresenter.
 * Results come back through the RegisterPresenter callbacks this class implements. ButterKnife
 * binds the views and strings in onCreateView, before initViews and every click handler use them,
 * and the presenter is created afterwards in onActivityCreated. The termsAccepted flag is shared
 * by the checkbox, the agreement dialog, the login button and the WeChat button, and onResume
 * repaints the checkbox from it. A successful login stores session data and then either starts
 * email verification or passes the response to a host that implements LoginResultCallback.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.Toast;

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
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.InputWatcherHelper;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PasswordEncryptor;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VerifyCodeActivity;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.contract2.RegisterPresenter;
import com.brivomex.imaster.exhibit.contract2.RegisterView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.login.callback.LoginResultCallback;
import com.brivomex.imaster.exhibit.login.callback.RetryListener;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.presenter.EmailLoginPresenter;
import com.brivomex.imaster.exhibit.presenter.bind.BindInfoHolder;
import com.brivomex.imaster.exhibit.utils.CustomerServiceManager;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Suppresses the lint warning about resource ids used as switch case labels, because onViewClicked
 * switches on R.id values.
 */
@SuppressLint("NonConstantResourceId")
public class LoginEnFragment extends BaseFragment2 implements RegisterPresenter, InputWatcherHelper.LoginResultListener {

    /**
     * Holds the ButterKnife binding made in onCreateView, and onDestroyView unbinds it. It is null
     * until the view has been created.
     */
    Unbinder unbinder;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.edit_phonenum)
    EFPublicEditText mEmail;
    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_login_en_service_phone)
    IconFontTextView mTextServicePhone;
    @BindView(R.id.tv_login_en_service_im)
    IconFontTextView mOnline_service_IM;
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;
    @BindView(R.id.error_hint)
    ErrorHintView mErrorHint;

    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    @BindString(R.string.login_email_format_error)
    String mTipEmailFormatError;
    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;
    @BindString(R.string.toast_login_login_failed)
    String mLoginFailed;
    @BindString(R.string.dialog_login)
    String mDialogLogin;

    /**
     * Created in onActivityCreated. startLogin, the exhibitor check in onViewClicked and the
     * register prompt in onRegisterSuccess all call it.
     */
    private RegisterView presenter;

    /**
     * Both fields are overwritten from the input boxes on every click handled by onViewClicked.
     * The register prompt in onRegisterSuccess resubmits whatever they hold at that moment.
     */
    private String email;
    /**
     * After the checks in onViewClicked, this holds the value returned by PasswordEncryptor when
     * encryption succeeds. That value is what the presenter and handleLoginSuccess receive.
     */
    private String password;
    /**
     * Starts unchecked for each new fragment instance. It is toggled by the checkbox and by the
     * agreement dialog, and read before both email login and WeChat login.
     */
    private boolean termsAccepted = false;
    /**
     * Starts false to match the masked transformation that initViews sets on the password field.
     */
    private boolean passwordVisible = false;
    private AlertDialog.Builder dialogBuilder;
    /**
     * While true, a successful response that requires registration shows a prompt instead of
     * logging in. Accepting the prompt sets this false and resubmits with 2, and the next success
     * logs in and resets it to true.
     */
    boolean shouldPromptRegister = true;

    /**
     * Persists the session: the user info, the registered user id when present, the trimmed email
     * from the field, and the password field as last set in onViewClicked. It then branches on the
     * temporary user info from UserTemHelper. If email validation is required, it asks
     * AppConfigHelper to send a code and opens VerifyCodeActivity from onRetry. Otherwise it
     * forwards the response to the host.
     */
    private void handleLoginSuccess(BaseResponse<LoginResponse> data) {
        LoginResponse loginResponse = data.getData();
        UserSessionUtils.saveUserInfo(loginResponse);
        LogUtils.log("UserInfop--" + loginResponse);
        // The registered-user object can be absent, so the login id is saved only when it exists.
        if (loginResponse.getExhibitionUserRegister() != null) {

            SharePreferHelper.saveUserLoginID(loginResponse.getExhibitionUserRegister().getId());
        }
        SharePreferHelper.saveUserLoginEmail(mEmail.getContentEditText().getText().toString().trim());
        SharePreferHelper.putUserPassword(password);
        if (UserTemHelper.getInstance().getTemUserInfo().getRequiredValidateEmail()) {
            // 需要验证邮箱
            AppConfigHelper.sendEmailCode(mContext, SharePreferHelper.getUserLoginEmail(), new RetryListener() {

                @Override
                public void onFailure(String msg) {
                    stopProgressDialog();
                    // Falls back to the generic login-failed text when the callback supplies an
                    // empty or null message.
                    showToast(TextUtils.isEmpty(msg) ? mLoginFailed : msg);
                }

                @Override
                public void onRetry() {
                    stopProgressDialog();
                    Intent intent = new Intent(mContext, VerifyCodeActivity.class);
                    intent.putExtra("pageId", "loginIdle");
                    mContext.startActivity(intent);
                }
            });
        } else {
            // If the host does not implement LoginResultCallback, a login that needs no email
            // check ends here. The session is saved but nothing navigates.
            if (null != mContext && mContext instanceof LoginResultCallback) {
                // 不需要验证邮箱
                ((LoginResultCallback) mContext).onLoginResult(loginResponse);
            }
        }
    }

    // 点击下一步登录时调用
    private void startLogin() {
        // Opens the progress dialog before the request. showRegisterError, onFinish and
        // onRegisterSuccess each close it.
        startProgressDialog(mDialogLogin);
        // 统计登录
        StatisticsHelper.trackLogin(mContext);
        // The first submission passes 1. onRegisterSuccess resubmits the same email and password
        // with 2 after the user accepts the register prompt.
        presenter.startCountdownText(email, password, 1);
    }

    /**
     * Left empty, because view setup happens in onCreateView and the presenter is built in
     * onActivityCreated.
     */
    @Override
    public void initData() {

    }

    private void initPresenter() {
        // Passes this fragment to the presenter so its results arrive through the overridden
        // callbacks below.
        presenter = new EmailLoginPresenter(this);
    }

    private void initViews() {
        // Icon-font views draw glyphs from string resources, so both their text and their theme
        // color are set in code.
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());
        mOnline_service_IM.setText(getString(R.string.icon_mine_customer_service_online));
        mOnline_service_IM.setTextColor(ThemeUtils.getThemeColor());
        mTextServicePhone.setText(getString(R.string.icon_tell_phone));
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());

        // Gives the login button a rounded theme background whose 5 dp radius is converted to
        // pixels by DensityUtils. setLoginButtonEnabled later replaces this background.
        btnNext.setBackground(ThemeUtils.createRoundBackground(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5.0F)));

        // 默认不显示密码
        ivLookPassword.setTextColor(ThemeUtils.getThemeColor());

        // Masks the password at start, which is consistent with passwordVisible being false.
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        // post defers the fill to a later pass of the UI thread, after this setup returns.
        // EditTextCheck runs only when a saved email exists, so an empty field is not validated.
        mEmail.getContentEditText().post(new Runnable() {
            @Override
            public void run() {
                mEmail.getContentEditText().setText(SharePreferHelper.getUserLoginEmail());
                // 已保存邮箱时触发输入校验
                if (!TextUtils.isEmpty(SharePreferHelper.getUserLoginEmail())) {
                    mEmail.EditTextCheck();
                }
            }
        });
        // The agreement text joins three resources: a leading part, the privacy-policy part and
        // the user-agreement part. The span offsets come from their lengths. For example, with
        // lengths 10, 6 and 6, the privacy span covers 10 to 16 and the user span covers 16 to 22.
        String temp = getString(R.string.text_agreement_front);
        String str = temp + getString(R.string.text_agreement_back);
        String str2 = str + getString(R.string.text_agreement_user);
        // Create a SpannableString from the original text
        SpannableString spannableString = new SpannableString(str2);

        // Create a ClickableSpan to handle the click events
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            // Privacy-policy link: logs a click event, then opens TermsWebViewActivity with the
            // Privacy_Policy url type.
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_privacyPolicy_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginEnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            // Calls super first so the theme color and the removed underline override the default
            // link styling.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置链接文字颜色
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        // Create a ClickableSpan to handle the click events
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            // User-agreement link: same as the privacy link, but with the User_Agreement url type.
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_userAgreement_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginEnFragment");
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置链接文字颜色
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };


        // 设置 ClickableSpan 到指定的部分（这里是《隐私政策》）
        spannableString.setSpan(clickableSpan1, temp.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置 ClickableSpan 到指定的部分（这里是《用户协议》）
        spannableString.setSpan(clickableSpan2, str.length(), str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod passes taps to the ClickableSpans. Without it the links would be
        // drawn but would not respond.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableString));

        // Flips termsAccepted and swaps the glyph and color between the two states that
        // refreshTermsCheckbox also uses.
        cbTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a_2.onClick(view);
                termsAccepted = !termsAccepted;// 切换选中状态
                if (termsAccepted) {
                    cbTerms.setTextColor(ThemeUtils.getThemeColor()); // 设置为主题色
                    cbTerms.setText(getString(R.string.icon_button_correct_number)); // 设置为已选中图标
                } else {
                    cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC)); // 设置为未选中颜色
                    cbTerms.setText(getString(R.string.icon_check_box_normal)); // 设置为未选中图标
                }
            }
        });
    }


    /**
     * Builds a non-cancelable agreement dialog, which wxLogin opens when the terms are unchecked.
     * Its text is a fixed Chinese prefix, the privacy resource, a one-character joiner, the
     * user-agreement resource and a closing sentence, with a clickable span on each resource. The
     * positive button toggles termsAccepted and repaints the checkbox. The negative button only
     * closes the dialog, and neither button sends the WeChat request.
     */
    private void showTermsDialog() {
        View contentView = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_hint_terms, (ViewGroup) null);
        // The id comes from the com.lzy.widget R class, so the dialog_hint_terms layout must
        // contain a view with that id or tvContent is null.
        TextView tvContent = contentView.findViewById(com.lzy.widget.R.id.content);
        String str = getString(R.string.text_agreement_back);;
        String str2 = getString(R.string.text_agreement_user);;
        // Create a SpannableString from the original text
        String serverContent = "请认真阅读" + str;
        String privatePolicyContent = serverContent + "及";
        SpannableString spannableString = new SpannableString(privatePolicyContent + str2 + "，同意后可继续使用我们的服务。");

        // Create a ClickableSpan to handle the click events
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            // Same behavior as the links in initViews, except that the pageId extra is
            // LoginCnFragment.
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_privacyPolicy_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置链接文字颜色
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        // Create a ClickableSpan to handle the click events
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            // User-agreement link for the dialog, sending the User_Agreement url type with the
            // same pageId.
            @Override
            public void onClick(@NonNull View widget) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_userAgreement_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置链接文字颜色
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };
        // 设置 ClickableSpan 到指定的部分
        spannableString.setSpan(clickableSpan1, 5, serverContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, privatePolicyContent.length(), privatePolicyContent.length() + str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(new SpannedString(spannableString));

        // Because it is not cancelable, back presses and outside taps do not close it; only the
        // two buttons do.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(mContext)
                .setView(contentView)
                .setCancelable(false)
                .setNegativeButton("不同意", (dialog1, which) -> {
                })
                .setPositiveButton("同意", (dialog1, which) -> {
                    // wxLogin opens this dialog only while termsAccepted is false, so this toggle
                    // leaves the box checked.
                    termsAccepted = !termsAccepted;
                    if (termsAccepted) {
                        cbTerms.setTextColor(ThemeUtils.getThemeColor()); // 设置为主题色
                        cbTerms.setText(getString(R.string.icon_button_correct_number)); // 设置为已选中图标
                    } else {
                        cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC)); // 设置为未选中颜色
                        cbTerms.setText(getString(R.string.icon_check_box_normal)); // 设置为未选中图标
                    }
                }).create();
        // The button colors are applied in the show listener because getButton returns the buttons
        // only once the dialog has been shown.
        dialog.setOnShowListener(dialogInterface -> {
            android.app.AlertDialog alertDialog = (android.app.AlertDialog) dialogInterface;
            Button negativeButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.parseColor("#6E7580")); // 设置“不同意”按钮文字颜色

            Button  positiveButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(ThemeUtils.getThemeColor()); // 设置“同意”按钮文字颜色

        });
        dialog.show();


    }



    /**
     * Repaints the checkbox from termsAccepted without changing the flag. Any exception, for
     * example from getString or getContext while the fragment is not attached, is caught and
     * logged at info level.
     */
    public void refreshTermsCheckbox() {
        try {
            if (termsAccepted) {
                cbTerms.setTextColor(ThemeUtils.getThemeColor());
                cbTerms.setText(getString(R.string.icon_button_correct_number));
            } else {
                cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                cbTerms.setText(getString(R.string.icon_check_box_normal));
            }

        }catch (Exception e){
            Log.i("LoginEnFragment",""+e);
        }
    }

    /**
     * Builds the presenter once the activity exists, after onCreateView has run.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login_en_layout, container, false);

        // Binding must happen before initViews, which uses the bound fields straight away.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }


    @Override
    public void onDestroyView() {
        // ButterKnife's unbind clears the bound view fields, so view access after this point finds
        // null fields.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the checkbox on every resume from termsAccepted, which lasts as long as the
        // fragment instance.
        refreshTermsCheckbox();
    }

    /**
     * 登录页按钮点击处理；登录前校验输入的邮箱和密码，不匹配时给提示。
     *
     * @param view
     */
    @OnClick({2131296486, 2131298274, 2131297160, 2131298553, 2131298416, 2131298685, 2131298312, 2131296547})
    public void onViewClicked(View view) {
        // Both inputs are read and trimmed on every click, whichever view was tapped.
        email = mEmail.getContentEditText().getText().toString().trim();
        password = mInputPassword.getContentEditText().getText().toString().trim();
        switch (view.getId()) {

            // Checks run in order and stop at the first failure with a toast: empty email, bad
            // email format, empty password, password shorter than 6, and unchecked terms.
            case R.id.btn_next: // 登录

                AppLogHelper.getInstance().trackEventWithParam("loginPage_signin", "", "");


                if (TextUtils.isEmpty(email)) {
                    showToast(mTipEmailEmpty);
                    return;
                }
                if (!EmailValidator.getInstance().isEmail(email)) {
                    showToast(mTipEmailFormatError);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast(mTipPasswordEmpty);
                    return;
                }
                // Length is counted after trimming, so an input of 12345 followed by two spaces
                // counts as 5 characters and is rejected.
                if (password.length() < 6) {
                    showToast(mTipPasswordIncorrect);
                    return;
                }
                if (!termsAccepted) {
                    showToast(getString(R.string.hint_read_privacy_agreement));
                    return;
                }
                // 密码加密后提交
                try {
                    // On success the field is replaced by the encrypted form. The plaintext is not
                    // passed on from here.
                    password = PasswordEncryptor.encrypt(password);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // When the exhibitor-logon flag is set, the email goes to presenter.showNotice
                // instead of starting login here.
                if (SharePreferHelper.getExhibitorLogon()) {    //需要验证用户
                    presenter.showNotice(email);
                } else {      //不需要验证
                    startLogin();
                }
                break;

            // Switches between the two transformations and the matching eye glyph.
            // HideReturnsTransformationMethod shows the characters as typed.
            case R.id.iv_look_password:
                if (!passwordVisible) {     // 密码不可见
                    ivLookPassword.setText(R.string.icon_login_en_open_eye);
                    passwordVisible = true;
                    mInputPassword.getContentEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {                    // 密码可见
                    ivLookPassword.setText(R.string.icon_login_en_close_eye);
                    passwordVisible = false;
                    mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            // Casts the host to LoginActivity, so this case needs that activity as host; any other
            // host throws ClassCastException.
            case R.id.tv_forgot_password:

                AppLogHelper.getInstance().trackEventWithParam("findPassword_email", "", "");

                ((LoginActivity) getActivity()).showRetrievePasswordDialog();

                break;

            case R.id.tv_login_en_service_im:
                AppLogHelper.getInstance().trackEventWithParam("loginPage_imCustomerService", "", "");
                //防止重复点击跳转im
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String phoneName = null;
                String easemobAccount = null;
                List<CustomerServiceNewResponse> customDate = CustomerServiceManager.getCustomerServices();
                if (null != customDate && customDate.size() > 1) {
                    // Reads the entry at index 1; a shorter list opens no chat.
                    easemobAccount = customDate.get(1).getEasemobAccount();
                    phoneName = customDate.get(1).getName();
                }
                // Stops silently when no account was found, whether the list was short or the
                // entry held no easemobAccount.
                if (TextUtils.isEmpty(easemobAccount)) {
                    return;
                }
                // Exceptions from starting the chat are caught and printed, so a failed launch
                // leaves the screen unchanged.
                try {
                    ChatActivity.start(mContext, easemobAccount, phoneName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // With the exhibitor-logon flag set, the exhibitor role dialog replaces registration.
            // Otherwise the click opens RegisteredActivity with RegisteredType en.
            case R.id.tv_registered:
                //需要注册用户验证
                if (SharePreferHelper.getExhibitorLogon()) {
                    showRoleDialog(1);//提示 仅限展商
                } else {    //普通注册
                    StatisticsHelper.trackRegister(mContext);
                    Intent mIntent = new Intent(getActivity(), RegisteredActivity.class);//跳转注册页
                    mIntent.putExtra("RegisteredType", "en");
                    startActivity(mIntent);
                }
                break;
            case R.id.btn_wx_login:

                wxLogin();

                break;
        }
    }

    /**
     * Requires the client app to be installed, then requires accepted terms, showing the agreement
     * dialog if they are not. Only then does it set the BindInfoHolder account to login and send a
     * SendAuth request with the snsapi_userinfo scope through the App's API object.
     */
    private void wxLogin() {
        boolean isWXAppInstalled = App.getInstance().getWxApi().isWXAppInstalled();
        if (!isWXAppInstalled) {//判断微信是否安装
            Toast.makeText(getActivity(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            if (!termsAccepted) {
                showTermsDialog();
            } else {

                BindInfoHolder.getInstance().setAccount("login");

                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                App.getInstance().getWxApi().sendReq(req);
            }

        }
    }

    /**
     * Changes only the appearance: enabled gives a flat theme color with white text, replacing the
     * rounded background from initViews, and disabled gives a gray drawable. The button stays
     * clickable either way, and onViewClicked still runs its checks.
     */
    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            btnNext.setBackgroundColor(ThemeUtils.getThemeColor());
            btnNext.setTextColor(getResources().getColor(com.lzy.imagepicker.R.color.white));
        } else {
            btnNext.setBackground(getResources().getDrawable(R.drawable.shape_rect_gray_bg));
            btnNext.setTextColor(getResources().getColor(R.color.title_color));
        }
    }

    @Override
    public void showPhoneInputError(String showTip) {
        showToast(showTip);
    }

    /**
     * Maps the error text to the UI. The shared EFCallback.ERROR_MESSAGE shows the generic
     * failure. Text mentioning exhibitors (Chinese or English) opens role dialog 1, text
     * mentioning visitors opens role 0, and anything else is toasted unchanged. msg must be
     * non-null for the contains checks unless it equals ERROR_MESSAGE.
     */
    @Override
    public void showRegisterError(String msg) {
        stopProgressDialog();
        if (TextUtils.equals(EFCallback.ERROR_MESSAGE, msg)) {
            showToast(mLoginFailed);
        } else if ((msg.contains("展商")) || (msg.contains("Exhibitors"))) {//展商
            showRoleDialog(1);
        } else if ((msg.contains("观众")) || (msg.contains("Visitors"))) {//观众
            showRoleDialog(0);
        } else {
            showToast(msg);
        }
    }

    /**
     * Closes the progress dialog and shows the generic login-failed text.
     */
    @Override
    public void onFinish() {
        stopProgressDialog();
        showToast(mLoginFailed);
    }


    /**
     * Trace: the first success with isRequiredUserRegister shows the prompt. Tapping Register sets
     * shouldPromptRegister false and resubmits with 2. The next success calls handleLoginSuccess
     * and resets the flag. Cancel leaves the flag true and does nothing else. A null or
     * unsuccessful response toasts the server message, or the generic text when the response is
     * null.
     */
    @Override
    public void onRegisterSuccess(BaseResponse<LoginResponse> logonResponseNetResp) {
        stopProgressDialog();
        if (logonResponseNetResp != null && logonResponseNetResp.isSuccess()) {
            if (shouldPromptRegister) {  // 弹框标识
                //匹配是否需要注册弹框
                if (logonResponseNetResp.getData().isRequiredUserRegister()) {//需要弹框
                    DialogUtils.showDialog(mContext, R.layout.layout_base_dialog, R.id.tv_base_content, R.id.tv_base_goto,
                            R.id.tv_base_stay_here, getString(R.string.tips_to_register),
                            getString(R.string.Register),
                            getString(R.string.invite_label_cancel),
                            (dialog, view) -> {
                                dialog.dismiss();

                                shouldPromptRegister = false;
                                presenter.startCountdownText(email, password, 2);
                            },
                            (dialog, view) -> {
                                dialog.dismiss();
                            });
                } else {
                    handleLoginSuccess(logonResponseNetResp);
                }
            } else {
                handleLoginSuccess(logonResponseNetResp);
                shouldPromptRegister = true; // 弹框标识
            }
        } else {
            // fail
            showToast(logonResponseNetResp != null ? logonResponseNetResp.getMessage() : mLoginFailed);
        }
    }

    /**
     * true opens exhibitor role dialog 1, and false proceeds straight to startLogin.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            showRoleDialog(1);
        } else {
            startLogin();
        }
    }

    /**
     * No action is taken, so the progress dialog is not closed from here.
     */
    @Override
    public void onRegisterFailure(BaseResponse<LoginResponse> logonResponseNetResp) {
    }

    @Override
    public void showCodeInputError(String showTip) {

    }

    /**
     * Treats the stored service contact as a phone number unless it contains @, in which case it
     * opens a mailto intent. An empty value still requests CALL_PHONE, but the granted callback
     * then returns without dialing. The one-element array holds the value read by the anonymous
     * callback.
     */
    @OnClick(R.id.tv_login_en_service_phone)
    public void onServicePhone(View view) {
        final String[] servicemeContent = new String[1];
        servicemeContent[0] = SharePreferHelper.getServiceMobile();
        if (TextUtils.isEmpty(servicemeContent[0]) || !servicemeContent[0].contains("@")) {//这里的servicemeContent可能是邮箱
            // Casts mContext to Activity, so the fragment must be hosted by an activity context.
            // The permission request code is 100.
            PermissionUtils.requestPermissions((Activity) mContext, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback2() {
                @Override
                public void onPermissionGranted() {
                    if (TextUtils.isEmpty(servicemeContent[0])) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + servicemeContent[0]);
                    intent.setData(data);
                    // Catches ActivityNotFoundException, so a device with no dialer leaves the
                    // screen unchanged.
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
            //联系客服的邮箱
            try {
                Uri uri = Uri.parse("mailto:" + servicemeContent[0]);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Role 1 shows the exhibitor text from SharePreferHelper, and any other value shows the
     * audience text. The single button only dismisses the dialog. Each call creates a new builder,
     * stores it in dialogBuilder and shows a new dialog.
     */
    private void showRoleDialog(int role) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        // getActivity must be non-null here, so the fragment has to be attached when a role dialog
        // is requested.
        View view = LayoutInflater.from(getActivity().getBaseContext()).inflate(R.layout.dialog_tips_exhibitors, null, false);
        dialogBuilder.setView(view);
        final AlertDialog alertDialog = dialogBuilder.create();
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        if (role == 1) {//展商
            content.setText(SharePreferHelper.getExhibitorContext());
        } else {//观众
            content.setText(SharePreferHelper.getAudienceContext());
        }
        final TextView agree = (TextView) view.findViewById(R.id.tv_tips_agree);
        agree.setBackgroundColor(ThemeUtils.getThemeColor());
        agree.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

}
