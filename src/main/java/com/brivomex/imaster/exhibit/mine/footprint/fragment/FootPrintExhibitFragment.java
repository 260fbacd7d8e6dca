/*
 * Shows a paged vertical list of exhibits in the footprint section and opens an exhibit's detail
 * page when it is tapped, unless it is deleted or disabled. initView creates the presenter and
 * binds the RecyclerView. initNewLogic then builds the layout manager and the adapter before it
 * asks for page 1, so the adapter exists before any result comes back. The presenter reports
 * through the ExhibitListView callbacks. These fill the shared exhibits list, move the adapter's
 * load-more footer between complete, end and fail, and advance the page counter. Scrolling to the
 * end calls onLoadMoreRequested, which asks for the counter's current page.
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
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitSessionAdapter;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.presenter.footprint.ExhibitListPresenter;
import com.brivomex.imaster.exhibit.presenter.footprint.ExhibitListView;
import com.brivomex.imaster.exhibit.presenter.footprint.impl.ExhibitListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
//我的-足迹-展品
public class FootPrintExhibitFragment extends BaseFragment implements ExhibitListView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_mine_collection_exhibit)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private ExhibitListPresenter presenter;
    private BaseQuickAdapter adapter;
    /**
     * The adapter is built on this list; the first-page callback clears and refills it in place
     * and then notifies the adapter.
     */
    private List<HomeRecommendExhibit> exhibits = new ArrayList<>();
    /**
     * Next page to request: getData resets it to 1, and each successful network page raises it by
     * one. After the first load it is 2, so the first load-more asks for page 2 with pageSize 10.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView to clear mRecyclerView.
     */
    Unbinder unbinder;

    @Override
    public void initView(View view) {
        // Passes this fragment as the ExhibitListView that receives the load results.
        presenter = new ExhibitListPresenterImpl(this);
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only assigned in initView, so this relies on initView having run for this
        // view.
        unbinder.unbind();
    }

    @Override
    public void initNewLogic() {
        // initAdapter registers load-more on mRecyclerView, and the load results call adapter
        // methods, so getData must run last.
        initRecycler();
        initAdapter();
        getData();
    }


    /**
     * Full reload from page 1, shared by the first load, refreshData and the network-error retry.
     */
    private void getData() {
        showRefreshView();
        page = 1;
        presenter.loadExhibitList(page, pageSize);
    }


    private void initAdapter() {
        adapter = new ExhibitSessionAdapter(exhibits);
        adapter.openLoadAnimation();
        // Ties load-more to mRecyclerView, so reaching the list end calls onLoadMoreRequested on
        // this fragment.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Reads from the adapter's data, which also holds the pages that onLoadMoreDataSuccess
            // appended.
            HomeRecommendExhibit item = (HomeRecommendExhibit) adapter.getData().get(position);
            if (item != null) {
                // Deleted and disabled exhibits get the same toast and never open the detail page.
                if (item.getDeleted()) {
                    showToast("此展品已下架");
                    return;
                }
                if (!item.getEnabled()) {
                    showToast("此展品已下架");
                    return;
                }
                ExhibitDetailActivity.start(getContext(), item.getExhibitorId(), item.getProductId());
            }
        });
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_collection_exhibit;
    }

    /**
     * The list contents stay as they were; only the refresh indicator is closed and the no-data
     * view is shown.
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
        exhibits.clear();
        exhibits.addAll(data);
        adapter.notifyDataSetChanged();
        // When canLoadMore is false the footer is marked ended and stops asking for more pages;
        // otherwise it is reset for the next request.
        if (!canLoadMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Only network results advance the counter. A cached first page followed by a network
        // first page moves page from 1 to 2 once, not twice.
        if (!isFromCache) {
            page++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        // The end of the list is found only by an empty page; hasMorePage and pageIndex are not
        // read, and page stays unchanged here.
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
        // Failures that come from the cache only close the refresh indicator.
        closeRefreshView();
        if (!isFromCache) {
            // A failed first load shows the full-page error view; a failed page load only fails the footer
            if (isFirstLoad) {
                // Retry goes through getData, so it restarts from page 1.
                showNetErrorView(view -> getData());
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No increment here, because the previous success already advanced page.
        presenter.loadExhibitList(page, pageSize);
    }

    @Override
    public void refreshData() {
        getData();
    }
}
