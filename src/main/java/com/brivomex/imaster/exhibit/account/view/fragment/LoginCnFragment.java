/*
 * Drives a Chinese-language phone login screen with two modes: SMS-code login (phone, graphic
 * code, SMS code) and password login, switched by a label whose text names the other mode. Clicks
 * land in onViewClicked, which first copies every input into fields, then validates and forwards
 * them to a presenter. The presenter answers through the LoginStatusView callbacks such as
 * onLoginResponse, onFailureResponse, onStringResult and onLoginComplete. A successful response is
 * saved through UserSessionUtils and SharePreferHelper, then passed to the host if it implements
 * LoginResultCallback. Shared state includes the terms flag, the login type, the register-prompt
 * flag and a 60-second countdown started from onLoginComplete; the presenter is built in
 * onCreateView, so every click and callback assumes the view exists.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.InputWatcherHelper;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PasswordEncryptor;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.view.activity.AreaCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.contract2.ExhibitDetailView;
import com.brivomex.imaster.exhibit.contract2.LoginStatusView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.login.callback.LoginResultCallback;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.presenter.LoginPresenter;
import com.brivomex.imaster.exhibit.presenter.bind.BindInfoHolder;
import com.brivomex.imaster.exhibit.sms.AutoVerifyCodeConfig;
import com.brivomex.imaster.exhibit.sms.MainHandlerHolder;
import com.brivomex.imaster.exhibit.sms.callback.SmsInputCallback;
import com.brivomex.imaster.exhibit.sms.callback.SmsResultCallback;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.exhibit.utils.CustomerServiceManager;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.edit.EditPatternPhone;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.autolayout.AutoFrameLayout;

import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * des:中文登陆
 */
@SuppressLint("NonConstantResourceId")
public class LoginCnFragment extends BaseFragment2 implements LoginStatusView, InputWatcherHelper.LoginResultListener {

    @BindView(R.id.edit_phonenum)
    EFPublicEditText editPhonenum;

    @BindView(R.id.edit_code)
    EFPublicEditText editCode;

