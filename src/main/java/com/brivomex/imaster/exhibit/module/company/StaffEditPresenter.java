package com.brivomex.imaster.exhibit.module.company;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

/**
 * Adds a staff member (receptionist) or saves the edits of one.
 */
public interface StaffEditPresenter extends BasePresenter {

    /**
     * The values come from the form (StaffEditView); staff is the record being edited (an empty
     * one when adding).
     */
    void saveStaff(EmployeeDetailData staff);
}
