/*
 * Shows the phone number and email bound to the account and sends each tap to the right follow-up
 * screen. Each onResume asks the presenter to load the bound accounts, and showBindAccountSuccess
 * writes them into two text views, or the "unbounded" text when a value is empty. The click
 * handler compares those texts with the "unbounded" string: a bound value opens
 * ValidationAccountActivity with that value, and an unbound one opens AccountReplaceActivity in
 * phone or email mode.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.account.BindAccountPresenter;
import com.brivomex.imaster.exhibit.account.BindAccountView;
import com.brivomex.imaster.exhibit.account.binding.BindAccountPresenterImpl;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.response.BindAccountResponse;
import com.brivomex.imaster.exhibit.model.response.ChangeAccountOk;

/**
 * 账号管理界面
 */
public class AccountSecurityActivity extends EFBaseActivity implements BindAccountView{
    private Unbinder unbinder;

    @BindView(R.id.bind_phone)
    TextView tvBindPhone;

    @BindView(R.id.bind_email)
    TextView tvBindEmail;

    //未绑定
    @BindString(R.string.unbounded)
    String mBindStringTitle;
    //提示
    @BindString(R.string.dialog_tips)
    String mDialogTitle;
    //标题
    @BindString(R.string.setting_account_security)
    String mTitleName;

    //绑定账号_presenter
    private BindAccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        unbinder = ButterKnife.bind(this);

        // initPresenter runs before the first onResume, so presenter is non-null by the time
        // loadBindAccount is called.
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
    @Override
    protected void onResume() {
        // Reloads on every return to this screen, so a change made in AccountReplaceActivity
        // appears without any result being passed back.
        super.onResume();
        //获取绑定账号
        presenter.loadBindAccount();
    }

    /**
     * 绑定账号_presenter
     */
    private void initPresenter() {
        presenter = new BindAccountPresenterImpl(this);
    }

    /**
     * 界面控件初始化
     */
    private void initView(){
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(view -> finish());
    }

    @OnClick({R.id.bind_phone_btn, R.id.bind_email_btn,R.id.layout_security_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_security_account:
                //处理账号注销
                startActivity(new Intent(this,AccountCancellationActivity.class));
                break;
            // Whether an account is bound is judged from the displayed text, so the decision
            // follows whatever the last load wrote.
            case R.id.bind_phone_btn:
                //绑定手机
                if (!TextUtils.equals(tvBindPhone.getText().toString().trim(),mBindStringTitle)){
                    //先验证账号
                    Intent intent = new Intent(this, ValidationAccountActivity.class);
                    // The value passed on is the displayed text, for example "86-12345" after a
                    // country code of "86" and a phone of "12345".
                    intent.putExtra("phone",tvBindPhone.getText().toString().trim());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, AccountReplaceActivity.class);
                    // Any non-empty value selects phone mode in AccountReplaceActivity; the
                    // literal "phone" only serves as that marker.
                    intent.putExtra("phone","phone");
                    startActivity(intent);
                }
                break;
            case R.id.bind_email_btn:
                if (!TextUtils.equals(tvBindEmail.getText().toString().trim(),mBindStringTitle)){
                    Intent intent = new Intent(this, ValidationAccountActivity.class);
                    intent.putExtra("email",tvBindEmail.getText().toString().trim());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, AccountReplaceActivity.class);
                    intent.putExtra("email","email");
                    startActivity(intent);
                }

                break;

            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showBindAccountSuccess(BindAccountResponse bindAccountResponse) {
        // A null response leaves both texts as they were; each field falls back to the "unbounded"
        // string on its own.
        if (bindAccountResponse!=null){
            if (!TextUtils.isEmpty(bindAccountResponse.getPhone())){
                tvBindPhone.setText(bindAccountResponse.getCountryCode()+"-"+bindAccountResponse.getPhone());
            }else {
                tvBindPhone.setText(mBindStringTitle);
            }

            if (!TextUtils.isEmpty(bindAccountResponse.getEmail())){
                tvBindEmail.setText(bindAccountResponse.getEmail());
            }else {
                tvBindEmail.setText(mBindStringTitle);
            }
        }
    }

    /**
     * The other callbacks in the interface are for changing or binding accounts and are left empty
     * on this screen.
     */
    @Override
    public void showBindAccountError(String toastMessage) {
        showToast(toastMessage);
    }

    @Override
    public void showChangeAccountSuccess(ChangeAccountOk changeAccountOk) {

    }

    @Override
    public void showChangeAccountError(String toastMessage) {

    }

    @Override
    public void showCharmBindSuccess(BaseNewRequest response) {

    }

    @Override
    public void showCharmBindError(String toastMessage) {

    }

    @Override
    public void showCodeSent() {

    }

    @Override
    public void showCodeError(String toastMessage) {

    }
}
