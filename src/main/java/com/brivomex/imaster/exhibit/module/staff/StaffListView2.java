/*
 * Callbacks through which the staff presenter reports the loaded employee list, load errors, and
 * whether an unbinding succeeded.
 */
package com.brivomex.imaster.exhibit.module.staff;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

import java.util.List;

public interface StaffListView2 extends BaseView<StaffPresenter> {

    void onEmployeesLoaded(List<EmployeeDetailData> employees);

    void onNetError(String message);

    void onUnbindSuccess();

    void onUnbindFailed(String msg);
}
