/*
 * Screen where the user sets a new password. Two entries must both be filled and must match. The
 * first entry is then passed through PasswordEncryptor.encrypt and sent, with the stored login
 * email, to a ChangePasswordPresenter. The presenter answers through onModifySuccess or
 * showPwdError. A true send state clears the session's need-to-modify flag and routes onward with
 * the pageId taken from the launching intent, and the screen closes in either case. onCreate must
 * bind views before initViews, which reads mTitleName and mBtnConfirm.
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

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.base.BaseActivity;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.PasswordEncryptor;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.contract2.ModifyPwdPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;
import com.brivomex.imaster.exhibit.presenter.ChangePasswordPresenter;
import com.brivomex.imaster.exhibit.utils.LoginFlowHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.security.NoSuchAlgorithmException;

@SuppressLint("NonConstantResourceId")
public class ModifyPwdActivity extends BaseActivity implements ModifyPwdPresenter {

    private ChangePasswordPresenter presenter;

    @BindString(R.string.title_modify_pwd)
    String mTitleName;
    @BindString(R.string.string_pwd_no_same)
    String mStrPwdNoSame;
    @BindString(R.string.string_pwd_confirm)
    String mStrPwdConfirm;
    @BindString(R.string.string_pwd_input)
    String mStrPwdInput;
    @BindView(R.id.ef_edt_modify_pwd)
    EFPublicEditText mEditPwd;
    @BindView(R.id.ef_edt_modify_pwd_again)
    EFPublicEditText mEditPwdAgain;
    @BindView(R.id.btn_next)
    Button mBtnConfirm;

    private void initViews(){

        // The back icon comes from the easeui library's drawables, and pressing navigation only
        // finishes this activity.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(v -> finish());

        // The confirm button gets a themed, rounded background built from 5 dp converted to pixels
        // for the current display.
        mBtnConfirm.setBackground(ThemeUtils.createRoundBackground(App.getInstance(), ClickUtils.dp2px(App.getInstance(), 5)));
        // The presenter is created here, after binding, and onClickConfirm relies on it being
        // non-null.
        presenter = new ChangePasswordPresenter(this);
    }

    @OnClick(R.id.btn_next)
    public void onClickConfirm(View view){
        String pwd = mEditPwd.getContent();
        String pwdAgain = mEditPwdAgain.getContent();
        // The checks run in order: empty first entry, empty confirmation, then mismatch. Only the
        // first failure is reported, so if both entries are empty the user sees just mStrPwdInput.
        if (TextUtils.isEmpty(pwd)){
            showToast(mStrPwdInput);
            return;
        }
        if (TextUtils.isEmpty(pwdAgain)){
            showToast(mStrPwdConfirm);
            return;
        }
        if (!TextUtils.equals(pwd, pwdAgain)){
            showToast(mStrPwdNoSame);
            return;
        }

        try {
            // Only the first entry is encrypted, which is enough because the two were just shown
            // to be equal. If encrypt throws NoSuchAlgorithmException, the trace is printed and no
            // request is made.
            presenter.changePassword(SharePreferHelper.getUserLoginEmail(), PasswordEncryptor.encrypt(pwd));
            return;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * This field starts empty, but after obtainIntentData it holds the pageId extra, which is null
     * when the intent has no such extra.
     */
    private String pageId = "";
    private void obtainIntentData(){
        pageId = this.getIntent().getStringExtra("pageId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        obtainIntentData();
        initViews();
    }

    @Override
    public void onModifySuccess(ModifyPwdResponse response) {
        // A false send state closes the screen without clearing the flag or routing anywhere.
        if(response.isSendState()){
            UserSessionUtils.setNeedModifyPassword(false);
            LoginFlowHelper.routeAfterLogin(null,ModifyPwdActivity.this,pageId);
            finish();
        }else{
            finish();
        }
    }

    @Override
    public void showPwdError(String msg) {
        showToast(msg);
    }
}
