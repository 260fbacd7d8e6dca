/*
 * Lists personnel state records for one status in a paged vertical list, fetched through
 * PersonnelStatePresenter, which reports back through the MeetingSearchResultView callbacks. The
 * status id comes from the host activity's intent. After setup, requestData sends the current
 * page, that status and the fixed filters "1" and "APPROVE". Non-cached successes advance the page
 * counter. Scrolling to the end, the empty view's retry and bus event 18 all request again; the
 * bus event goes through refreshData, which first restarts at page 1.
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

public class StatusFragment extends BaseFragment3 implements BaseQuickAdapter.RequestLoadMoreListener, MeetingSearchResultView, ScrollableContainer {
    @BindView(R.id.rv_my_meeting_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    private Unbinder unbinder;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    /**
     * Page to request next: 1 at start and after refreshData, and one higher after each non-cached
     * success.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;

    private StatusAdapter adapter;
    List<PersonnelStateResponse.ListBean> data = new ArrayList<>();
    private MeetingSearchPresenter presenter;
    /**
     * Filled from the intent by readStatusFromIntent, and sent with every request.
     */
    public int status;

    @Override
    public void initData() {

    }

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

    private void initAdapter() {
        adapter = new StatusAdapter(getActivity(), data ,"status");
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


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meeting, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created here with this fragment as its view; it is typed as
        // MeetingSearchPresenter, so requests go through searchMeetings.
        presenter = new PersonnelStatePresenter(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRegisterBus();
        // Must precede requestData, which sends status. It reads the host activity's intent, so it
        // needs the fragment to be attached at this point.
        readStatusFromIntent();
        initRecycler();
        initAdapter();
        requestData();

    }

    private void readStatusFromIntent() {
        Intent intent = getActivity().getIntent();
        // If the extra is absent, status becomes -1 and that value is what gets sent.
        status = intent.getIntExtra(MeetingDetailsActivity.EXTRA_MEETING_ID, -1);
    }

    /**
     * Only getmFrom() value 18 triggers a reload from page 1; every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(MessageEvent messageEvent) {
        LogUtils.b("lyl collectEvent : " + JsonUtils.a(messageEvent));
        switch (messageEvent.getmFrom()) {
            case 18:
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
        // unbind nulls the bound views, which is why mEmptyView is null-checked in the callbacks.
        unbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String errorMsg) {
       EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        if (isCache) {
            return;
        }
        // First-page failure: if CollectionUtils.b holds for the current rows, the empty view gets
        // a retry handler for the same page. Otherwise a toast shows the error text, or
        // mNetWorkUnused when that text is empty. A later-page failure calls loadMoreFail.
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
        EventBus.getDefault().post(new MessageEvent(2));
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
     * Replaces all rows and removes old footers. page advances only when isCache is false, and an
     * end footer is added when hasMore is false.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection list) {
        EventBus.getDefault().post(new MessageEvent(2));

        adapter.removeAllFooterView();
        hiddenEmptyView();
        adapter.notifyDataSetChanged();
        CollectionUtils.a(list);
        adapter.setNewData((List)list);
        // A cached page stops load-more without moving page. A network page adds an end footer
        // when hasMore is false, or completes load-more when it is true, and then page rises, for
        // example from 1 to 2.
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
    }

    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMore, Collection list) {
        EventBus.getDefault().post(new MessageEvent(2));
        hiddenEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        adapter.removeAllFooterView();
        // When CollectionUtils.b holds for the new page, load-more ends with a footer and page
        // stays put. Otherwise the rows are appended and page rises, for example from 2 to 3.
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

    public void requestData() {
        // Every request sends the current page and status with the same two fixed filter values.
        presenter.searchMeetings(page, status, "1", "APPROVE");
    }

    /**
     * Resets page and the backing list before requesting, so page 1 is asked for.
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
