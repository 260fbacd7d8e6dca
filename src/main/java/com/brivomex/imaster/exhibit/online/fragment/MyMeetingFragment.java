/*
 * Shows the user's meetings in a paged vertical list, fetched through MyMeetingPresenter, which
 * reports results back through the MeetingTypeListView callbacks. onActivityCreated wires up the
 * recycler, the adapter and the event bus, then requests the current page. The presenter answers
 * with a first-page, load-more, empty or failure callback, and each non-cached success moves the
 * shared page counter forward. Scrolling to the end, the empty view's retry and bus events 16 or
 * 17 all lead back to requestData; the bus events go through refreshData, which first resets the
 * counter to 1.
 */
package com.brivomex.imaster.exhibit.online.fragment;

import android.content.Intent;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMeetingFragment extends BaseFragment3 implements BaseQuickAdapter.RequestLoadMoreListener, MeetingTypeListView, ScrollableContainer {
    @BindView(R.id.rv_my_meeting_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    private Unbinder unbinder;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    /**
     * Page to request next. It starts at 1 and rises by one after each non-cached success. Only
     * refreshData resets it, so a failed request leaves it unchanged and a retry asks for the same
     * page.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private MeetingTypeListPresenter presenter;

    OnlineMeetingAdpter adapter;
    /**
     * Filter lists passed to the presenter; requestData rebuilds both on every call.
     */
    private List<Integer> statuses= new ArrayList<>();
    private List<String> states= new ArrayList<>();
    private List<MyMeetingDataResponse> data = new ArrayList<>();

    @Override
    public void initData() {

    }

    /**
     * Ignores null or empty text and does nothing once the fragment is detached, so a late
     * callback cannot toast for a fragment that has gone.
     */
    private void showToastIfAttached(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!isDetached()) {
            showToast(msg);
        }
    }

    private void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.a();
        }
    }

    /**
     * Must run after initRecycler and before requestData, because every load callback reads
     * adapter. Passing mRecyclerView lets the adapter call onLoadMoreRequested when the list is
     * scrolled to its end.
     */
    private void initAdapter() {
        adapter = new OnlineMeetingAdpter(getActivity(), data);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // A child click logs an analytics event with the row's meeting id, then opens
        // MeetingDetailsActivity with that row's txNumber and share set to "0". The row is read
        // from the adapter's current data by position.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            AppLogHelper.getInstance().trackEventWithParam("meetingList_meetingDetails_click", "meeting_id", String.valueOf(((MyMeetingDataResponse) adapter.getData().get(position)).getId()));
            Intent intent = new Intent(getActivity(), MeetingDetailsActivity.class);
            intent.putExtra("txNumber" , ((MyMeetingDataResponse) adapter.getData().get(position)).getTxNumber());
            intent.putExtra("txNumber" , ((MyMeetingDataResponse) adapter.getData().get(position)).getTxNumber());
            intent.putExtra("share" , "0");
            startActivity(intent);
        });
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initRegisterBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meeting, container, false);
        // Binding fills mRecyclerView, mEmptyView and mNetWorkUnused, which every later step uses.
        // The presenter gets this fragment as its view, so its results arrive in the callbacks
        // below.
        unbinder = ButterKnife.bind(this, view);
        presenter = new MyMeetingPresenter(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bus is registered before any request so refresh events are caught. The layout
        // manager is set before the adapter, and the adapter exists before the first request can
        // call back.
        initRegisterBus();
        initRecycler();
        initAdapter();
        requestData();

    }

    private void requestData(){
        // Both are fields, so they are cleared first; otherwise each call would append another 1,
        // 2 and another PENDING, APPROVE.
        states.clear();
        statuses.clear();
        statuses.add(1);
        statuses.add(2);
        states.add("PENDING");
        states.add("APPROVE");
        presenter.loadMeetingTypes(page, statuses,states) ;
    }

    /**
     * Runs on the main thread. Only getmFrom() values 16 and 17 reload from page 1; every other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(MessageEvent messageEvent) {
        LogUtils.b("lyl collectEvent : " + JsonUtils.a(messageEvent));
        switch (messageEvent.getmFrom()) {
            case 16:
            case 17:
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    public View getOtherView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops bus events from reaching a fragment that has no views. unbind then
        // nulls the bound views, which is why mEmptyView is null-checked elsewhere.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String errorMsg) {
       org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        if (isCache) {
            return;
        }
        // First-page failure: if CollectionUtils.b holds for the current rows, the empty view gets
        // a retry handler, gated by ClickUtils.f, that requests the same page again. Otherwise the
        // error text is toasted, or mNetWorkUnused when that text is empty. A later-page failure
        // re-enables end clicks and calls loadMoreFail.
        if (isFirstPage) {
            if (CollectionUtils.b(adapter.getData())) {
                if (mEmptyView != null) {
                    mEmptyView.a(v -> {
                        if (!ClickUtils.f(mContext)) {
                            return;
                        }
                        mEmptyView.b();
                        onLoadMoreRequested();
                    });
                }
            } else {
                showToastIfAttached(TextUtils.isEmpty(errorMsg) ? mNetWorkUnused : errorMsg);
            }
        } else {
            adapter.enableLoadMoreEndClick(true);
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        if (isCache) {
            return;
        }
        if (mEmptyView != null) {
            mEmptyView.d();
        }

    }

    /**
     * Replaces all rows with the first page. page advances only when isCache is false, and an end
     * footer is added when hasMore is false.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection list) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        // Old end footers are removed before setNewData replaces the rows, so a reload never shows
        // two footers.
        adapter.removeAllFooterView();
        hiddenEmptyView();
        adapter.notifyDataSetChanged();
        CollectionUtils.a(list);
        adapter.setNewData((List)list);
        // A cached page stops load-more and leaves page as it is, so the next request asks for the
        // same page. A network page stops load-more and adds one end footer when hasMore is false,
        // or completes load-more when it is true; in both cases page rises, for example from 1 to
        // 2.
        if (isCache) {
            adapter.loadMoreEnd(true);
        } else {
            if (!hasMore) {
                adapter.loadMoreEnd(true);
                adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));

            } else {
                adapter.loadMoreComplete();
            }
            page++;
        }
        LogUtils.b("adapater====>"+adapter.getData().size());
    }

    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMore, Collection list) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        hiddenEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        adapter.removeAllFooterView();
        // When CollectionUtils.b holds for the new page, load-more ends, an end footer is added
        // and page stays put. Otherwise the rows are appended and page rises, for example from 2
        // to 3.
        if (CollectionUtils.b(list)) {
            adapter.loadMoreEnd(true);
            adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            return;
        }
        CollectionUtils.a(list);
        adapter.addData(list);
        adapter.loadMoreComplete();
        ++page;
    }

    @Override
    public void onLoadMoreRequested() {
        requestData();
    }

    /**
     * Resets page and the backing list before requesting, so the presenter is asked for page 1.
     */
    public void refreshData() {
        page = 1;
        if (data != null) {
            data.clear();
        }
        onLoadMoreRequested();
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
