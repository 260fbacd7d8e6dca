/*
 * Lists the exhibitors the user exchanged contacts with, ten per page, and opens an exhibitor when
 * a row is tapped. initView creates the presenter, and initNewLogic builds the list and starts the
 * first load, so initView has to run first. The presenter answers through the ExhibitorPageView
 * callbacks. Those callbacks keep page pointing at the next page to request. A refresh or retry
 * resets page to 1 and replaces the rows.
 */
package com.brivomex.imaster.exhibit.mine.friend.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitorMineAdapter;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.presenter.exhibitor.ExhibitorPageView;
import com.brivomex.imaster.exhibit.presenter.exhibitor.impl.FriendActorListPresenter;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的-好友-展商: the exhibitors the user exchanged contacts with, paged; a row opens the exhibitor.
 */
public class FriendExhibitorFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorPageView {

    private RecyclerView recyclerView;
    private FriendActorListPresenter presenter;
    private ExhibitorMineAdapter adapter;
    private final List<ExhibitorListData> friends = new ArrayList<>();
    /** Next page to request: back to 1 on refresh, advanced after each page that arrived. */
    private int page = 1;
    /**
     * Sent with every request, first page and load-more alike.
     */
    private final int pageSize = 10;

    @Override
    public int layoutResId() {
        return R.layout.fragment_friend_exhibitor;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_friend_exhibitor);
        presenter = new FriendActorListPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initNewLogic() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ExhibitorMineAdapter(friends);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // The row is read from the adapter's data at click time; rows with no data or no actor
            // id do nothing.
            ExhibitorListData data = adapter.getData().get(position);
            if (data != null && data.getActorId() != null) {
                IntentUtils.intentToExhibitorByData(mContext, data);
            }
        });
        getData();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    private void getData() {
        showRefreshView();
        page = 1;
        presenter.loadPage(page, pageSize);
    }

    @Override
    public void refreshData() {
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page already holds the next page: 2 after a first load, n + 1 after page n arrived.
        presenter.loadPage(page, pageSize);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        friends.clear();
        // Unchecked use of the raw collection; the presenter must deliver ExhibitorListData items.
        friends.addAll(data);
        adapter.setNewData(friends);
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // The first page is in, so the next load-more asks for page 2.
        page = 2;
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        // An empty later page ends paging even if more pages were promised, and page stays where
        // it was.
        if (CollectionUtils.isNullOrEmpty(data)) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(data);
        // Example: page 3 arrived, so the next load-more asks for page 4.
        page = pageIndex + 1;
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        friends.clear();
        adapter.setNewData(friends);
        showNoneDataView();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
        closeRefreshView();
        if (isFirstPage) {
            // A failed first page shows the error view even when rows are already on screen; its
            // retry reloads from page 1.
            showNetErrorView(v -> getData());
        } else {
            adapter.loadMoreFail();
        }
    }
}
