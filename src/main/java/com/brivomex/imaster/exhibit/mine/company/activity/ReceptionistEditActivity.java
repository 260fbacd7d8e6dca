/*
 * Add and edit form for one staff member, acting as the StaffEditView for StaffEditPresenterImpl.
 * startAdd and startEdit launch it with an isEdit flag and an EmployeeDetailData serialized as
 * JSON. obtainIntent parses these before initViews, so the edit-mode values and title are ready
 * when the toolbar and fields are filled. In edit mode, a non-empty phone or email is shown
 * locked, and isPhoneEditable and isEmailEditable report that through isClickable. A save tap
 * shows a progress dialog and passes the parsed detail to presenter.saveStaff. The getters expose
 * the form's current text, and onSaveSuccess or onSaveError closes the dialog.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.widget.SubTitle;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.module.company.StaffEditPresenter;
import com.brivomex.imaster.exhibit.module.company.StaffEditView;
import com.brivomex.imaster.exhibit.module.company.presenter.StaffEditPresenterImpl;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

@SuppressLint("NonConstantResourceId")
public class ReceptionistEditActivity extends EFBaseActivity implements StaffEditView {

    @BindView(R.id.title_receptionist)
    SubTitle mSubTitle;
    @BindView(R.id.btn_confirm_save)
    Button mSubButton;

    @BindView(R.id.et_recept_name)
    EFPublicEditText mEditName;

    @BindView(R.id.et_recept_title)
    EFPublicEditText mEditTitle;

    @BindView(R.id.et_recept_phone)
    public EFPublicEditText mEditPhone;

    @BindView(R.id.et_recept_email)
    public EFPublicEditText mEditEmail;

    private Unbinder binder;
    private StaffEditPresenter presenter;

    /**
     * These copies are taken from staffDetail only in edit mode; when adding, staffId and the
     * other strings stay null.
     */
    private boolean editMode;
    private String staffId;
    private String staffName;
    private String staffTitle;
    private String staffPhone;
    private String staffEmail;

    @BindString(com.lzy.imagepicker.R.string.base_add_success_done)
    String mTipHandleSuccess;
    @BindString(com.lzy.imagepicker.R.string.base_toast_modify_success)
    String mTipHandleUpdateSuccess;
    @BindString(R.string.reception_edit_hint_name)
    String mTipEmptyName;
    @BindString(R.string.reception_edit_hint_title)
    String mTipEmptyTitle;
    @BindString(R.string.my_info_tip_email_error)
    String mTipEmailFormatError;
    @BindString(R.string.reception_management_add)
    String mTitle;
    @BindString(R.string.reception_management_edit_title)
    String mTextEditTitle;
    @BindString(R.string.reception_management_add_title)
    String mTextAddTitle;
    @BindString(R.string.dialog_submit)
    String mTipSubmit;

    /**
     * Parsed from the launch intent, and the same object is handed to presenter.saveStaff on every
     * save tap.
     */
    EmployeeDetailData staffDetail;

    private void initViews() {
        // At this point mTitle holds the add title set during binding, unless obtainIntent
        // replaced it with the edit title.
        initToolbar(com.hyphenate.easeui.R.drawable.back,mTitle,false).setNavigationOnClickListener(view -> {
            a_2.onClick(view);
            finish();
        });
        // The presenter is created here, before setupSaveButton runs, so a save tap always finds
        // it assigned.
        presenter = new StaffEditPresenterImpl(this);

        if (editMode) {
            if (!TextUtils.isEmpty(staffName)) {
                mEditName.getContentEditText().setText(staffName);
            }
            if (!TextUtils.isEmpty(staffTitle)) {
                mEditTitle.getContentEditText().setText(staffTitle);
            }
            if (!TextUtils.isEmpty(staffPhone)) {
                // Phone and email are locked by turning off focus and clicks. isPhoneEditable and
                // isEmailEditable read the clickable flag set here.
                mEditPhone.getContentEditText().setFocusable(false);
                mEditPhone.getContentEditText().setClickable(false);
                mEditPhone.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
                mEditPhone.getContentEditText().setText(staffPhone);
                mEditPhone.EditTextCheck();
            }
            if (!TextUtils.isEmpty(staffEmail)) {
                mEditEmail.getContentEditText().setFocusable(false);
                mEditEmail.getContentEditText().setClickable(false);
                mEditEmail.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
                mEditEmail.getContentEditText().setText(staffEmail);
                mEditEmail.EditTextCheck();
            }
            // The subtitle switches between the edit and add texts according to editMode.
            mSubTitle.setSubTitleText(mTextEditTitle);
        } else {
            mSubTitle.setSubTitleText(mTextAddTitle);
        }
    }

    private void setupSaveButton() {
        mSubButton.setOnClickListener(view -> {
            a_2.onClick(view);
            // A tap is dropped when ClickUtils reports a fast repeat or when no staff detail was
            // parsed, so no dialog is left open without a request.
            if (ClickUtils.isFastClick() || staffDetail == null) {
                return;
            }
            startProgressDialog(mTipSubmit);
            presenter.saveStaff(staffDetail);
        });
    }

    private void obtainIntent() {
        editMode = getIntent().getBooleanExtra("isEdit", false);
        // In edit mode the parsed object is read from straight away, so startEdit must supply
        // valid JSON.
        staffDetail = JsonUtils.fromJson(getIntent().getStringExtra("panam_data_info"), EmployeeDetailData.class);
        if (editMode) {
            staffId = staffDetail.getId();
            staffName = staffDetail.getName();
            staffDetail.getEasemobAccount();
            staffTitle = staffDetail.getPost();
            staffPhone = staffDetail.getMobile();
            staffEmail = staffDetail.getEmail();
            // Replaces the add title assigned during binding. This works only because binding runs
            // before obtainIntent in onCreate.
            mTitle = getResources().getString(R.string.reception_management_edit);
        }
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public String getStaffId() {
        return staffId;
    }

    @Override
    public String getName() {
        // Name and job title are trimmed only at the ends, so inner spaces are kept.
        return mEditName.getContentEditText().getText().toString().trim();
    }

    @Override
    public String getJobTitle() {
        return mEditTitle.getContentEditText().getText().toString().trim();
    }

    @Override
    public String getEmail() {
        // Every space is removed, not just leading and trailing ones. For example, "138 0000 0000"
        // becomes "13800000000".
        return mEditEmail.getContentEditText().getText().toString().replace(" ", "");
    }

    @Override
    public String getPhone() {
        return mEditPhone.getContentEditText().getText().toString().replace(" ", "");
    }

    @Override
    public boolean isPhoneEditable() {
        // True unless initViews locked the field, so in add mode, or when the stored phone was
        // empty, the field counts as editable.
        return mEditPhone.getContentEditText().isClickable();
    }

    @Override
    public boolean isEmailEditable() {
        return mEditEmail.getContentEditText().isClickable();
    }

    @Override
    public String getEmptyNameTip() {
        return mTipEmptyName;
    }

    @Override
    public void onSaveSuccess() {
        stopProgressDialog();
        // The toast text depends on the mode: the update message when editing, the add message
        // otherwise.
        showToast(editMode ? mTipHandleUpdateSuccess : mTipHandleSuccess);
        // The action string is broadcast through BroadcastHelper before the screen closes.
        BroadcastHelper.getInstance().send(this, "com.receptionist.update");
        finish();
    }

    @Override
    public void onSaveError(String msg) {
        stopProgressDialog();
        // An empty or null message closes the dialog without a toast.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    public static void startAdd(@NonNull Context context) {
        AppLogHelper.getInstance().trackEventWithParam("staffManagementList_addStaffBtn_click","","");
        Intent intent = new Intent(context, ReceptionistEditActivity.class);
        // An empty EmployeeDetailData is serialized so that staffDetail is non-null in add mode
        // and the save guard lets the tap through.
        intent.putExtra("panam_data_info", JsonUtils.toJson(new EmployeeDetailData()));
        intent.putExtra("isEdit", false);
        context.startActivity(intent);
    }

    public static void startEdit(@NonNull Context context, @NonNull EmployeeDetailData staffDetail) {
        AppLogHelper.getInstance().trackEventWithParam("staffManagementList_editStaffBtn_click","","");
        Intent intent = new Intent(context, ReceptionistEditActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("panam_data_info", JsonUtils.toJson(staffDetail));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receptionist_edit);

        // Binding must come before obtainIntent so that the edit-mode title written there is not
        // overwritten by the bound default.
        binder = ButterKnife.bind(this);
        obtainIntent();
        initViews();
        setupSaveButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here clears the six view fields once; a second unbind on the same Unbinder
        // throws IllegalStateException.
        binder.unbind();
    }
}
