/*
 * Screen that takes an email address and sends an export to it through ExportPresenter. onCreate
 * binds the views, reads pageType and the matching id from the intent, then builds the presenter
 * and fills in the stored address. The confirm click validates the address, shows a progress
 * dialog and calls the export method that pageType selects. The presenter answers through
 * onExportSucceeded or onExportFailed, and both close the dialog. onDestroy unbinds the views and
 * asks the presenter to cancel the export.
 */
package com.brivomex.imaster.exhibit.export.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.StatusBarHelper;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.export.ExportPresenter;
import com.brivomex.imaster.exhibit.export.ExportView;
import com.brivomex.imaster.exhibit.export.impl.ExportPresenterImpl;

/**
 * 功能描述 : 导出功能
 */
@SuppressLint("NonConstantResourceId")
public class ExportDataActivity extends EFBaseActivity implements ExportView {

    private ExportPresenter presenter;
    private Unbinder unbinder;
    /**
     * Set only when pageType is 11, and sent to exportExhibits.
     */
    private String productId;
    /**
     * Set only when pageType is 10, and sent to exportExhibitors.
     */
    private String actorId;
    private String defaultEmail;
    /**
     * Comes from presenter.getUserName, not from the intent, and is the last argument of both
     * export calls.
     */
    private String exhibitionId;
    /**
     * 11 or 10 picks the export path; any other value lets the confirm button validate the email
     * but make no export call.
     */
    private int exportType;
    @BindView(R.id.et_export_email)
    EditText mEditEmail;
    @BindView(R.id.btn_export_confirm)
    Button mBtnConfirm;
    @BindString(R.string.export_title_name)
    String mTitleName;

    private void initViews() {
        // onCreate is the only caller of initViews, and it calls it before any click or onDestroy
        // can use the presenter.
        presenter = new ExportPresenterImpl(this);
        defaultEmail = presenter.getUserEmail(this);
        exhibitionId = presenter.getUserName(this);
        // When no email is stored, the field is left empty instead of passing null to setText.
        mEditEmail.setText(defaultEmail==null ? "" : defaultEmail );
        initToolbar(com.hyphenate.easeui.R.drawable.back, "", true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                // The back arrow closes the screen without exporting.
                finish();
            }
        });
    }

    /**
     * 校验邮箱
     *
     * @param userEmail 邮箱地址
     * @return true：合法邮箱地址; false:为空或者不合法的邮箱地址
     */
    private boolean validateEmail(String userEmail) {
        // 判断用户邮箱是否为空
        if (TextUtils.isEmpty(userEmail)) {
            // Empty covers both null and a zero-length string, and the typed text is kept as it
            // is.
            showToast("请填写邮箱");
            return false;
        }
        // 校验邮箱格式
        if (!new EmailValidator().isValid(userEmail)) {
            showToast("邮箱格式不正确");
            // A malformed address is cleared so it must be typed again; the method returns true
            // only after both checks pass.
            mEditEmail.setText("");
            return false;
        }
        return true;
    }

    /**
     * 获得传递参数
     */
    private void obtainIntent() {
        // pageType defaults to 11 when the extra is missing, so the productId path is the
        // fallback.
        exportType = getIntent().getIntExtra("pageType",11);
        if (exportType == 11) {
            productId = getIntent().getStringExtra("productId");
        }else if (exportType == 10){
            actorId = getIntent().getStringExtra("actorId");
        }
    }

    @Override
    public void onExportSucceeded() {
        // Closes the dialog that onExport opened; the failure callback does the same.
        stopProgressDialog();
        showToast("已发送到邮箱");
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one, such as the main thread; finish runs 600 ms after the toast is
        // shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 600);
    }

    @Override
    public void onExportFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.transparentStatusBar(this);
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // the inflated layout and throws if one is missing.
        setContentView(R.layout.activity_data_export);
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields and the click listener; calling it a second time
        // throws.
        unbinder.unbind();
        presenter.cancelExport();
    }

    @OnClick(R.id.btn_export_confirm)
    public void onExport(View v) {
        // The raw text is used, so surrounding spaces are kept and reach the validator unchanged.
        String email = mEditEmail.getText().toString();
        if (validateEmail(email)) {
            // The dialog opens only after validation passes; an empty field, for example, gives a
            // toast and no dialog.
            startProgressDialog(getResources().getString(R.string.dialog_export));
            if (exportType == 11) {
                presenter.exportExhibits(productId, email, exhibitionId);
            }else if (exportType == 10){
                presenter.exportExhibitors(actorId, email, exhibitionId);
            }
        }
    }
}
