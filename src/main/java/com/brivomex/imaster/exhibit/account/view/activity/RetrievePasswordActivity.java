/*
 * Email-based password retrieval screen. The email field is prefilled from the "email" intent
 * extra. Tapping the return button trims and validates the address, shows a progress dialog and
 * passes the email to a RetrievePasswordPresenter through showTip. The presenter reports back
 * through onPasswordInput, which shows a message, or onPasswordReset, which shows success and
 * closes the screen.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.exhibit.contract2.PasswordInputPresenter;
import com.brivomex.imaster.exhibit.contract2.PasswordView;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.presenter.RetrievePasswordPresenter;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

@SuppressLint("NonConstantResourceId")
public class RetrievePasswordActivity extends EFBaseActivity implements PasswordInputPresenter {

    Unbinder unbinder;

    @BindView(R.id.et_retrieve_email)
    EFPublicEditText mRetrieveEmail;
    @BindView(R.id.tv_return)
    Button tvReturn;
    @BindString(R.string.password_find_tip_success)
    String mTipHandleSuccess;
    @BindString(R.string.dialog_submit)
    String mTipLoading;
    @BindString(R.string.hint_input_email)
    String mTipEmailEmpty;
    @BindString(R.string.login_email_format_error)
    String mTipEmailFormatError;
    /**
     * Created with this activity as its callback target; callbacks end the progress dialog started
     * in onViewClicked.
     */
    private PasswordView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        unbinder = ButterKnife.bind(this);
        initView();
        // Runs after binding, since it writes into mRetrieveEmail.
        obtainIntent();
        initPresenter();
    }
    private void initPresenter() {
        presenter = new RetrievePasswordPresenter(this);
    }
    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.title_retrieve_password), true)
            .setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.p.a_2.onClick(v);
                    finish();
                }
            });
    }

    /**
     * A missing or empty extra becomes "", so the field always starts with a defined value.
     */
    private void obtainIntent() {
        String mail = getIntent().getStringExtra("email");
        if (TextUtils.isEmpty(mail)) {
            mail = "";
        }
        mRetrieveEmail.getContentEditText().setText(mail);
    }

    @Override
    public void onPasswordInput(String message) {
        // Closes the dialog opened before the presenter call, then shows the given message.
        stopProgressDialog();
        showToast(message);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        String email = mRetrieveEmail.getContentEditText().getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(mTipEmailEmpty);
            return;
        }
        if (!EmailValidator.getInstance().isValid(email)) {
            showToast(mTipEmailFormatError);
            mRetrieveEmail.getContentEditText().setText("");
            return;
        }
        startProgressDialog(mTipLoading);
        presenter.showTip(email);
    }

    /**
     * Success path: end the progress dialog, show the success tip, and close the screen.
     */
    @Override
    public void onPasswordReset() {
        stopProgressDialog();
        showToast(mTipHandleSuccess);
        finish();
    }
}