    @BindView(R.id.btn_code)
    TextView btnCode;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cb_terms)
    IconFontTextView cbTerms;
    /**
     * Set in onCreateView and used in onDestroyView to release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    /**
     * 增加图形验证码和错误提示
     */
    @BindView(R.id.error_hint)
    ErrorHintView error_hint;

    @BindView(R.id.et_graphics_verify)
    EFPublicEditText etGraphicsVerify;
    @BindView(R.id.iv_graphics_verify)
    ImageView ivGraphicsVerify;

    @BindView(R.id.iv_reset)
    IconFontTextView mTextVerifyImgRefresh;

    @BindView(R.id.tv_login_cn_service_im)
    IconFontTextView mOnline_service_IM;

    @BindView(R.id.tv_login_cn_service_phone)
    IconFontTextView mTextServicePhone;

    /**
     * true = 协议勾选  false = 协议取消勾选（默认false）
     */
    boolean termsAgreed = false;
    @BindString(R.string.login_tip_password_len_incorrect)
    String mTipPasswordIncorrect;
    @BindString(R.string.hint_input_password)
    String mTipPasswordEmpty;

    /**
     * The graphic code, SMS code and password layouts are shown or hidden together by the mode
     * switch in onViewClicked.
     */
    @BindView(R.id.fl_graphics_verify)
    AutoFrameLayout mGraphicsVerify; //图形验证码的布局
    @BindView(R.id.fl_code)
    AutoFrameLayout mCode; //获取验证码
    @BindView(R.id.fl_password)
    AutoFrameLayout mPassword;//密码布局

    @BindView(R.id.tv_login_forgot_password)
    TextView mForgotPassword;
    @BindView(R.id.edit_password)
    EFPublicEditText mInputPassword; //密码输入框

    @BindView(R.id.tv_login_to_email)
    TextView mLoginMethod;
    @BindView(R.id.tv_selected_area)
    TextView mSelectedArea;
    /**
     * Country calling code sent with every presenter call; it starts as 86 and is replaced only by
     * a pick from AreaCodeActivity that has both a name and a code.
     */
    private String areaCode = "86";
    @BindView(R.id.iv_look_password)
    IconFontTextView ivLookPassword;
    /**
     *  管理密码输入框文本显示（true:显示文本；false:隐藏文本）
     */
    private boolean passwordVisible = false;
    /**
     * 登录方式
     * 1--验证码登录      2--密码登录
     */
    private int loginType;
    /**
     * Created in initView for 60 s with 1 s ticks; onDestroyView cancels it and sets it to null,
     * so every use checks for null first.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * These four values are copied from the widgets at the top of onViewClicked; submitLogin and
     * the register dialog read them rather than the widgets, so they hold what was on screen at
     * the last tracked click.
     */
    private String phoneNumber;
    private String smsCode;
    private String graphicsCode;
    private TextWatcher phoneTextWatcher;
    /**
     * In password mode submitLogin replaces this with the PasswordEncryptor output before sending;
     * the next click reads the plain field again.
     */
    private String password;
    /**
     * Declared as ExhibitDetailView but holds the LoginPresenter built in initView with this
     * fragment as its view; it is null until onCreateView runs.
     */
    private ExhibitDetailView loginPresenter;

    /**
     * 是否需要检查是否需要注册
     */
    boolean registerPromptEnabled = true;

    /**
     * 登录成功处理
     * @param response
     */
    private void handleLoginResponse(BaseResponse<LoginResponse> response) {

        // Expects a response carrying data; onLoginResponse calls this only after isSuccess(). The
        // user ID and admin flag are stored only while registerPromptEnabled is true, so the save
        // after the register dialog skips them. With no registration record, admin is reset to
        // false.
        LoginResponse data = response.getData();

        UserSessionUtils.saveLoginData(data);

        if (registerPromptEnabled) {
            if (data.getExhibitionUserRegister() != null) {
                SharePreferHelper.saveUserLoginID(data.getExhibitionUserRegister().getId());

                if (data.getExhibitionUserRegister().getExhibitorEmployee() != null) {
                    SharePreferHelper.saveAdmin(data.getExhibitionUserRegister().getExhibitorEmployee().isAdmin());
                }
            } else {
                SharePreferHelper.saveAdmin(false);
            }
        }

        // instanceof already rejects null, so the host is notified only when it implements
        // LoginResultCallback.
        if (mContext != null && mContext instanceof LoginResultCallback) {
            ((LoginResultCallback) mContext).onLoginResult(data);
        }
        // onFinish is called by hand because CountDownTimer.cancel does not run it; this puts the
        // SMS button text and phone field back in their idle state at once.
        if (codeTimer != null) {
            codeTimer.onFinish();
            codeTimer.cancel();
        }
    }

    private void initView() {
        mTextVerifyImgRefresh.setTextColor(ThemeUtils.getThemeColor());
        btnCode.setTextColor(ThemeUtils.getThemeColor());
        btnNext.setBackground(ThemeUtils.getRoundedBackground(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5f)));//登录

        mOnline_service_IM.setText(getString(R.string.icon_mine_customer_service_online));
        mOnline_service_IM.setTextColor(ThemeUtils.getThemeColor());

        mTextServicePhone.setText(getString(R.string.icon_tell_phone));
        mTextServicePhone.setTextColor(ThemeUtils.getThemeColor());//客服电话图标

        ivLookPassword.setTextColor(ThemeUtils.getThemeColor()); //查看密码的真实性

        //密码输入框隐藏文本
        mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        ClickUtils.dip2px(getActivity(), 15f);
        ClickUtils.dip2px(getActivity(), 14.4f);


        // Created here, inside onCreateView, so it exists before the posted prefill below, before
        // onActivityCreated calls resetForm and before any click.
        loginPresenter = new LoginPresenter(this);
        phoneTextWatcher = new EditPatternPhone(editPhonenum.getContentEditText());
        editPhonenum.getContentEditText().addTextChangedListener(phoneTextWatcher);
        // The prefill is posted to run later on the UI thread rather than during inflation. The
        // cached string is read twice, once to fill the field and once to decide on EditTextCheck,
        // which is skipped when nothing was cached.
        editPhonenum.getContentEditText().post(new Runnable() {
            @Override
            public void run() {
                editPhonenum.getContentEditText().setText(loginPresenter.loadCachedString(getActivity()));
                if (!TextUtils.isEmpty(loginPresenter.loadCachedString(getActivity()))) {
                    editPhonenum.EditTextCheck();
                }

            }
        });

        // 60 * 1000 ms in total with 1000 ms ticks; it is not started here, only in
        // onLoginComplete.
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);
        setupAutoVerify();//自动识别验证码
    }


    /**
     * 确定
     */

    private void submitLogin() {

        // The label shows the mode the user can switch to. When it reads VerificationCodeLogin,
        // the password field is the one showing, so this branch is password login (see the
        // tv_login_to_email case).
        if (mLoginMethod.getText().equals(getString(R.string.VerificationCodeLogin))) {

            // Overrides the 1 set by the login button; onLoginStart and the register dialog in
            // onLoginResponse test for 1 to tell SMS login from password login.
            loginType = 2;


            if (TextUtils.isEmpty(password)) {
                showToast(mTipPasswordEmpty);
                return;
            }
            // Only the length is checked: an empty value stops at the toast above, and a value of
            // 1 to 5 characters stops here.
            if (password.length() < 6) {
                showToast(mTipPasswordIncorrect);
                return;
            }

            /*
              密码加密
             */
            try {
                password = PasswordEncryptor.encrypt(password);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }


            //切换密码 登陆时检测
            StatisticsHelper.trackPasswordLogin(mContext);
        } else {

            //埋点上传

            StatisticsHelper.trackCodeLogin(mContext);

            // SMS mode needs a non-empty graphic code that also passes the widget's requiredCheck,
            // then an SMS code that passes requiredCheck; each failure shows a toast and sends
            // nothing.
            if (TextUtils.isEmpty(graphicsCode)) {
                showToast(getString(R.string.Please_enter_graphic_verification_code));
                return;
            } else if (!etGraphicsVerify.requiredCheck()) {
                showToast(getString(R.string.Please_enter_graphic_verification_code));
                return;
            }

            if (!editCode.requiredCheck()) {
                showToast(getString(R.string.userSMSCode));
                return;
            }
        }


        // The terms check runs after the mode checks, so an unchecked box is reported only once
        // the inputs pass.
        if (!termsAgreed) {

            showToast(getString(R.string.hint_read_privacy_agreement));

            return;
        }

        startProgressDialog(getString(R.string.login_cn_loding));
        // The password is passed only in password mode (loginType 2) and is null in SMS mode. The
        // last argument is 1 here, while the register flow in onLoginResponse passes 2 with a null
        // code and password. The progress dialog opened above is closed in onLoginResponse,
        // onLoginStart or showMessage.
        loginPresenter.startCountdown(phoneNumber, smsCode, areaCode, loginType == 1 ? null : password, 1);

    }

    @Override
    public void onFailureResponse(BaseResponse baseResponse) {
        // Every branch shows exactly one toast, using the server message when it is non-empty and
        // login_failed_msm otherwise; a null response or an empty code stops after that toast.
        String failedText = getString(R.string.login_failed_msm);
        if (null == baseResponse) {
            showToast(failedText);
            return;
        }
        String code = baseResponse.getCode();
        if (TextUtils.isEmpty(code)) {
            showToast(!TextUtils.isEmpty(baseResponse.getMessage()) ? baseResponse.getMessage() : failedText);
            return;
        }
        // For codes 1003, 2001 and 1006, the graphic code field is also cleared and resetForm is
        // called; this is the same call the refresh icon makes, so a new graphic code has to be
        // entered.
        if (TextUtils.equals(code, "1003") || TextUtils.equals(code, "2001") || TextUtils.equals(code, "1006")) {
            showToast(!TextUtils.isEmpty(baseResponse.getMessage()) ? baseResponse.getMessage() : failedText);
            String graphicsCode = etGraphicsVerify.getContent().trim();
            String phoneNumber = getPhoneNumber();
            etGraphicsVerify.getContentEditText().setText("");
            loginPresenter.resetForm();
        } else {
            showToast(!TextUtils.isEmpty(baseResponse.getMessage()) ? baseResponse.getMessage() : failedText);
        }
    }

    @Override
    public void onLoginStart() {
        // Closes the progress dialog and shows a login-failed toast; in SMS login (loginType 1) it
        // also calls resetForm, the call the refresh icon uses.
        stopProgressDialog();
        showToast(getString(R.string.toast_login_login_failed));
        if (loginPresenter != null && loginType == 1) {
            loginPresenter.resetForm();
        }
    }

    @Override
    public void onLoginComplete() {
        // Starts the 60 s countdown; while it runs, onTick keeps the SMS button unclickable and
        // the phone field disabled.
        if (codeTimer != null) {
            codeTimer.start();
        }
    }

    @Override
    public void onCancel() {
        // Returns early when FragmentStateUtils reports the fragment unusable, before Glide or the
        // views are touched; otherwise it shows an error image in the graphic code view plus a
        // toast.
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        Glide.with(this.getContext()).load(R.drawable.graphics_verify_error).into(ivGraphicsVerify);
        showToast(App.getInstance().getString(R.string.toast_login_graphic_code_failed));
    }

    @Override
    public void initData() {

    }

    @Override
    public void showPhoneError(String errorMsg) {

    }

    /**
     * Configures the shared MainHandlerHolder instance with a sender tag, a keyword and 273 as the
     * permission request code, and points it at the SMS code field. Both callbacks only log, and
     * every setter runs before startListen is called.
     */
    public void setupAutoVerify() {
        AutoVerifyCodeConfig.Builder builder = new AutoVerifyCodeConfig.Builder();
        builder.setPermissionRequestCode(273);
        builder.setSmsSender("【示例展会】");
        builder.setSmsKeyword("登记验证码");
        AutoVerifyCodeConfig config = builder.build();

        MainHandlerHolder handlerHolder = MainHandlerHolder.getInstance();
        handlerHolder.with(getActivity());
        handlerHolder.setConfig(config);
        handlerHolder.setEditText(editCode.getContentEditText());
        handlerHolder.setInputCallback(new SmsInputCallback() {
            @Override
            public void onInputComplete(String code) {
                LogUtils.d("PermissionCallBack onInputComplete " + code);
            }
        });
        handlerHolder.setPermissionCallback(new SmsResultCallback() {
            @Override
            public boolean onFail() {
                LogUtils.d("PermissionCallBack onFail");

                return false;
            }

            @Override
            public void onSuccess() {
                LogUtils.d("PermissionCallBack onSuccess");
            }
        });

        handlerHolder.startListen();
    }


    /**
     * Redraws the checkbox icon and color from termsAgreed; onResume calls it so the icon matches
     * the flag on return. Any exception, for example from getContext when the fragment is
     * detached, is logged at info level and the icon is left as it is.
     */
    public void updateTermsState(){
        //勾选协议是否同意
        try{
            //勾选协议是否同意
            if (termsAgreed) {
                cbTerms.setTextColor(ThemeUtils.getThemeColor());
                cbTerms.setText(getString(R.string.icon_button_correct_number));
            } else {
                cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                cbTerms.setText(getString(R.string.icon_check_box_normal));
            }

        }catch(Exception ex){
            Log.i("LoginCnFragment", "" + ex);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound fields and the presenter already exist.
        super.onActivityCreated(savedInstanceState);
        //增加监听器(限制手机登录的按钮)
        InputWatcherHelper inputWatcherHelper = new InputWatcherHelper();
        inputWatcherHelper.setListener(this);
        // Only the three SMS-mode fields are watched; the password field is not passed in.
        inputWatcherHelper.watch(editPhonenum.getContentEditText(), etGraphicsVerify.getContentEditText(), editCode.getContentEditText());
        //重置表单（包括刷新图形验证码）
        refreshGraphicsVerify();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when AreaCodeActivity is started in onViewClicked; a
        // result missing either the name or the code leaves areaCode and the label unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null) {
                if (TextUtils.isEmpty(data.getStringExtra("selectAreaName")) || TextUtils.isEmpty(data.getStringExtra("selectAreaCode"))) {
                    return;
                }
                areaCode = data.getStringExtra("selectAreaCode");
                StringBuffer sb = new StringBuffer();
                // The label is the name, a full-width bracket, a plus sign, the code, a closing
                // bracket and two spaces; a pick named X with code 852 shows as X（+852） followed
                // by two spaces.
                sb.append(data.getStringExtra("selectAreaName")).append("（+").append(data.getStringExtra("selectAreaCode")).append("）").append("  ");
                mSelectedArea.setText(sb.toString());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_cn_layout, container, false);
        // Binding must come before initView and setupAgreementLinks, which both use the bound
        // views and strings.
        unbinder = ButterKnife.bind(this, view);
        initView();
        setupAgreementLinks();

        return view;
    }

    @Override
    public void onDestroyView() {
        // hideKeyboard needs the presenter built in initView. ButterKnife's unbind then clears the
        // bound view fields, which is why the timer callbacks test btnCode and editPhonenum for
        // null.
        loginPresenter.hideKeyboard();
        unbinder.unbind();
        super.onDestroyView();
        // The timer is cancelled and dropped here, so no later tick runs against the destroyed
        // layout.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updateTermsState();
    }

    /**
     * 使用协议勾选
     */
    private void setupAgreementLinks() {

        //文字小样：登录即同意 “隐私保护政策” 及 “用户协议” 文档。
        String text_agreement_front = getString(R.string.text_agreement_front); //登录即同意
        String text_agreement_back = getString(R.string.text_agreement_back); //隐私保护政策
        String text_agreement_user = getString(R.string.text_agreement_user); // 用户协议

        //拼接链接文本
        String privacy_agreement = text_agreement_front + text_agreement_back + text_agreement_user;

        // Spans are placed by string lengths. With front, privacy and user texts of lengths 5, 6
        // and 4, the privacy span covers [5, 11) and the user span [11, 15); nothing separates
        // them, so the two ranges touch.
        SpannableString spannableString = new SpannableString(privacy_agreement);

        // 为隐私政策设置点击事件
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Both spans open TermsWebViewActivity with the same pageId and differ only in
                // loginPageUrlType.
                AppLogHelper.getInstance().trackEventWithParam("loginPage_privacyPolicy_click", "", "");
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                intent.putExtra("pageId", "LoginCnFragment");
                intent.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme color without an underline; super runs first so the
                // other paint settings are kept.
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        // 为用户协议设置点击事件
        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_userAgreement_click", "", "");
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

        //为满足“同意”,设置点击区域为“隐私协议”处
        //设置文本可选中样式
        spannableString.setSpan(privacyClickableSpan, text_agreement_front.length(), text_agreement_front.length() + text_agreement_back.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //为满足“同意”,设置点击区域为“用户协议”处
        spannableString.setSpan(agreementClickableSpan, text_agreement_front.length() + text_agreement_back.length(), text_agreement_front.length() + text_agreement_back.length() + text_agreement_user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableString));

        // Each tap flips termsAgreed and redraws the same two icon states that updateTermsState
        // draws.
        cbTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                //让icon能点击
                termsAgreed = !termsAgreed;
                //勾选协议是否同意
                if (termsAgreed) {
                    cbTerms.setTextColor(ThemeUtils.getThemeColor());
                    cbTerms.setText(getString(R.string.icon_button_correct_number));
                } else {
                    cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                    cbTerms.setText(getString(R.string.icon_check_box_normal));
                }
            }
        });
    }



    /**
     * 服务电话
     *
     * @param view
     */
    @OnClick(R.id.tv_login_cn_service_phone)
    public void onServicePhone(View view) {
        // A one-element array lets the anonymous callback read the value. An empty value, or one
        // without @, goes to the phone path; anything containing @ opens a mailto intent.
        final String[] check = {SharePreferHelper.getServiceMobile()};
        if (TextUtils.isEmpty(check[0]) || !check[0].contains("@")) {
            // mContext is cast to Activity, so the fragment must be attached to an activity
            // context; 100 is the permission request code.
            PermissionUtils.requestPermission((Activity) mContext, 100, new String[]{android.Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback2() {
                @Override
                public void onPermissionGranted() {
                    // Even after the permission is granted, an empty number ends here and nothing
                    // is dialed.
                    if (TextUtils.isEmpty(check[0])) {
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + check[0]);
                    intent.setData(data);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onPermissionDenied() {

                }
            });
        } else {
            try {
                Uri uri = Uri.parse("mailto:" + check[0]);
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
     * Any listed id that no case below matches falls to default, where only the input copy at the
     * top runs.
     */
    @OnClick({2131297194, 2131296456, 2131296486, 2131296356, 2131298420, 2131298414, 2131297160, 2131298553,
            2131298418, 2131298685, 2131298312, 2131296547})
    public void onViewClicked(View view) {

        // All four inputs are read before the switch, so each branch, and submitLogin called from
        // it, works with what is on screen at the time of the click.
        graphicsCode = etGraphicsVerify.getContent().trim();
        phoneNumber = getPhoneNumber();
        smsCode = editCode.getContent().trim();
        password = mInputPassword.getContentEditText().getText().toString().trim();

        switch (view.getId()) {
            case R.id.all_selected_area:
                // The result arrives in onActivityResult under request code 100.
                startActivityForResult(new Intent(getActivity(), AreaCodeActivity.class), 100);
                break;
            case R.id.tv_registered:
                // When the stored exhibitor flag is set, registration is blocked and the exhibitor
                // notice (type 1) is shown instead.
                if (SharePreferHelper.getExhibitorLogon()) {
                    //展商不可注册观众账号
                    showIdentityDialog(1);
                } else {
                    //埋点上传
                    StatisticsHelper.trackRegister(mContext);
                    AppLogHelper.getInstance().trackEventWithParam("loginPage_register", "", "");
                    Intent intent = new Intent(getActivity(), RegisteredActivity.class);
                    intent.putExtra("RegisteredType", "cn");
                    startActivity(intent);
                }
                break;
            //获取短信验证码
            case R.id.btn_code:
                AppLogHelper.getInstance().trackEventWithParam("loginPage_verification_click", "", "");
                // Requesting a code needs a phone and a graphic code that both pass requiredCheck;
                // saveUserInfo then receives the stripped phone, the graphic code and the current
                // areaCode.
                if (!editPhonenum.requiredCheck()) {
                    showToast(getString(R.string.login_cn_phone_error));
                    return;
                }

                if (!etGraphicsVerify.requiredCheck()) {
                    showToast(getString(R.string.Please_enter_graphic_verification_code));
                    return;
                }

                loginPresenter.saveUserInfo(phoneNumber, graphicsCode, areaCode);
                break;
            //下一步(登录)
            case R.id.btn_next:

                AppLogHelper.getInstance().trackEventWithParam("loginPage_signin", "", "");

                // Set before the checks, so a plain SMS attempt is marked 1 even though
                // submitLogin switches it to 2 in password mode.
                loginType = 1;
                //如果输入的手机号码为空
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getString(R.string.login_cn_phone_number));
                    return;
                }

                //如果输入的手机号码不符合规定
                if (!editPhonenum.requiredCheck()) {
                    showToast(getString(R.string.login_cn_phone_error));
                    return;
                }

                //登录
                if (SharePreferHelper.getExhibitorLogon()) {
                    //登录回调
                    loginPresenter.showCountdown(phoneNumber);

                } else {
                    //正常登录
                    submitLogin();
                }
                break;

            //观看密码
            case R.id.iv_look_password:
                //密码不可见-》可见
                if (!passwordVisible) {
                    // HideReturnsTransformationMethod shows the text and
                    // PasswordTransformationMethod masks it; the icon and passwordVisible change
                    // together, so the next tap reverses both.
                    ivLookPassword.setText(R.string.icon_login_en_open_eye);
                    passwordVisible = true;
                    mInputPassword.getContentEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //密码可见-》不可见
                    ivLookPassword.setText(R.string.icon_login_en_close_eye);
                    passwordVisible = false;
                    mInputPassword.getContentEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            //刷新验证码
            case R.id.iv_reset:
                AppLogHelper.getInstance().trackEventWithParam("loginPage_verification_refresh", "", "");
                loginPresenter.resetForm();
                break;
            //在线客服
            case R.id.tv_login_cn_service_im:
                AppLogHelper.getInstance().trackEventWithParam("loginPage_imCustomerService","","");
                // A rapid second tap returns here, after the event above has already been tracked.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                String toChatUserNick = null;
                String toChatUsername = null;
                List<CustomerServiceNewResponse> customerServiceResponses = CustomerServiceManager.getCustomerServiceList();
                // Uses the entry at index 1, so the list needs at least two entries; with fewer
                // entries, or an empty account, no chat opens.
                if (customerServiceResponses != null && customerServiceResponses.size() > 1) {
                    toChatUsername = customerServiceResponses.get(1).getEasemobAccount();
                    toChatUserNick = customerServiceResponses.get(1).getName();

                }

                if (!TextUtils.isEmpty(toChatUsername)) {
                    try {
                        // Any failure to start the chat is caught and printed.
                        ChatActivity.startChat(mContext, toChatUsername, toChatUserNick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            //验证码登录或密码登录切换
            case R.id.tv_login_to_email:

                // When the label reads VerificationCodeLogin, the password fields are showing, so
                // this switches to SMS mode and relabels the link PasswordLogin; the else branch
                // does the reverse.
                if (mLoginMethod.getText().equals(getString(R.string.VerificationCodeLogin))) {
                    mLoginMethod.setText(getString(R.string.PasswordLogin));
                    mGraphicsVerify.setVisibility(View.VISIBLE);
                    mCode.setVisibility(View.VISIBLE);
                    mForgotPassword.setVisibility(View.GONE);
                    mPassword.setVisibility(View.GONE);

                } else {
                    mLoginMethod.setText(getString(R.string.VerificationCodeLogin));
                    mGraphicsVerify.setVisibility(View.GONE);
                    mCode.setVisibility(View.GONE);
                    mForgotPassword.setVisibility(View.VISIBLE);
                    mPassword.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.tv_login_forgot_password:

                // The cast below requires the host activity to be LoginActivity.
                AppLogHelper.getInstance().trackEventWithParam("findPassword_email", "", "");
                ((LoginActivity) getActivity()).showRetrievePasswordDialog();
                break;
            case R.id.btn_wx_login:

                // WeChat login needs the app installed, then agreed terms. With the box unchecked,
                // showTermsDialog offers agreement and no request is sent on this tap.
                if (!App.getInstance().getWxApi().isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!termsAgreed) {
                    showTermsDialog();

                    return;
                }
                BindInfoHolder.getInstance().setAccount("login");

                // Requests the snsapi_userinfo scope through the shared WeChat API held by App.
                SendAuth.Req req = new SendAuth.Req();
                //snsapi_userinfo
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                App.getInstance().getWxApi().sendReq(req);
                break;
            default:
                break;
        }
    }

    private String getPhoneNumber() {
        // Trims the text and removes every space, so 123 4567 8901 becomes 12345678901.
        return editPhonenum.getContent().trim().replace(" ", "");
    }

    private void refreshGraphicsVerify() {
        // Delegates to resetForm, the same call the refresh icon uses.
        loginPresenter.resetForm();
    }

    /**
     * 当勾选不同意弹出的提示
     */
    private void showTermsDialog() {

        // Opened only from the WeChat branch, and only while termsAgreed is false.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hint_terms, null);

        TextView tvHintTerms = (TextView)view.findViewById(com.lzy.widget.R.id.content);

        String text_agreement_back = getString(R.string.text_agreement_back); //隐私保护政策
        String text_agreement_user = getString(R.string.text_agreement_user); // 用户协议

        String str_dialog_hint_terms_text = "请认真阅读" + text_agreement_back + "及" + text_agreement_user + "，同意后可继续使用我们的服务。";

        // Offsets follow the fixed text: the prefix 请认真阅读 is 5 characters and 及 is 1. With a
        // privacy title of length 6, the first span is [5, 11) and the second starts at 12.
        int privacy_len = "请认真阅读".length();
        int privacy_new_len = "请认真阅读".length() + text_agreement_back.length();
        int start2 = privacy_new_len + "及".length();
        int end2 = start2 + text_agreement_user.length();


        //拼接链接文本
        SpannableString spannableString = new SpannableString(str_dialog_hint_terms_text);

        // 为隐私政策设置点击事件
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_privacyPolicy_click", "", "");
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

        // 为用户协议设置点击事件
        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppLogHelper.getInstance().trackEventWithParam("loginPage_userAgreement_click", "", "");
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

        //为满足“同意”,设置点击区域为“隐私协议”处
        //设置文本可选中样式
        spannableString.setSpan(privacyClickableSpan, privacy_len, privacy_new_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //为满足“同意”,设置点击区域为“用户协议”处
        spannableString.setSpan(agreementClickableSpan, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHintTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvHintTerms.setText(new SpannedString(spannableString));

        // The dialog is not cancelable, so it closes only through a button; 不同意 does nothing
        // beyond closing it.
        android.app.AlertDialog  alertDialog = new android.app.AlertDialog.Builder(mContext)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton("不同意", (dialog, which) -> {
                })
                .setPositiveButton("同意", (dialog, which) -> {

                    //让icon能点击
                    termsAgreed = !termsAgreed;
                    //勾选协议是否同意
                    if (termsAgreed) {
                        // The positive button flips termsAgreed. Because the dialog opens only
                        // while the flag is false, agreeing sets it to true and draws the checked
                        // icon; the WeChat request is not resent, so the user taps again.
                        cbTerms.setTextColor(ThemeUtils.getThemeColor());
                        cbTerms.setText(getString(R.string.icon_button_correct_number));
                    } else {
                        cbTerms.setTextColor(ContextCompat.getColor(getContext(), R.color.color9BA2AC));
                        cbTerms.setText(getString(R.string.icon_check_box_normal));
                    }
                })
                .create();

        // Button colors are set in the show listener because getButton returns the buttons once
        // the dialog is shown.
        alertDialog.setOnShowListener(dialog -> {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#6E7580"));
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
        });

        alertDialog.show();
    }

    @Override
    public void onStringResult(BaseResponse<String> response) {
        // The data is a Base64 image decoded into the graphic code view; empty data, a failed
        // decode or a cleared view leaves the current image.
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        String message = response.getMessage();
        String data = response.getData();
        if (!TextUtils.isEmpty(data)) {
            final Bitmap bitmap = Base64ImageUtils.base64ToBitmap(data);
            if (bitmap != null && ivGraphicsVerify != null) {
                ivGraphicsVerify.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onRegisterStateChanged(boolean isRegister) {

    }

    @Override
    public void onRegisterResponse(BaseResponse<LoginResponse> baseResponse) {

    }

    /**
     * Reassigned on each showIdentityDialog call.
     */
    AlertDialog.Builder dialogBuilder;

    @Override
    public void onLoginResponse(BaseResponse<LoginResponse> response) {

        // The progress dialog is closed first, whatever the outcome.
        stopProgressDialog();

        if (response != null && response.isSuccess()) {
            // openPage is called on every success, before the register check.
            loginPresenter.openPage(getActivity(), getPhoneNumber());
            //检查是否需要注册
            if (registerPromptEnabled) {
                //渠道手机号未注册提示               (验证码)
                if (response.getData().isRequiredUserRegister()) {
                    // When the number is marked as unregistered, nothing is saved yet. Confirming
                    // in SMS mode turns the prompt off and calls startCountdown with mode 2 and a
                    // null code and password, so the next successful response takes the else
                    // branch below, which saves and re-enables the prompt. In password mode,
                    // confirming opens RegisteredActivity.
                    DialogUtils.showConfirmDialog(mContext, R.layout.layout_base_dialog, R.id.tv_base_content, R.id.tv_base_goto, R.id.tv_base_stay_here, getString(R.string.tips_to_register), getString(R.string.Register), getString(R.string.invite_label_cancel),
                            (dialog, which) -> {
                                dialog.dismiss();
                                if (loginType == 1) {
                                    registerPromptEnabled = false;
                                    loginPresenter.startCountdown(phoneNumber, null, areaCode, null, 2);
                                } else {
                                    Intent intent = new Intent(getActivity(), RegisteredActivity.class);
                                    intent.putExtra("RegisteredType", "cn");
                                    startActivity(intent);
                                }
                            }, (dialog, which) -> {
                                dialog.dismiss();
                            });
                } else {
                    handleLoginResponse(response);
                }
            } else {
                //注册时数据需单独处理
                handleLoginResponse(response);
                // Re-armed after the saved login so that later logins are checked again.
                registerPromptEnabled = true;
            }

        } else {
            String message;
            if (response != null) {
                message = response.getMessage();
                // Code 1003 clears the phone field and calls saveUserInfo with the phone and
                // graphic code read just before, so the call gets the old values; it returns early
                // so only one toast shows.
                if (TextUtils.equals(response.getCode(), "1003")) {
                    showToast(message);
                    String graphicsCode = etGraphicsVerify.getContent().trim();
                    String phoneNumber = getPhoneNumber();
                    editPhonenum.getContentEditText().setText("");
                    loginPresenter.saveUserInfo(phoneNumber, graphicsCode, areaCode);
                    return;
                }
            } else {
                // A null response uses the generic failed text; any other failure shows the server
                // message as given.
                message = getString(R.string.toast_login_login_failed);
            }
            showToast(message);
        }
    }


    @Override
    public void setLoading(boolean showLoading) {

        // true shows the exhibitor notice; false continues into submitLogin, the same step the
        // login button takes when no exhibitor flag is stored.
        if (showLoading) {
            showIdentityDialog(1);
        } else {
            submitLogin();
        }

    }

    @Override
    public void showCodeError(String message) {
        //错误提示框
        showToast(message);
    }

    /**
     * 角色身份区分弹框
     *
     * @param type 1 是展商
     */
    private void showIdentityDialog(int type) {
        //身份区分弹框
        dialogBuilder = new AlertDialog.Builder(getActivity());
        // Type 1 shows the stored exhibitor text and any other value shows the audience text; the
        // single button only dismisses.
        View view = LayoutInflater.from(getActivity().getBaseContext()).inflate(R.layout.dialog_tips_exhibitors, null, false);
        dialogBuilder.setView(view);
        AlertDialog alertDialog = dialogBuilder.create();
        TextView tvContext = view.findViewById(R.id.tv_content);
        if (type == 1) {
            tvContext.setText(SharePreferHelper.getExhibitorContext());
        } else {
            tvContext.setText(SharePreferHelper.getAudienceContext());
        }
        TextView tvAgree = view.findViewById(R.id.tv_tips_agree);
        tvAgree.setBackgroundColor(ThemeUtils.getThemeColor());
        tvAgree.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    @Override
    public void showMessage(String msg) {
        // The ERROR_MESSAGE marker maps to the generic failed toast. Other messages are routed by
        // Chinese or English keyword to the exhibitor notice (type 1), the audience notice (type
        // 0) or a plain toast; 展商 is tested first, so a message with both keywords gets type 1.
        stopProgressDialog();
        if (!TextUtils.equals(EFCallback.ERROR_MESSAGE, msg)) {
            if (msg.contains("展商") || msg.contains("Exhibitors")) {
                showIdentityDialog(1);
            } else if (msg.contains("观众") || msg.contains("Visitors")) {
                showIdentityDialog(0);
            } else {
                showToast(msg);
            }
        } else {
            if (TextUtils.equals(EFCallback.ERROR_MESSAGE, msg)) {
                showToast(getString(R.string.toast_login_login_failed));
            }
        }
    }


    /**
     * An inner class so it can reach the bound views; each tick locks the SMS button and the phone
     * field, and onFinish unlocks them.
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总计时
         * @param countDownInterval 间隔时间
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After onDestroyView unbinds, these views are null, hence the checks.
            if (btnCode != null) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }

            if (editPhonenum != null) {
                editPhonenum.setEnabled(true);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnCode != null) {
                btnCode.setClickable(false);
                // Seconds come from integer division, so 45300 ms left shows 45.
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }

            if (editPhonenum != null) {
                editPhonenum.setEnabled(false);
                editPhonenum.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
            }
        }
    }
}
