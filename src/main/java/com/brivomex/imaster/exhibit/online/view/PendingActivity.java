/*
 * Lists a meeting's pending member requests page by page through a PendingPresenter and lets the
 * user approve or refuse each one. onCreate reads the meeting id, sets the status filter, wires
 * pull-to-refresh and load-more, and then requests page 1. The presenter answers through the
 * MeetingSearchView callbacks. A first-page success replaces the list, a load-more success appends
 * to it, and a failure either arms a retry or marks load-more failed. pageNumber is the shared
 * cursor for the next page to request. It advances after each successful non-cache load and resets
 * to 1 on refresh or after a decision succeeds.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.contract.MeetingOptionPresenter;
import com.brivomex.imaster.exhibit.contract.MeetingSearchView;
import com.brivomex.imaster.exhibit.presenter2.PendingPresenter;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.model.response.PendingResponse;
import com.brivomex.imaster.exhibit.online.adapater.PendingAdapter;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.superrtc.mediamanager.EMediaManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**待审核
 */
public class PendingActivity extends EFBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, MeetingSearchView {

    private LinearLayoutManager layoutManager;

    @BindView(R.id.srl_find_actor_refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    @BindView(R.id.rv_my_meeting_content)
    RecyclerView mRecyclerView;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    PendingAdapter adapter;
    /**
     * Next page to request, starting at 1.
     */
    private int pageNumber = 1;
    /**
     * Set to -1 when the extra is missing.
     */
    private int meetingId;
    /**
     * Assigned in onCreate only after the callbacks that use it are registered, so it must exist
     * before any refresh, load-more or button tap fires.
     */
    MeetingOptionPresenter presenter;
    /**
     * Filled by initView with "PENDING" and "DISAPPROVE" and sent with every page request.
     */
    ArrayList<String> statusFilters = new ArrayList<>();

    /**
     * Handed to the adapter at construction; onLoadFirstDataSuccess refills it but then gives the
     * adapter the presenter's collection through setNewData.
     */
    List<PendingResponse.ListBean> pendingList = new ArrayList<>();


    private void loadIntentExtras() {
        meetingId = getIntent().getIntExtra(MeetingDetailsActivity.EXTRA_MEETING_ID, -1);
    }

    private void initAdapter() {
        adapter = new PendingAdapter(this, pendingList, "pending");
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        // Load-more is tied to mRecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            //refusedOrAdopt
            switch (view.getId()) {
                case R.id.btn_ok:
                    AppLogHelper.getInstance().trackEventWithParam("memberReviewList_accept_click", "", "");
                    // Sends the tapped item's id from the adapter's current data with meetingId
                    // and the decision string; a successful result comes back through
                    // showSearchError.
                    presenter.saveMeetingOption(((PendingResponse.ListBean) adapter.getData().get(position)).getId(), meetingId, "APPROVE");
                    break;
                case R.id.btn_refused:
                    AppLogHelper.getInstance().trackEventWithParam("memberReviewList_refuse_click", "", "");
                    presenter.saveMeetingOption(((PendingResponse.ListBean) adapter.getData().get(position)).getId(), meetingId, "DISAPPROVE");
                    break;
            }
        });

    }

    /**
     * 手动刷新数据
     */
    private void startRefreshing() {
        if (mRefreshLayout != null) {
            // post queues the call on the view's message queue; the inner null check repeats the
            // guard when it actually runs.
            mRefreshLayout.post(() -> {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    private void initRefreshLayout() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //下拉刷新控件
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(),
                getResources().getColor(R.color.colorPrimaryDark));
        mRefreshLayout.setOnRefreshListener(() -> {
            // Only when com.shuyu.gsyvideoplayer.utils.g.b returns true does a refresh clear
            // LabelSelectorNew, reset to page 1 and refetch; otherwise the spinner stops and a
            // toast is shown.
            if (com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance())) {
                LabelSelectorNew.getInstance().clearAll();
                pageNumber = 1;
                presenter.saveMeetingOptions(pageNumber, meetingId, statusFilters);
            } else {
                mRefreshLayout.setRefreshing(false);
                ToastUtils.show(App.getInstance(), getString(R.string.toast_nouse));
            }
        });
    }

    private void initView() {
        AppLogHelper.getInstance().trackEventWithParam("memberReviewList_view", "", "");
        setupToolbar(getString(R.string.meeting_pending));
        // Requests are limited to these two statuses.
        statusFilters.add("PENDING");
        statusFilters.add("DISAPPROVE");
    }

    private void setupToolbar(String title) {
        initToolbar(com.hyphenate.easeui.R.drawable.back, title, true)
                .setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending);
        ButterKnife.bind(this);
        loadIntentExtras();
        initView();
        initRefreshLayout();
        initAdapter();
        // This only shows the spinner; the actual first request is the saveMeetingOptions call
        // below, made once presenter exists.
        startRefreshing();
        presenter = new PendingPresenter(this);
        presenter.saveMeetingOptions(pageNumber, meetingId, statusFilters);
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
        mRefreshLayout.setRefreshing(false);
        // A cache-load failure only stops the spinner. Otherwise the failure either arms the empty
        // view's retry, for the first page, or marks load-more as failed.
        if (!isCache) {
            if (isFirstPage) {
                // Retry calls onLoadMoreRequested, which asks for the unadvanced pageNumber, e.g.
                // page 1 again after a failed first load.
                mEmptyView.setOnRetryClickListener(view -> {
                    if (!ClickUtils.isValidClick(this)) {
                        return;
                    }
                    mEmptyView.showLoading();
                    onLoadMoreRequested();
                });
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        mRefreshLayout.setRefreshing(false);
        // The empty state is shown only for a non-cache load, so a cache load keeps the current
        // list visible.
        if (!isCache) {
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean isHadNext, Collection data) {
        mRefreshLayout.setRefreshing(false);
        // The list is emptied and the empty view hidden before the new page goes in.
        pendingList.clear();
        hiddenEmptyView();
        pendingList.addAll(data);
        CollectionUtils.isNotEmpty(data);
        adapter.setNewData((List<PendingResponse.ListBean>) data);
        // Stops load-more when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // With no next page, load-more is ended and a footer with bottom margin 4 is added.
        if (!isHadNext) {
            adapter.loadMoreEnd();
            adapter.addFooterView(new EFFooterLayout(EMediaManager.getContext()).setFooterMarginBottom(4));
        } else {
            adapter.loadMoreComplete();
        }
        // Only a non-cache first load advances the page, for example from 1 to 2 so the next
        // load-more asks for page 2. A cache load leaves pageNumber unchanged.
        if (!isCache) {
            pageNumber++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean isHadNext, Collection data) {
        mRefreshLayout.setRefreshing(false);
        hiddenEmptyView();
        // The old footer is removed first, so the end footer appears only once. An empty page
        // counts as the end and leaves pageNumber unchanged.
        adapter.removeAllFooterView();
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd();
            adapter.addFooterView(new EFFooterLayout(EMediaManager.getContext()).setFooterMarginBottom(4));
        } else {
            // A non-empty page is appended and the cursor moves on, e.g. after page 2 arrives
            // pageNumber becomes 3.
            adapter.addData(data);
            adapter.loadMoreComplete();
            pageNumber++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page pageNumber currently holds.
        presenter.saveMeetingOptions(pageNumber, meetingId, statusFilters);
    }

    @Override
    public void showSearchError(String result) {
        // A non-null result posts MessageEvent(18) on the default EventBus, shows a success toast
        // and reloads from page 1.
        if (result != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(18));
            showToast(getString(com.lzy.imagepicker.R.string.base_handle_success));
            pageNumber = 1;
            presenter.saveMeetingOptions(pageNumber, meetingId, statusFilters);
        }
    }

    @Override
    public void showSearchHint(String nonHint) {
        // Shows the presenter's message as a toast.
        showToast(nonHint);
    }
}
