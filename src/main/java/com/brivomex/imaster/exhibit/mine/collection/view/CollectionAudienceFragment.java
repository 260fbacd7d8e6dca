/*
 * Shows the user's collected audience entries as a paged vertical list, with load-more, an
 * empty-state layout and a network-error view. initNewLogic sets up the RecyclerView and adapter,
 * requests page 1 through the presenter, and registers a receiver that reloads from page 1 on
 * "com.collection.success". Results come back through the onLoad callbacks, which fill
 * audienceList, switch between the list and the empty layout, and move pageIndex forward.
 * onDestroyView unregisters the receiver and releases the view bindings.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.kotlin.adapter.AudienceMineAdapter;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.presenter.collection.CollectionListPresenter;
import com.brivomex.imaster.exhibit.presenter.collection.CollectionListView;
import com.brivomex.imaster.exhibit.presenter.collection.impl.CollectionListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.lzy.imagepicker.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CollectionAudienceFragment extends BaseFragment implements CollectionListView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(com.brivomex.imaster.baoli.R.id.collection_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    private AudienceMineAdapter adapter;
    private Unbinder unbinder;
    private CollectionListPresenter presenter;
    /**
     * This is the page to request next. getData resets it to 1, and it grows by 1 after each
     * non-cache first-page success or each non-empty extra page.
     */
    private int pageIndex = 1;
    /**
     * The list handed to the adapter; onLoadFirstDataSuccess clears and refills it.
     */
    private List<AudienceListData> audienceList = new ArrayList<>();

    @Override
    public int layoutResId() {
        return com.brivomex.imaster.baoli.R.layout.activity_visitor_collection;
    }

    @Override
    public void initView(View rootView) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // The fragment passes itself to the presenter as its CollectionListView.
        presenter = new CollectionListPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNewLogic() {
        // The recycler and adapter are set up before getData because the load callbacks call into
        // the adapter.
        initRecycler();
        initAdapter();
        getData();
        // The receiver is registered here and unregistered in onDestroyView, so it lives as long
        // as the view.
        BroadcastHelper.getInstance().register(mContext, collectionReceiver, "com.collection.success");
    }

    private void getData() {
        // Every full reload starts at page 1 with the refresh indicator showing. The failure,
        // first-success and empty callbacks close the indicator; onLoadMoreDataSuccess does not.
        showRefreshView();
        pageIndex = 1;
        presenter.loadAudienceCollection(pageIndex);
    }

    private void initAdapter() {
        adapter = new AudienceMineAdapter(audienceList);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps do nothing unless the current user is an audience user; otherwise the tapped
            // entry's id opens the visitor detail screen.
            if (!UserHelper.getInstance().isAudience()){
                return;
            }
            AudienceListData audienceListData = adapter.getData().get(position);
            if(audienceListData!=null){
                IntentUtils.intentToVisitorDetail(getActivity(),audienceListData.getId());
            }
        });
    }


    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.getInstance().unregister(collectionReceiver);
        // After this call mRecyclerView and llNoneDataRoot are null.
        unbinder.unbind();
    }


    /**
     * 刷新列表
     */
    @Override
    public void refreshData() {
        getData();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean isFirstPage, String desc) {
        closeRefreshView();
        // A failed cache load only closes the refresh indicator, and the list and empty view stay
        // as they were.
        if (isCache) {
            return;
        }
        // A failed first page swaps in the error view, whose retry reloads from page 1; a failed
        // later page marks load-more as failed.
        if (isFirstPage) {
            showNetErrorView(view -> getData());
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // The list is replaced, not appended to, so a reload drops any pages loaded earlier.
        audienceList.clear();
        audienceList.addAll(data);
        adapter.notifyDataSetChanged();

        // When hasMore is false, load-more ends; when it is true, the current load is finished so
        // the next one can fire.
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // pageIndex advances only when the presenter reports a load that is not from the cache. For
        // example, a reload of page 1 reported with isCache false sets it to 2.
        if (!isCache) {
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection data) {
        // A non-empty page is appended and pageIndex advances, for example from 2 to 3 after page
        // 2 arrives; otherwise load-more ends and pageIndex stays put.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            adapter.addData(data);
            adapter.loadMoreComplete();
            pageIndex++;
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {//加载更多观众
        // Requests page pageIndex without resetting it and without showing the refresh indicator.
        presenter.loadAudienceCollection(pageIndex);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        // The empty layout takes the list's place; the isCache flag is not consulted.
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private BroadcastReceiver collectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action triggers a reload from page 1.
            if (TextUtils.equals("com.collection.success", intent.getAction())) {//收藏成功刷新首页数据
                pageIndex = 1;
                getData();
            }
        }
    };
}
