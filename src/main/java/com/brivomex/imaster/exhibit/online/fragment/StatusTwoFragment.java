/*
 * Shows one meeting's paged list of personnel-state entries using the same flow as
 * StatusThreeFragment, but it requests the status argument "0". Views are bound in onCreateView,
 * and onActivityCreated registers on the EventBus, reads the meeting id, sets up the list and
 * sends the first request. pageIndex is the paging cursor, and successful network pages advance
 * it. Each callback posts MessageEvent(2) first. An event with getmFrom() 18 reloads from page 1.
 * Here, onLoadFirstDataSuccess updates the adapter without checking FragmentStateUtils.isInactive,
 * unlike the other callbacks.
 */
package com.brivomex.imaster.exhibit.online.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.BaseFragment3;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.contract.MeetingSearchPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingSearchResultView;
import com.brivomex.imaster.exhibit.presenter2.PersonnelStatePresenter;
import com.brivomex.imaster.exhibit.model.response.PersonnelStateResponse;
import com.brivomex.imaster.exhibit.online.adapater.StatusAdapter;
import com.brivomex.imaster.exhibit.online.view.MeetingDetailsActivity;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusTwoFragment extends BaseFragment3 implements BaseQuickAdapter.RequestLoadMoreListener, MeetingSearchResultView, ScrollableContainer {
    /**
     * Built in initAdapter over dataList; reaching the end of the list calls onLoadMoreRequested.
     */
    private StatusAdapter adapter;
    /**
     * 页数
     */
    private int pageIndex = 1;


    /**
     * Created in onCreateView, so loadPersonnelPage may only run after the view exists.
     */
    private MeetingSearchPresenter presenter;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    private LinearLayoutManager layoutManager;

    private Unbinder unbinder;
    /**
     * Taken from the activity intent; it defaults to -1 when the extra is absent and is sent as-is
     * with every request.
     */
    public int meetingId;

    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    @Override
    public void initData() {

    }

    @BindView(R.id.rv_my_meeting_content)
    RecyclerView mRecyclerView;
    List<PersonnelStateResponse.ListBean> dataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meeting, container, false);
        // Fills the @BindView and @BindString fields; onDestroyView releases the returned
        // Unbinder.
        unbinder = ButterKnife.bind(this, view);
        presenter = new PersonnelStatePresenter(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes first, so no bus event reaches refreshData after the views below are
        // set to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // meetingId must be set before the first request, and the adapter needs mRecyclerView with
        // its layout manager before loadPersonnelPage fills it.
        initRegisterBus();
        readMeetingId();
        initRecycler();
        initAdapter();
        loadPersonnelPage();
    }

    private void initAdapter() {
        adapter = new StatusAdapter(getActivity(), dataList, "status");
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 读取会议ID
     */
    private void readMeetingId() {
        meetingId = getActivity().getIntent().getIntExtra(MeetingDetailsActivity.EXTRA_MEETING_ID, -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(MessageEvent messageEvent) {
        LogUtils.d("dev collectEvent : " + JsonUtils.toJson(messageEvent));
        // Only source code 18 triggers a reload; every event is logged.
        if (messageEvent.getmFrom() == 18) {
            refreshData();
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    public void loadPersonnelPage() {
        // Sends the current pageIndex with the status argument "0". For example, after one
        // successful first load it asks for page 2.
        presenter.searchMeetings(pageIndex, meetingId, "0", null);
    }

    @Override
    public void onLoadMoreRequested() {
        loadPersonnelPage();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection data) {
        // Posted before any state check, so subscribers are told of every finished request.
        EventBus.getDefault().post(new MessageEvent(2));
        adapter.removeAllFooterView();
        hiddenEmptyView();
        adapter.notifyDataSetChanged();
        CollectionUtils.normalize(data);
        // The result replaces the adapter's contents instead of being appended.
        adapter.setNewData((List) data);
        // On a cache load, load-more is closed and pageIndex stays as it is. Otherwise, hasMorePage
        // false ends paging and adds the footer.
        if (!isCache) {
            if (!hasMorePage) {
                adapter.loadMoreEnd(true);
                adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            } else {
                adapter.loadMoreComplete();
            }
            // Example: a network first page with hasMorePage false ends paging, adds the footer
            // and still moves pageIndex from 1 to 2.
            pageIndex++;
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageindex, boolean hasMorePage, Collection data) {
        EventBus.getDefault().post(new MessageEvent(2));
        // This runs before the inactive check and relies on the null check in hiddenEmptyView
        // after unbinding.
        hiddenEmptyView();
        if (FragmentStateUtils.isInactive(this)) {
            return;
        }
        adapter.removeAllFooterView();
        // An empty page ends paging whatever hasMorePage says, and pageIndex stays the same.
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd(true);
            adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
        } else {
            CollectionUtils.normalize(data);
            adapter.addData(data);
            adapter.loadMoreComplete();
            pageIndex++;
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInactive(this)) {
            return;
        }
        // An empty result from a cache load leaves the current view untouched.
        if (!isCache) {
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String failMsg) {
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInactive(this)) {
            return;
        }
        // Failures of a cache load are ignored.
        if (!isCache) {
            if (isFirstPage) {
                // The full error view is shown only when the list is empty; otherwise a toast
                // keeps the existing rows visible.
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    if (mEmptyView != null) {
                        mEmptyView.showError(v -> {
                            // Offline taps do nothing. Otherwise, the tap shows loading and
                            // retries the same pageIndex, which a failure never advances.
                            if (!ClickUtils.isNetworkConnected(mContext)) {
                                return;
                            }
                            mEmptyView.showLoading();
                            onLoadMoreRequested();
                        });
                    }

                } else {
                    // Uses the bound string resource when failMsg is empty.
                    showToastIfAttached(TextUtils.isEmpty(failMsg) ? mNetWorkUnused : failMsg);
                }

            } else {
                adapter.enableLoadMoreEndClick(true);
                // A failed later page marks the load-more footer as failed and keeps it tappable.
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public View getOtherView() {
        // No second view is reported; getScrollableView exposes only mRecyclerView.
        return null;
    }

    /**
     * 隐藏空布局
     */
    private void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }


    private void showToastIfAttached(String msg) {
        // Empty messages are dropped, and nothing is shown once the fragment is detached.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!isDetached()) {
            showToast(msg);
        }
    }

    public void refreshData() {
        pageIndex = 1;
        if (dataList != null) {
            // The backing list is cleared first; the page-1 result then replaces the adapter data
            // through setNewData.
            dataList.clear();
        }
        onLoadMoreRequested();
    }
}
