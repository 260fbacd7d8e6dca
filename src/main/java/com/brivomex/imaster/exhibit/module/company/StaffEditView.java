package com.brivomex.imaster.exhibit.module.company;

import com.brivomex.imaster.baselib.base.BaseView;

/**
 * The staff form: the presenter reads the fields from here.
 */
public interface StaffEditView extends BaseView<StaffEditPresenter> {

    boolean isEditMode();

    String getStaffId();

    String getName();

    String getJobTitle();

    String getEmail();

    String getPhone();

    boolean isPhoneEditable();

    boolean isEmailEditable();

    /** Message shown when the name is empty. */
    String getEmptyNameTip();

    void onSaveSuccess();

    void onSaveError(String msg);
}
