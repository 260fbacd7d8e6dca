/*
 * Validates the staff form held by the view, then posts either an add or an edit request for a
 * receptionist and reports the result through onSaveSuccess or onSaveError. Every field value is
 * read from the view when saveStaff runs. The pending request is kept in saveCall so that
 * detachView can cancel it and drop the view. Any callback that arrives after detaching finds a
 * null view and does nothing.
 */
package com.brivomex.imaster.exhibit.module.company.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.ReceptionistAddRequest;
import com.brivomex.imaster.exhibit.model.request.ReceptionistEditRequest;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.module.company.StaffEditPresenter;
import com.brivomex.imaster.exhibit.module.company.StaffEditView;

import retrofit2.Call;

/**
 * An empty name is refused before any request. Phone and e-mail are sent only while their fields
 * are editable (an existing account's login name cannot be changed here).
 */
public class StaffEditPresenterImpl implements StaffEditPresenter {

    private StaffEditView view;
    private Call saveCall;

    public StaffEditPresenterImpl(StaffEditView view) {
        this.view = view;
    }

    @Override
    public void saveStaff(EmployeeDetailData staff) {
        // Without a view there is no form to read, so nothing is sent once detachView has run.
        if (view == null) {
            return;
        }
        String name = view.getName();
        if (TextUtils.isEmpty(name)) {
            view.onSaveError(view.getEmptyNameTip());
            return;
        }
        String phone = view.isPhoneEditable() ? view.getPhone() : null;
        String email = view.isEmailEditable() ? view.getEmail() : null;
        ExhIdRequest request;
        if (view.isEditMode()) {
            ReceptionistEditRequest edit = new ReceptionistEditRequest();
            String id = view.getStaffId();
            // The id from the view wins. Only when it is null or empty does the passed staff
            // record's id fill in. For example, a view id of "" with a staff id of "42" sends
            // "42". If staff is null too, the view's empty id is sent as it is.
            edit.id = TextUtils.isEmpty(id) && staff != null ? staff.getId() : id;
            edit.name = name;
            edit.post = view.getJobTitle();
            edit.mobile = phone;
            edit.email = email;
            request = edit;
        } else {
            ReceptionistAddRequest add = new ReceptionistAddRequest();
            add.name = name;
            add.post = view.getJobTitle();
            add.mobile = phone;
            add.email = email;
            request = add;
        }
        // Each save overwrites saveCall, so detachView cancels only the most recent request.
        saveCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onSaveSuccess();
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Developer-level failures run the base class handling first and then reach the
                // view through the same path as ordinary failures.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onSaveError(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (saveCall != null) {
            saveCall.cancel();
        }
        view = null;
    }
}
