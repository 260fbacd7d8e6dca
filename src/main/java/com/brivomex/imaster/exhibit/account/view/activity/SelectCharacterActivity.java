/*
 * Hands the chosen role code to SubjectLoginPresenter2 and waits for the LoginCallback answers. A
 * login response that carries data is saved as the session and passed to
 * LoginFlowHelper.routeAfterLogin with the caller's pageId. Errors only close the progress dialog
 * and show a message, so the picker stays open for another try.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.contract2.LoginCallback;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.presenter.SubjectLoginPresenter2;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;

/**
 * Role picker (Settings "switch role", home function "SelectRole"; extra "pageId"): logs in to the
 * current exhibition as a visitor ("VISITOR") or an exhibitor ("ACTOR"), then the login flow goes
 * on from the new session (LoginFlowHelper.routeAfterLogin).
 */
public class SelectCharacterActivity extends EFBaseActivity implements LoginCallback {

    static final String ROLE_VISITOR = "VISITOR";
    static final String ROLE_EXHIBITOR = "ACTOR";

    private SubjectLoginPresenter2 presenter;
    private String pageId;
    /**
     * Set only after a successful login; onStop then finishes the picker once the next page covers
     * it.
     */
    private boolean routed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_character);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.select_character_title), true)
                .setNavigationOnClickListener(v -> finish());
        pageId = getIntent().getStringExtra("pageId");
        presenter = new SubjectLoginPresenter2(this);

        TextView visitor = findViewById(R.id.tv_character_visitor);
        TextView exhibitor = findViewById(R.id.tv_character_exhibitor);
        // The current role is marked in the theme colour.
        boolean isVisitor = UserHelper.getInstance().isAudience();
        (isVisitor ? visitor : exhibitor).setTextColor(ThemeUtils.getThemeColor());
        visitor.setOnClickListener(v -> choose(ROLE_VISITOR));
        exhibitor.setOnClickListener(v -> choose(ROLE_EXHIBITOR));
    }

    private void choose(String role) {
        startProgressDialog(getString(R.string.dialog_loding));
        // The answer comes back through onLoginResult, onLoginError or onLoginDone, each of which
        // closes the dialog.
        presenter.onTextResult(role);
    }

    @Override
    public void onLoginResult(BaseResponse<LoginResponse> response) {
        stopProgressDialog();
        LoginResponse user = response.getData();
        // A response without data closes the dialog and leaves the picker on screen with no
        // message.
        if (user == null) {
            return;
        }
        UserSessionUtils.saveSession(user);
        routed = true;
        LoginFlowHelper.routeAfterLogin(user, this, pageId);
    }

    @Override
    public void onLoginError(String msg) {
        stopProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void onLoginDone() {
        stopProgressDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without the flag, any stop, such as the app going to the background, would close the
        // picker.
        if (routed) {
            finish();
        }
    }
}
