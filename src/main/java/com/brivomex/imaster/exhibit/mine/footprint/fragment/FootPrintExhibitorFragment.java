/*
 * Shows a paged vertical list of exhibitors in the footprint section and opens an exhibitor's page
 * when it is tapped, as long as it has an actor id. initView creates the presenter and binds the
 * RecyclerView. initNewLogic then sets up the layout manager and the adapter before it requests
 * page 1. The presenter answers through the ExhibitorListView callbacks. These refill the shared
 * exhibitors list, set the adapter's load-more footer to complete, end or fail, and advance the
 * page counter. Reaching the list end calls onLoadMoreRequested, which asks for the counter's
 * current page.
 */
package com.brivomex.imaster.exhibit.mine.footprint.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitorMineAdapter;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.presenter.footprint.ExhibitListPresenter;
import com.brivomex.imaster.exhibit.presenter.footprint.ExhibitorListView;
import com.brivomex.imaster.exhibit.presenter.footprint.impl.ExhibitListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
//我的-足迹-展商
public class FootPrintExhibitorFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorListView {

    @BindView(R.id.rv_mine_foot_exhibitor)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private ExhibitListPresenter presenter;
    private ExhibitorMineAdapter adapter;
    /**
     * Backing list for the adapter; the first-page callback clears and refills this same instance
     * before notifying.
     */
    private List<ExhibitorListData> exhibitors = new ArrayList<>();
    /**
     * getData resets this to 1, and every successful network page adds one. After the first page
     * it is 2, so the next load-more requests page 2 with pageSize 10.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Assigned in initView and released in onDestroyView, which nulls mRecyclerView.
     */
    Unbinder unbinder;

    @Override
    public void initView(View view) {
        // This fragment is handed over as the ExhibitorListView that gets the load results.
        presenter = new ExhibitListPresenterImpl(this);
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initView having set unbinder for this view.
        unbinder.unbind();
    }

    @Override
    public void initNewLogic() {
        // getData comes after initAdapter because every load callback uses the adapter.
        initRecycler();
        initAdapter();
        getData();
    }


    /**
     * Restarts from page 1; the first load, refreshData and the error retry all use it.
     */
    private void getData() {
        showRefreshView();
        page = 1;
        presenter.loadExhibitorList(page, pageSize);
    }


    private void initAdapter() {
        adapter = new ExhibitorMineAdapter(exhibitors);
        adapter.openLoadAnimation();
        // Makes scrolling to the end of mRecyclerView call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Items appended by load-more are in the adapter's data too, so any position maps to
            // the shown row.
            ExhibitorListData data = (ExhibitorListData) adapter.getData().get(position);
            if (data == null) {
                return;
            } else if (data.getActorId() == null) {
                return;
            }
            IntentUtils.intentToExhibitorByData(mContext, data);

        });
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_foot_exhibitor;
    }

    /**
     * Closes the refresh indicator and shows the no-data view; the current list is left as it is.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isFromCache) {
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isFromCache, boolean canLoadMore, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        exhibitors.clear();
        exhibitors.addAll(data);
        adapter.notifyDataSetChanged();
        // A false canLoadMore ends the footer; otherwise the footer is ready for the next page.
        if (!canLoadMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // A cached first page leaves page at 1, so only the network copy moves it to 2.
        if (!isFromCache) {
            page++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        // Only an empty page ends loading; hasMorePage is ignored, and page does not change in
        // that case.
        if (CollectionUtils.isNullOrEmpty(data)) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isFromCache, int pageIndex, boolean isFirstLoad, String msg) {
        closeRefreshView();
        // Cache failures do nothing beyond closing the refresh indicator.
        if (!isFromCache) {
            // A failed first load shows the full-page error view; a failed page load only fails the footer
            if (isFirstLoad) {
                // The error view's retry reloads from page 1 through getData.
                showNetErrorView(view -> getData());
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page already points past the last loaded page, so it is sent unchanged.
        presenter.loadExhibitorList(page, pageSize);
    }

    @Override
    public void refreshData() {
        getData();
    }
}
