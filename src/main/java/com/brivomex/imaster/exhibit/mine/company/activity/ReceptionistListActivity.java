/*
 * Shows the company's staff list, loads it through a presenter, and lets the user unbind one
 * member after confirming in a bottom dialog. onCreate binds the views, then setupViews wires the
 * toolbar, adapter and presenter, starts the first load and registers a receiver so that a
 * "com.receptionist.update" broadcast reloads the list. The presenter answers through
 * onEmployeesLoaded, onNetError, onUnbindSuccess and onUnbindFailed. selectedId and
 * selectedPosition carry the confirmed row from the dialog to the unbind callbacks.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;


import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.module.staff.StaffListView2;
import com.brivomex.imaster.exhibit.module.staff.StaffPresenter;
import com.brivomex.imaster.exhibit.module.staff.adapter.StaffListAdapter;
import com.brivomex.imaster.exhibit.module.staff.presenter.StaffPresenterImpl;
import com.brivomex.imaster.exhibit.utils.ExitHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.brivomex.imaster.exhibit.widget.dialog.BottomUnbindDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工管理中的接待人员列表
 */
@SuppressLint("NonConstantResourceId")
public class ReceptionistListActivity extends EFBaseActivity implements StaffListView2, StaffListAdapter.OnUnbindListener {

    @BindView(R.id.auto_ll_company_view)
    AutoLinearLayout exhibitDetailRoot;
    @BindView(R.id.ev_manage_exhibit_state_view)
    EFEmptyView mEmptyView;
    @BindString(R.string.employee_manage_title)
    String mTitleName;
    @BindView(R.id.rv_staff_list)
    SwipeRecyclerView rv_staff_list;
    private Unbinder unbinder;
    private StaffPresenter presenter;
    private StaffListAdapter adapter;
    /**
     * The adapter receives this list when it is built. onEmployeesLoaded clears and refills it,
     * and showUnbindDialog indexes it by adapter position, so its order must match the rows on
     * screen.
     */
    private List<EmployeeDetailData> employeeList = new ArrayList<>();
    /**
     * Set when an unbind is confirmed and compared with the signed-in user's subject id on
     * success. onUnbindFailed resets it to empty.
     */
    private String selectedId = "";
    /**
     * -1 until a row is confirmed in showUnbindDialog. It is read only by onUnbindSuccess.
     */
    private int selectedPosition = -1;
    UserInfoNew userInfo;

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for this action in setupViews, and it reloads only
            // when the action matches exactly.
            if (TextUtils.equals("com.receptionist.update", intent.getAction())) {
                loadData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_company);
        AppLogHelper.getInstance().trackEventWithParam("staffManagementList_view", "", "");
        // Binding must happen before setupViews, which uses the bound views and the bound
        // mTitleName string.
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unregistering stops broadcasts that arrive after destruction from calling loadData.
        BroadcastHelper.getInstance().unregister(updateReceiver);
        if (presenter != null) {
            presenter.detachView();
        }
    }


    private void setupViews() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitleName, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.p.a_2.onClick(view);
                finish();
            }
        });
        ToolbarMenuItem item = new ToolbarMenuItem();
        item.setIconRes(R.drawable.add_reception);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.p.a_2.onClick(v);
                ReceptionistEditActivity.startAdd(ReceptionistListActivity.this);
            }
        });
        addRightIcon(item);

        // The presenter has to exist before loadData below, because loadData calls
        // presenter.loadStaffList.
        presenter = new StaffPresenterImpl(this);
        rv_staff_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StaffListAdapter(this, employeeList);
        adapter.setHasStableIds(true);
        adapter.setOnUnbindListener(this);
        rv_staff_list.setAdapter(adapter);
        rv_staff_list.setHasFixedSize(true);
        rv_staff_list.setNestedScrollingEnabled(false);
        mEmptyView.showLoading();
        // Read once here. onUnbindSuccess uses it to tell whether the signed-in user removed their
        // own subject.
        userInfo = UserHelper.getInstance().getUserInfo();

        loadData();

        // Registered after the first load. Later edits elsewhere trigger a fresh loadData through
        // updateReceiver.
        BroadcastHelper.getInstance().register(this, updateReceiver,
                "com.receptionist.update");

    }

    /**
     * Results come back asynchronously through onEmployeesLoaded or onNetError, which replace the
     * loading view.
     */
    private void loadData() {

        showLoadingView();
        presenter.loadStaffList();
    }

    private void obtainIntent() {
        Intent intent = getIntent();
        boolean isSelect = intent.getBooleanExtra("isSelect", false);
    }

    @Override
    public void onUnbindFailed(String msg) {
        // Cleared so that a stale id is not compared on a later success.
        selectedId = "";
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onUnbindSuccess() {
        stopProgressDialog();
        // When the unbound id is the signed-in user's own subject, the flow hands off to
        // ExitHelper.onExit instead of editing the list. Otherwise the row at selectedPosition
        // recorded by the dialog is removed.
        if (selectedId.equals(userInfo.getSubjectId())) {
            new ExitHelper().onExit(this);
        } else {
            adapter.removeItem(selectedPosition);
        }
    }

    @Override
    public void onNetError(String message) {
        // The retry action on the error view runs the same loadData path again.
        showNetErrorView(view -> loadData());
    }

    @Override
    public void onEmployeesLoaded(List<EmployeeDetailData> employeeList) {
        hiddenEmptyView();
        // The list is cleared first, so an empty or null result shows the empty state with no
        // rows. A non-empty result refills the field so that positions used by showUnbindDialog
        // stay valid.
        this.employeeList.clear();
        if (CollectionUtils.isEmpty(employeeList)) {

            adapter.setData(this.employeeList);
            adapter.notifyDataSetChanged();
            mEmptyView.showEmpty();
        } else {

            this.employeeList.addAll(employeeList);
            mEmptyView.hide();
            adapter.setData(employeeList);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void showUnbindDialog(int position) {
        BottomUnbindDialog dialog = new BottomUnbindDialog(this);
        dialog.showBottomUnbindDialog(exhibitDetailRoot);
        dialog.setOnBottomUnbindDialogClick((view) -> {
            AppLogHelper.getInstance().trackEventWithParam("unbindStaff_confirmPop_ok", "", "");
            startProgressDialog(getResources().getString(R.string.dialog_loding));
            selectedId = employeeList.get(position).getId();
            selectedPosition = position;
            presenter.unbindStaff(employeeList.get(position).getId(), employeeList.get(position).getUserAccountId());
        });
        AppLogHelper.getInstance().trackEventWithParam("unbindStaff_confirmPop_cancel", "", "");
    }


}
