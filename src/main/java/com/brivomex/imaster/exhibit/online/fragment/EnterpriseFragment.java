/*
 * Lists the users returned by the presenter's select-customers request as checkable rows,
 * pre-checking those passed in by the launching activity. onCreateView binds the views and creates
 * EnterpriseListPresenter. onActivityCreated reads the passed-in users, sets up the list, requests
 * data and attaches the adapter. showSelectCustomers rebuilds the rows. Checkbox clicks set each
 * row's selected flag, which getSelectedParticipants reads; passed-in users with no matching row
 * are not returned.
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
import com.brivomex.imaster.exhibit.contract.CustomerSelectPresenter;
import com.brivomex.imaster.exhibit.contract.CustomerSelectView;
import com.brivomex.imaster.exhibit.presenter2.EnterpriseListPresenter;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.MeetingArrayListEntity;
import com.brivomex.imaster.exhibit.model.response.CustomerResponse;
import com.brivomex.imaster.exhibit.online.adapater.ParticipantsAdapter;
import com.brivomex.imaster.exhibit.online.view.CreateMeetingActivity;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseFragment extends BaseFragment3 implements CustomerSelectView {
    @BindView(R.id.rv_my_meeting_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    private LinearLayoutManager layoutManager;
    private ParticipantsAdapter adapter;
    private CustomerSelectPresenter presenter;
    private Unbinder unbinder;
    /**
     * Rows shared with the adapter; refilled in place on each non-empty result.
     */
    private List<MeetingArrayListEntity> participants = new ArrayList<>();
    /**
     * Reused result list, cleared and refilled on every getSelectedParticipants call.
     */
    private List<MeetingArrayListEntity> selectedList = new ArrayList<>();
    /**
     * Users from the launching activity's intent extra; used only to pre-check matching rows.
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
        // Keeps each row's selected flag in step with its checkbox; clicks on other child views
        // change nothing.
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
        presenter.loadSelectCustomers();
    }

    @SuppressWarnings("unchecked")
    private void loadIntentData() {
        intentList = (List<MeetingArrayListEntity>) getActivity().getIntent().getSerializableExtra(CreateMeetingActivity.LIST_DATA_KEY);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // intentList must be loaded before the request, since showSelectCustomers reads it to
        // pre-check rows.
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
        presenter = new EnterpriseListPresenter(this);
        return view;
    }

    /**
     * Reads the selected flags at call time and returns the checked rows in display order; the
     * returned list is this fragment's field, so the next call overwrites it.
     */
    public List<MeetingArrayListEntity> getSelectedParticipants() {
        selectedList.clear();
        for (int i = 0; i < participants.size(); i++) {
            if (participants.get(i).isSelected()) {
                selectedList.add(participants.get(i));
            }
        }
        return selectedList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showSelectCustomers(List<CustomerResponse> customers) {
        // Earlier rows are cleared before appending, so repeated calls do not add the rows again.
        // An empty result only shows the empty view.
        if (customers.size() > 0) {
            participants.clear();
            for (int i = 0; i < customers.size(); i++) {
                MeetingArrayListEntity meetingArrayListEntity = new MeetingArrayListEntity();
                meetingArrayListEntity.setId(customers.get(i).getExhibitionUserId());
                meetingArrayListEntity.setCompanyName(customers.get(i).getCorporateName());
                meetingArrayListEntity.setPhotoUrl(customers.get(i).getHeadImage());
                meetingArrayListEntity.setPeopleName(customers.get(i).getName());
                // Example: passed-in users A and the logged-in user, with customers A, the
                // logged-in user and C. Row A is checked, while the logged-in user's row and C
                // start unchecked.
                for (int j = 0; j < intentList.size(); j++) {
                    if (TextUtils.equals(intentList.get(j).getId(), customers.get(i).getExhibitionUserId())) {
                        if (!TextUtils.equals(intentList.get(j).getId(), SharePreferHelper.getUserLoginID())) {
                            meetingArrayListEntity.setSelected(true);
                        }
                    }
                }
                participants.add(meetingArrayListEntity);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        }
    }

    /**
     * Failures are ignored; the rows and the empty view stay as they are.
     */
    @Override
    public void showSelectError(String msg) {

    }
}
