/*
 * Builds the e-mail binding page from its layout with findViewById, themes its buttons and drives
 * a WechatLoginPresenter through two clicks. The code button hands the e-mail to
 * presenter.showError, and the next button hands the e-mail and the code to presenter.showResult.
 * The presenter answers through the LoginResultView callbacks, which start the shared CodeTimer,
 * re-enable the code button, show a toast, or route a successful login through
 * WxBindPhoneFragment.routeOn.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.contract2.LoginResultView;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;
import com.brivomex.imaster.exhibit.presenter.WechatLoginPresenter;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

/**
 * Binds a new WeChat login to an e-mail account (hosted by WxBindActivity, beside the phone page):
 * e-mail → e-mail code → bind. A bound login goes on as the phone page's does.
 */
public class WxBindEmailFragment extends Fragment implements LoginResultView {

    private EFPublicEditText editEmail;
    private EFPublicEditText editCode;
    private TextView btnCode;
    private WechatLoginPresenter presenter;
    /**
     * Set only once the presenter reports the code as sent, so it is null until then, hence the
     * check in onDestroyView.
     */
    private WxBindPhoneFragment.CodeTimer codeTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wx_bind_email, container, false);
        editEmail = view.findViewById(R.id.edit_email);
        editCode = view.findViewById(R.id.edit_code);
        btnCode = view.findViewById(R.id.btn_code);
        ((Button) view.findViewById(R.id.btn_next)).setBackground(ThemeUtils.getThemeBackground());
        btnCode.setTextColor(ThemeUtils.getThemeColor());
        presenter = new WechatLoginPresenter(this);
        btnCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(editEmail.getContent())) {
                toast(getString(R.string.hint_input_email));
                return;
            }
            // The button is disabled before the request so repeated taps cannot send again.
            // onWechatFailure or the CodeTimer's onFinish turns it back on.
            btnCode.setEnabled(false);
            presenter.showError(editEmail.getContent());
        });
        view.findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Both fields must be non-empty; if either is empty or null, one toast is shown and
            // nothing is sent.
            if (TextUtils.isEmpty(editEmail.getContent()) || TextUtils.isEmpty(editCode.getContent())) {
                toast(getString(R.string.wx_bind_fill_all_email));
                return;
            }
            presenter.showResult(editEmail.getContent(), editCode.getContent());
        });
        return view;
    }

    private void toast(String msg) {
        // Skips the toast when the fragment is detached (no context) or the message is empty or
        // null, so late presenter callbacks cannot fail here.
        if (getContext() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        WxBindPhoneFragment.routeOn(getActivity(), loginResponse);
    }

    @Override
    public void onWechatVerifyCode(WechatLoginVerifyCodeResponse response) {
        // Starts the 60-second countdown on btnCode, which stays disabled until the timer's
        // onFinish.
        codeTimer = new WxBindPhoneFragment.CodeTimer(btnCode);
        codeTimer.start();
    }

    /** The bind was refused (e.g. a wrong code). */
    @Override
    public void onWechatError(String message) {
        toast(message);
    }

    /** The e-mail code could not be sent. */
    @Override
    public void onWechatFailure(String message) {
        btnCode.setEnabled(true);
        toast(message);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view goes away so that onTick stops writing to the btnCode of a
        // destroyed layout.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroyView();
    }
}
