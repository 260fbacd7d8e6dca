/*
 * Loads the exhibitor's staff list and unbinds staff members over the network, forwarding each
 * outcome to the attached StaffListView2. Each kind of request keeps its own call field, so
 * detachView can cancel both. Every callback checks the view first, because a response can arrive
 * after detaching.
 */
package com.brivomex.imaster.exhibit.module.staff.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.EmployeeListRequest;
import com.brivomex.imaster.exhibit.model.request.EmployeeUnbindRequest;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.module.staff.StaffListView2;
import com.brivomex.imaster.exhibit.module.staff.StaffPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StaffPresenterImpl implements StaffPresenter {

    private StaffListView2 view;
    private Call listCall;
    private Call unbindCall;

    public StaffPresenterImpl(StaffListView2 view) {
        this.view = view;
    }

    @Override
    public void loadStaffList() {
        // A second load replaces listCall without cancelling the first, so detaching cancels only
        // the newest list request.
        listCall = new BaseNewRequest<>(new EmployeeListRequest()).post(
                new EFDataCallback<List<EmployeeDetailData>>(EmployeeDetailData.class, true) {
                    @Override
                    public void onDataSuccess(List<EmployeeDetailData> data) {
                        if (view != null) {
                            // A null list is passed on as an empty list, so the view never
                            // receives null.
                            view.onEmployeesLoaded(data == null ? new ArrayList<>() : data);
                        }
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        // Developer-level failures run the base handling and are then reported
                        // like any other failure.
                        super.onDevFailed(msg);
                        onFailed(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (view != null) {
                            view.onNetError(msg);
                        }
                    }
                });
    }

    @Override
    public void unbindStaff(String id, String userAccountId) {
        EmployeeUnbindRequest request = new EmployeeUnbindRequest();
        request.id = id;
        request.userAccountId = userAccountId;
        unbindCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onUnbindSuccess();
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onUnbindFailed(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Cancelling both pending calls and clearing the view keeps late responses away from a
        // closed screen.
        if (listCall != null) listCall.cancel();
        if (unbindCall != null) unbindCall.cancel();
        view = null;
    }
}
