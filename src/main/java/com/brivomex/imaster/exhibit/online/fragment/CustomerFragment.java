/*
 * Shows the customer list as checkable rows for picking meeting participants, with users passed in
 * by the launching activity pre-checked. onCreateView binds the views and creates the presenter.
 * onActivityCreated reads the passed-in users, sets up the list, asks the presenter for customers
 * and attaches the adapter. The presenter answers through showCustomers, which builds the rows and
 * collects passed-in users that match no customer. getSelectedParticipants returns the checked
 * rows plus those extra users, and the logged-in user is never pre-checked or added as an extra.
 */
package com.brivomex.imaster.exhibit.online.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.BaseFragment3;
import com.brivomex.imaster.exhibit.contract.CustomerListView;
import com.brivomex.imaster.exhibit.contract.CustomerListPresenter;
import com.brivomex.imaster.exhibit.presenter2.CustomerListPresenterImpl;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.MeetingArrayListEntity;
import com.brivomex.imaster.exhibit.model.response.CustomerResponse;
import com.brivomex.imaster.exhibit.online.adapater.ParticipantsAdapter;
import com.brivomex.imaster.exhibit.online.view.CreateMeetingActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragment extends BaseFragment3 implements CustomerListView {
    @BindView(R.id.rv_my_meeting_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    private LinearLayoutManager layoutManager;
    private ParticipantsAdapter adapter;
    private CustomerListPresenter presenter;
    private Unbinder unbinder;
    /**
     * Rows shown by the adapter, which is given this same list, so changes here appear after
     * notifyDataSetChanged; each row's selected flag tracks its checkbox.
     */
    private List<MeetingArrayListEntity> participants = new ArrayList<>();
    /**
     * Passed-in users that match no customer row; cleared on each showCustomers call and appended
     * to the result of getSelectedParticipants.
     */
    private List<MeetingArrayListEntity> candidates = new ArrayList<>();
    /**
     * Reused result list: each getSelectedParticipants call clears and refills it, so a list
     * returned earlier changes too.
     */
    private List<MeetingArrayListEntity> selectedList = new ArrayList<>();
    /**
     * Users handed over by the launching activity under CreateMeetingActivity.LIST_DATA_KEY;
     * showCustomers compares every customer against it.
     */
    List<MeetingArrayListEntity> intentList;

    @Override
    public void initData() {
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapter() {
        adapter = new ParticipantsAdapter(getActivity(), participants, "customer", null);
        mRecyclerView.setAdapter(adapter);
        // Copies the checkbox state into the row's selected flag, the only place a manual choice
        // is recorded; clicks on other child views leave the rows unchanged.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CheckBox choose_ck = view.findViewById(R.id.choose_ck);
            if (view.getId() == R.id.choose_ck) {
                if (choose_ck.isChecked()) {
                    participants.get(position).setSelected(true);
                } else {
                    participants.get(position).setSelected(false);
                }
            }
        });
    }

    private void requestData() {
        presenter.loadCustomers();
    }

    @SuppressWarnings("unchecked")
    private void loadIntentData() {
        intentList = (List<MeetingArrayListEntity>) getActivity().getIntent().getSerializableExtra(CreateMeetingActivity.LIST_DATA_KEY);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The passed-in users are read before the request because showCustomers compares against
        // them; showCustomers also calls adapter, which exists only after initAdapter has run.
        loadIntentData();
        initRecycler();
        requestData();
        initAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meeting, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new CustomerListPresenterImpl(this);
        return view;
    }

    /**
     * Builds the answer from the selected flags at call time: the checked rows in list order, then
     * the extra users from candidates.
     */
    public List<MeetingArrayListEntity> getSelectedParticipants() {
        selectedList.clear();
        for (int i = 0; i < participants.size(); i++) {
            if (participants.get(i).isSelected()) {
                selectedList.add(participants.get(i));
            }
        }
        //把不在客户列表中的已选用户也加入返回结果
        selectedList.addAll(candidates);
        return selectedList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showCustomers(List<CustomerResponse> customers) {
        // candidates is emptied and rebuilt on each call, while new rows are appended to
        // participants.
        candidates.clear();
        if (customers.size() > 0) {
            for (int i = 0; i < customers.size(); i++) {
                MeetingArrayListEntity meetingArrayListEntity = new MeetingArrayListEntity();
                meetingArrayListEntity.setId(customers.get(i).getExhibitionUserId());
                meetingArrayListEntity.setCompanyName(customers.get(i).getCorporateName());
                meetingArrayListEntity.setPhotoUrl(customers.get(i).getHeadImage());
                meetingArrayListEntity.setPeopleName(customers.get(i).getName());
                // Each passed-in user either marks this row checked (same id, unless it is the
                // logged-in user) or becomes a candidate (different id, not already in candidates
                // by contains, not the logged-in user). Example: customers A and B with passed-in
                // users A, X and the logged-in user. Row A is checked and X is added. For B, A is
                // added too, but the sweep below removes it because row A exists, which leaves
                // candidates as X.
                for (int j = 0; j < intentList.size(); j++) {
                    if (TextUtils.equals(intentList.get(j).getId(), customers.get(i).getExhibitionUserId())) {
                        if (!TextUtils.equals(intentList.get(j).getId(), SharePreferHelper.getUserLoginID())) {
                            meetingArrayListEntity.setSelected(true);
                        }
                    } else {
                        if (!candidates.contains(intentList.get(j)) && !intentList.get(j).getId().equals(SharePreferHelper.getUserLoginID())) {
                            candidates.add(intentList.get(j));
                        }
                    }
                }
                participants.add(meetingArrayListEntity);
                // 从候选列表中去除已在客户列表中的用户
                for (int n = 0; n < participants.size(); n++) {
                    for (int j = 0; j < candidates.size(); j++) {
                        if (candidates.get(j).getId().equals(participants.get(n).getId())) {
                            candidates.remove(j);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // With no customers only the empty view changes; candidates has just been cleared, so
            // no passed-in users are returned as extras.
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        }

    }

    /**
     * Failures are ignored; the list and the empty view keep their state.
     */
    @Override
    public void showCustomerError(String msg) {

    }
}
