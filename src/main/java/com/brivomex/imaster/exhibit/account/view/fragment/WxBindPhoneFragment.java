/*
 * Runs the phone binding page. ButterKnife binds the views, and WechatLoginPresenter2 is created
 * and at once asked for a graphic code through onComplete. One click handler checks the input for
 * the reset, code and next buttons before calling the presenter. The presenter answers through the
 * WechatLoginView callbacks: the Base64 graphic code is decoded into ivGraphicsVerify, a sent SMS
 * code starts the CodeTimer, and a refusal re-enables the code button and renews the graphic code.
 * A successful bind goes through routeOn; routeOn and CodeTimer are static and shared with the
 * e-mail page.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.contract2.WechatLoginView;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;
import com.brivomex.imaster.exhibit.presenter.WechatLoginPresenter2;
import com.brivomex.imaster.exhibit.utils.Base64ImageUtils;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * Binds a new WeChat login to a phone account (hosted by WxBindActivity): mobile + graphic code
 * → SMS code → bind. A bound login goes on like any other (LoginFlowHelper.routeAfterLogin).
 */
public class WxBindPhoneFragment extends Fragment implements WechatLoginView {

    /** Calling code of the bound mobile number. */
    private static final String COUNTRY_CODE = "86";

    /**
     * ButterKnife fills these fields in onCreateView and nulls them in unbind, so callbacks that
     * arrive after onDestroyView find them null.
     */
    @BindView(R.id.iv_graphics_verify)
    ImageView ivGraphicsVerify;
    @BindView(R.id.edit_phonenum)
    EFPublicEditText editPhonenum;
    @BindView(R.id.et_graphics_verify)
    EFPublicEditText etGraphicsVerify;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edit_code)
    EFPublicEditText editCode;

    private Unbinder unbinder;
    private WechatLoginPresenter2 presenter;
    /**
     * Holds the running countdown so onDestroyView can cancel it; it stays null until the first
     * code is sent.
     */
    private CountDownTimer codeTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wx_bind_phone, container, false);
        // Must run before btnCode is used below, because the field is null until it is bound.
        unbinder = ButterKnife.bind(this, view);
        ((Button) view.findViewById(R.id.btn_next)).setBackground(ThemeUtils.getThemeBackground());
        btnCode.setTextColor(ThemeUtils.getThemeColor());
        presenter = new WechatLoginPresenter2(this);
        // Loads the first graphic code; the same call renews it on reset and after a refused SMS
        // request.
        presenter.onComplete();
        return view;
    }

    @OnClick({R.id.iv_reset, R.id.btn_code, R.id.btn_next})
    public void onViewClicked(View v) {
        // The mobile number is read on every click, including reset, where it goes unused.
        String mobile = editPhonenum.getContent();
        if (v.getId() == R.id.iv_reset) {
            presenter.onComplete();
        } else if (v.getId() == R.id.btn_code) {
            // The phone number is checked first and then the graphic code, each with its own
            // toast. Only when both are present is the button disabled and the request made.
            if (TextUtils.isEmpty(mobile)) {
                toast(getString(R.string.user_info_hint_phone));
                return;
            }
            if (TextUtils.isEmpty(etGraphicsVerify.getContent())) {
                toast(getString(R.string.wx_bind_hint_graphic_code));
                return;
            }
            btnCode.setEnabled(false);
            // The mobile number, the typed graphic code and COUNTRY_CODE go to the presenter. The
            // button stays disabled until showNotice or the timer's onFinish turns it back on.
            presenter.onSuccess2(mobile, etGraphicsVerify.getContent(), COUNTRY_CODE);
        } else if (v.getId() == R.id.btn_next) {
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(editCode.getContent())) {
                toast(getString(R.string.wx_bind_fill_all));
                return;
            }
            // Only the mobile number, the SMS code and COUNTRY_CODE are passed here; the graphic
            // code is not.
            presenter.onFailure(mobile, editCode.getContent(), COUNTRY_CODE);
        }
    }

    private void toast(String msg) {
        if (getContext() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWechatLoginSuccess(LoginResponse loginResponse) {
        routeOn(getActivity(), loginResponse);
    }

    /** A bound login goes on like any other; the binding screen closes. Also the e-mail page's. */
    static void routeOn(Activity activity, LoginResponse loginResponse) {
        // A detached fragment gives a null activity; with no activity or no response, nothing is
        // saved or routed.
        if (activity == null || loginResponse == null) {
            return;
        }
        // The session is saved first, then the login is routed with the source tag loginIdle, and
        // finally the hosting activity is finished, so the binding screen closes.
        UserSessionUtils.saveUserSession(loginResponse);
        LoginFlowHelper.routeAfterLogin(loginResponse, activity, "loginIdle");
        activity.finish();
    }

    @Override
    public void onVerifyCodeSent(WechatLoginVerifyCodeResponse response) {
        // The views may already be unbound when the presenter answers.
        if (btnCode == null) {
            return;
        }
        codeTimer = new CodeTimer(btnCode);
        codeTimer.start();
    }

    /** Counts down a minute on the "Get code" button, which then offers a new code. Also the e-mail page's. */
    static class CodeTimer extends CountDownTimer {
        private final TextView btnCode;

        CodeTimer(TextView btnCode) {
            // The countdown runs 60,000 ms in total, with a tick every 1,000 ms.
            super(60 * 1000, 1000);
            this.btnCode = btnCode;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 42,700 ms remaining shows as 42.
            btnCode.setText(btnCode.getContext().getString(R.string.user_info_code_countdown, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the button that the code click disabled and restores its label.
            btnCode.setEnabled(true);
            btnCode.setText(R.string.user_info_get_code);
        }
    }

    @Override
    public void onCodeError(String msg) {
        toast(msg);
    }

    /** The graphic code, Base64 in the data. */
    @Override
    public void onStringResponse(BaseResponse<String> response) {
        // A missing view (after unbind), a null response or empty data is ignored. A string that
        // fails to decode gives a null bitmap and leaves the old image in place.
        if (ivGraphicsVerify == null || response == null || TextUtils.isEmpty(response.getData())) {
            return;
        }
        Bitmap bitmap = Base64ImageUtils.base64ToBitmap(response.getData());
        if (bitmap != null) {
            ivGraphicsVerify.setImageBitmap(bitmap);
        }
    }

    /** The SMS code was refused (e.g. a wrong graphic code, which is then renewed). */
    @Override
    public void showNotice(String msg) {
        // Re-enables the code button disabled in onViewClicked, then asks the presenter for a new
        // graphic code.
        if (btnCode != null) btnCode.setEnabled(true);
        toast(msg);
        presenter.onComplete();
    }

    /** The graphic code could not be loaded. */
    @Override
    public void onTimeout() {
        if (ivGraphicsVerify != null) {
            ivGraphicsVerify.setImageResource(R.drawable.graphics_verify_error);
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the views are released; unbind runs last, after
        // super.onDestroyView, and nulls the bound fields.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
