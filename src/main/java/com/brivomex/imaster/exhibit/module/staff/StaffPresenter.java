package com.brivomex.imaster.exhibit.module.staff;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * The exhibitor's staff (receptionists): list and unbinding.
 */
public interface StaffPresenter extends BasePresenter {

    void loadStaffList();

    /** Ends the employment of staff member id (account userAccountId). */
    void unbindStaff(String id, String userAccountId);
}
