/*
 * Shows a paged list of meetings filtered to statuses 3 and 4 with DISAPPROVE excluded, and opens
 * meeting details when an item's child view is tapped. onActivityCreated registers with EventBus,
 * sets up the list and requests the first page. MyMeetingPresenter reports back through the
 * MeetingTypeListView callbacks, which post MessageEvent(2), fill the adapter and advance page.
 * Reaching the list end calls onLoadMoreRequested for the next page. refreshData restarts from
 * page 1 when a MessageEvent from 16 or 17 arrives. The RecyclerView is also handed to a
 * nested-scroll container.
 */
package com.brivomex.imaster.exhibit.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.brivomex.imaster.exhibit.contract.MeetingTypeListPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingTypeListView;
import com.brivomex.imaster.exhibit.presenter2.MyMeetingPresenter;
import com.brivomex.imaster.exhibit.model.response.MyMeetingDataResponse;
import com.brivomex.imaster.exhibit.online.adapater.OnlineMeetingAdpter;
import com.brivomex.imaster.exhibit.online.view.MeetingDetailsActivity;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryMeetingFragment extends BaseFragment3 implements BaseQuickAdapter.RequestLoadMoreListener, MeetingTypeListView, ScrollableContainer {

    @BindView(R.id.rv_my_meeting_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    /**
     * Fallback toast text for a first-page failure that has no message of its own.
     */
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    private LinearLayoutManager layoutManager;
    OnlineMeetingAdpter adapter;
    /**
     * Next page number to request; starts at 1 and rises only after a successful network load, so
     * a failed page is requested again.
     */
    private int page = 1;
    /**
     * Status and filter lists are cleared and refilled before each request, so they always hold 3,
     * 4 and DISAPPROVE when sent.
     */
    private List<Integer> statusList = new ArrayList<>();
    private List<String> filterList = new ArrayList<>();
    private MeetingTypeListPresenter presenter;
    private Unbinder unbinder;

    /**
     * Initial data list handed to the adapter; refreshData empties it.
     */
    private List<MyMeetingDataResponse> meetings = new ArrayList<>();

    @Override
    public void initData() {
    }

    /**
     * Skips empty messages and messages that arrive after the fragment is detached.
     */
    private void showToastMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!isDetached()) {
            showToast(message);
        }
    }

    private void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    private void initAdapter() {
        adapter = new OnlineMeetingAdpter(getActivity(), meetings);
        adapter.openLoadAnimation();
        // Load-more is switched on with this fragment as listener, so reaching the end calls
        // onLoadMoreRequested.
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Logs a tracking event with the meeting id, then opens MeetingDetailsActivity with the
        // meeting's txNumber and share set to 0.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            AppLogHelper.getInstance().trackEventWithParam("meetingList_meetingDetails_click", "meeting_id", String.valueOf(((MyMeetingDataResponse) adapter.getData().get(position)).getId()));
            Intent intent = new Intent(getActivity(), MeetingDetailsActivity.class);
            intent.putExtra("txNumber", ((MyMeetingDataResponse) adapter.getData().get(position)).getTxNumber());
            intent.putExtra("txNumber", ((MyMeetingDataResponse) adapter.getData().get(position)).getTxNumber());
            intent.putExtra("share", "0");
            startActivity(intent);
        });
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Paired with the unregister call in onDestroyView.
     */
    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bus is registered and the adapter built before the first request, so the result
        // callbacks and events find both ready.
        initRegisterBus();
        initRecycler();
        initAdapter();
        loadMeetings();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meeting, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new MyMeetingPresenter(this);
        return view;
    }

    /**
     * Sends the current value of page, so this one method serves the first load, load-more, retry
     * and refresh.
     */
    private void loadMeetings() {
        filterList.clear();
        statusList.clear();
        statusList.add(3);
        statusList.add(4);
        filterList.add("DISAPPROVE");
        presenter.loadMeetingTypesFiltered(page, statusList, filterList, true);
    }

    /**
     * Runs on the main thread; events from 16 or 17 reload the list from page 1, and all other
     * events are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(MessageEvent event) {
        LogUtils.log("lyl collectEvent : " + JsonUtils.toJson(event));
        if (event.getmFrom() == 16 || event.getmFrom() == 17) {
            refreshData();
        }
    }

    @Override
    public View getOtherView() {
        return null;
    }

    /**
     * Gives the nested-scroll container the recycler view; getOtherView supplies no view.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Unregisters from the bus joined in onActivityCreated and releases the view bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(HistoryMeetingFragment.this)) {
            return;
        }
        // A cache-load failure changes nothing here. Otherwise the outcome depends on the page and
        // shown data: a first page with no rows gets a retry view, a first page with rows gets a
        // toast, and a later page marks load-more failed so its footer can be clicked.
        if (!isCache) {
            if (isFirstPage) {
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    if (mEmptyView != null) {
                        // Clicks rejected by ClickUtils.isClickAllowed are ignored; a retry shows
                        // loading and repeats the request with the current page, which has not
                        // advanced since the failure.
                        mEmptyView.showError((View.OnClickListener) view -> {
                            if (!ClickUtils.isClickAllowed(mContext)) {
                                return;
                            }
                            mEmptyView.showLoading();
                            onLoadMoreRequested();
                        });
                    }
                } else {
                    showToastMessage(TextUtils.isEmpty(message) ? mNetWorkUnused : message);
                }
            } else {
                // A later-page failure marks load-more failed and lets its footer be clicked to
                // try again.
                adapter.enableLoadMoreEndClick(true);
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(HistoryMeetingFragment.this)) {
            return;
        }

        // For a cache load, the rows on screen stay instead of the empty view.
        if (!isCache) {
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        // Each callback posts MessageEvent(2) before the validity check, so listeners are told
        // even when the fragment is no longer valid.
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(HistoryMeetingFragment.this)) {
            return;
        }
        // Footers and the empty view are cleared, and the rows are replaced with data.
        adapter.removeAllFooterView();
        hiddenEmptyView();
        adapter.notifyDataSetChanged();
        CollectionUtils.ensureNotNull(data);
        adapter.setNewData((List) data);
        // Only a network result advances page. Example: a network first page with more rows sets
        // page to 2, so the next load-more asks for page 2, while a cache result stops load-more
        // and leaves page unchanged.
        if (!isCache) {
            if (!hasMore) {
                // With no further pages, the load-more view is hidden and an end footer is added.
                adapter.loadMoreEnd(true);
                adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            } else {
                adapter.loadMoreComplete();
            }
            page++;
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        EventBus.getDefault().post(new MessageEvent(2));
        hiddenEmptyView();
        if (FragmentStateUtils.isInvalid(HistoryMeetingFragment.this)) {
            return;
        }
        adapter.removeAllFooterView();
        // An empty later page ends paging and adds the end footer; otherwise the rows are appended
        // and page advances, for example from 2 to 3.
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd(true);
            adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
        } else {
            CollectionUtils.ensureNotNull(data);
            adapter.addData(data);
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadMeetings();
    }

    /**
     * Resets to page 1 and empties meetings before requesting, so the next first-page result
     * replaces the list.
     */
    public void refreshData() {
        page = 1;
        if (meetings != null){
            meetings.clear();
        }
        onLoadMoreRequested();
    }
}
