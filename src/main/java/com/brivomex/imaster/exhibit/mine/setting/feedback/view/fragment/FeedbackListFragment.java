/*
 * Shows earlier feedback as a paged list with pull-to-refresh, load-more on scroll and a loading,
 * empty or error state view. A PagedListPresenter fetches pages using the pageIndex counter and
 * reports back through the PagedListView callbacks, which replace or append adapter data and
 * advance the counter. A broadcast with action com.feedback.submit, which the submit page sends
 * after a successful post, reloads from page 1. Setup runs in onActivityCreated after onCreateView
 * has bound the views, and onDestroyView unbinds, cancels loading and unregisters the receiver.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.applog.p.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.mine.setting.feedback.adapter.FeedbackListAdapter;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;
import com.brivomex.imaster.exhibit.account.paging.PagedListPresenter;
import com.brivomex.imaster.exhibit.account.paging.PagedListView;
import com.brivomex.imaster.exhibit.account.paging.feedback.FeedbackListPresenter;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FeedbackListFragment extends BaseFragment2 implements PagedListView, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.srl_feedback_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_feedback_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_feedback_state_view)
    EFEmptyView mEmptyView;

    private PagedListPresenter presenter;
    /**
     * Holds the next page to request, starting at 1. Each successful load increments it: once page
     * 1 arrives it is 2, so the next scroll-triggered load asks for page 2. Refresh, retry and the
     * submit broadcast reset it to 1.
     */
    private int pageIndex;
    private FeedbackListAdapter adapter;
    private List<FeedbackResponse> data;
    private Unbinder unbinder;
    private BroadcastReceiver submitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than the submit action is ignored. The submit action restarts
            // paging at page 1 so newly submitted feedback appears.
            if (intent == null || !TextUtils.equals(intent.getAction(), "com.feedback.submit")) {
                return;
            }

            // 更新列表数据
            pageIndex = 1;
            presenter.loadPage(pageIndex);
        }
    };

    @Override
    public void initData() {

    }

    private void showError(String message) {
        if (mEmptyView == null) {
            return;
        }

        mEmptyView.showError(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                // Retry does nothing when ClickUtils.checkNetwork fails. Otherwise it shows the
                // loading state and requests page 1 again.
                if (!ClickUtils.checkNetwork(mContext)) {
                    return;
                }

                showLoading();
                pageIndex = 1;
                presenter.loadPage(pageIndex);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner is stopped at once, since no load is made that
                // would end it.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    mRefreshView.setRefreshing(false);
                    return;
                }

                pageIndex = 1;
                // onLoadMoreRequested loads whatever pageIndex holds, so after the reset to 1 this
                // call fetches the first page again.
                onLoadMoreRequested();
            }
        });
    }

    private void initList() {
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        BroadcastHelper.getInstance().register(mContext, submitReceiver, "com.feedback.submit");
        presenter = new FeedbackListPresenter(this, 1);
        pageIndex = 1;
        // The first page is requested before the data list and the adapter below are created.
        presenter.loadPage(pageIndex);
        data = new ArrayList<>();
        adapter = new FeedbackListAdapter(data);
        LinearLayoutManager emphasisLinearLayoutManager = new LinearLayoutManager(mContext);
        emphasisLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(emphasisLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        // Binding load-more to mRecyclerView makes scrolling near the end call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Hides the list until a callback switches to content, empty or error.
        showLoading();
    }

    private void hideRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean cache, boolean hasMore, Collection data) {
        // Each presenter callback first drops its result when FragmentStateUtils.isInvalid reports
        // this fragment invalid.
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        hideRefreshing();
        if (adapter == null) {
            return;
        }

        // setNewData replaces the whole list, so a refresh or the submit broadcast discards pages
        // that were appended earlier.
        adapter.setNewData((List) data);
        pageIndex++;
        showContent();
        // hasMore decides whether load-more stays armed or is ended, in which case no more pages
        // are requested by scrolling.
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    private void showContent() {
        mEmptyView.hide();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMore, Collection data) {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // Unlike the first-page callback, this one leaves the refresh indicator and the visible
        // views alone and only appends.
        pageIndex++;
        adapter.addData(data);
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean cache) {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        hideRefreshing();
        showEmpty();
    }

    private void showLoading() {
        mEmptyView.showLoading();
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mEmptyView.showEmpty();
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadPage(pageIndex);
    }

    @Override
    public void onLoadDataFailed(boolean cache, int pageIndex, boolean firstPage, String msg) {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        // A failure on a later page only marks load-more as failed. Only a first-page failure resets the
        // refresh state or shows an error.
        if (!firstPage) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            return;
        }

        hideRefreshing();
        // 如果有数据，就不显示异常重试
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            // A toast reports the message while the items already loaded stay on screen.
            showToast(msg);
            return;
        }

        // With no items to show, the state view displays the error together with a retry action.
        showError(msg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initList runs first because it creates the presenter that the refresh path calls through
        // onLoadMoreRequested.
        initList();
        initRefreshLayout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            // Asks the presenter to cancel any loading in progress once the view is destroyed.
            presenter.cancelLoading();
        }

        BroadcastHelper.getInstance().unregister(submitReceiver);
    }
}
