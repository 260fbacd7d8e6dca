/*
 * Checks the agreement box, then either opens verification at once or first sends the typed reason
 * through AccountCancelPresenterImpl and waits for its callback. Only the two feedback callbacks
 * act here; the code and cancel callbacks of AccountCancelView are empty on this screen.
 * openVerify finishes this screen, so pressing back from the verify step does not return here.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.account.AccountCancelView;
import com.brivomex.imaster.exhibit.account.binding.AccountCancelPresenterImpl;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * 注销账号, step 1: what closing the account means, an optional reason (sent as feedback) and the
 * user's agreement; then CancellationOverActivity verifies the bound phone or e-mail and closes it.
 */
public class AccountCancellationActivity extends EFBaseActivity implements AccountCancelView {

    private EditText reasonEdit;
    private CheckBox agreeBox;
    private AccountCancelPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.account_cancel_title), true)
                .setNavigationOnClickListener(v -> finish());
        reasonEdit = findViewById(R.id.et_account_cancel_reason);
        agreeBox = findViewById(R.id.cb_account_cancel_agree);
        TextView nextText = findViewById(R.id.tv_account_cancel_next);
        nextText.setBackgroundColor(ThemeUtils.getThemeColor());
        nextText.setOnClickListener(v -> onNext());
        presenter = new AccountCancelPresenterImpl(this);
    }

    private void onNext() {
        // Drops a second tap made in quick succession, so the reason is not sent twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!agreeBox.isChecked()) {
            showToast(getString(R.string.account_cancel_tip_agree));
            return;
        }
        // The reason is trimmed, so one made only of whitespace counts as none and no feedback is
        // sent.
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            openVerify();
        } else {
            // The dialog stays until showFeedbackSuccess or showFeedbackError closes it.
            startProgressDialog("");
            presenter.submitFeedback(reason);
        }
    }

    /** The bound accounts the code can go to (either may be missing). */
    private void openVerify() {
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        Intent intent = new Intent(this, CancellationOverActivity.class);
        // Without user info neither extra is put, and the verify screen receives no phone or
        // e-mail.
        if (user != null) {
            intent.putExtra("phone", user.getMobile());
            intent.putExtra("email", user.getEmail());
        }
        startActivity(intent);
        // This screen finishes once the verify screen starts, so it is not left in the back stack.
        finish();
    }

    @Override
    public void showFeedbackSuccess() {
        stopProgressDialog();
        openVerify();
    }

    @Override
    public void showFeedbackError(String message) {
        // On failure the user stays here with the reason and the checkbox unchanged and can tap
        // again.
        stopProgressDialog();
        showToast(message);
    }

    /**
     * The code and cancel callbacks belong to the verify step; this screen never triggers them.
     */
    @Override
    public void showCodeSent() {
    }

    @Override
    public void showCodeError(String message) {
    }

    @Override
    public void showCancelSuccess() {
    }

    @Override
    public void showCancelError(String message) {
    }
}
