/*
 * Lists the exhibitors the user has collected, page by page. CollectionListPresenter reports back
 * through the CollectionListView callbacks implemented here. initView binds views, registers this
 * fragment as a filter listener with the host activity and creates the presenter. initNewLogic
 * builds the list and starts loading, and getData needs both the presenter and the adapter. page
 * is the next page to request: it is reset to 1 on reload and increases after each successful
 * network page. A filter result sends later page requests to the filtered query, and a broadcast
 * forces a full reload.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitorMineAdapter;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.presenter.collection.CollectionListPresenter;
import com.brivomex.imaster.exhibit.presenter.collection.CollectionListView;
import com.brivomex.imaster.exhibit.presenter.collection.impl.CollectionListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.lzy.imagepicker.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CollectionExhibitorFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, CollectionListView, FilterActionListener {
    @BindView(com.brivomex.imaster.baoli.R.id.rv_mine_collection_exhibitor)
    RecyclerView mRecyclerView;
    @BindView(com.brivomex.imaster.baoli.R.id.tv_main_tool_guanzhudu)
    TextView mTvGuanZhuDu;
    @BindView(com.brivomex.imaster.baoli.R.id.tv_main_tool_video)
    TextView mTvVideo;
    @BindView(com.brivomex.imaster.baoli.R.id.tv_main_tool_az)
    TextView mTvAZ;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private ExhibitorMineAdapter adapter;
    private CollectionListPresenter presenter;
    /**
     * This list is handed to the adapter when the adapter is built. First-page results refill this
     * same list before notifyDataSetChanged.
     */
    private List<ExhibitorListData> dataList = new ArrayList<>();
    /**
     * Set from the activity's filter result. While it is null or empty, pages come from the
     * unfiltered query.
     */
    private List<FilterExhibitorData> filterData;
    private int page = 1;

    @Override
    public int layoutResId() {
        return com.brivomex.imaster.baoli.R.layout.fragment_mine_collection_exhibitor;
    }

    /**
     * Always starts over at page 1 of the unfiltered list, whether or not filterData is set.
     */
    private void getData() {
        showRefreshView();
        page = 1;
        presenter.getExhibitorList(page);
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    private void initAdapter() {
        adapter = new ExhibitorMineAdapter(dataList);
        adapter.setShowVip(true);
        adapter.openLoadAnimation();
        // Load-more calls onLoadMoreRequested on this fragment with the current page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A null row or a row without an actor id ignores the tap instead of opening the
            // detail screen.
            if (adapter1.getData().get(position) == null) {
                return;
            }

            String actorId = ((ExhibitorListData) adapter1.getData().get(position)).getActorId();
            if (actorId == null) {
                return;
            }

            IntentUtils.intentToExhibitorDetail(mContext, actorId);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNewLogic() {
        initRecycler();
        initAdapter();
        getData();
    }

    @Override
    public void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        // INVISIBLE hides these three toolbar labels but keeps their space in the layout.
        mTvGuanZhuDu.setVisibility(View.INVISIBLE);
        mTvVideo.setVisibility(View.INVISIBLE);
        mTvAZ.setVisibility(View.INVISIBLE);
        // Only when hosted by CollectionExhibitorActivity does this fragment receive filter
        // results, and a fragment added twice is still kept once by the activity.
        if (getActivity() instanceof CollectionExhibitorActivity) {
            ((CollectionExhibitorActivity) getActivity()).addListener(this);
        }
        presenter = new CollectionListPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }

    /**
     * Empties the stored filter list in place, so the next page request takes the unfiltered
     * branch of onLoadMoreRequested.
     */
    public void clearFilterData(){
        if(filterData != null){
            filterData.clear();
        }
    }

    /**
     * The string form of a filter result is not used by this list.
     */
    @Override
    public void onAction(String form, int id, String msg) {

    }

    @Override
    public void onAction(String form, int id, List<FilterExhibitorData> data) {
        // Only the exhibitor tag is handled. It stores the list, resets page to 1 and requests
        // that page directly through onLoadMoreRequested, so a non-empty filter is queried from
        // page 1.
        if (!TextUtils.isEmpty(form) && form.equals("TAG_INDEX_EXHIBITOR")){
            filterData = data;
            page = 1;
            onLoadMoreRequested();
        }
    }

    /**
     * Reloads from page 1 when the collection-success action is broadcast.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.collection.exhibitor.success", intent.getAction())) {
                getData();
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the receiver lives only while the
        // view exists.
        BroadcastHelper.getInstance().register(mContext, refreshReceiver,
                "com.collection.exhibitor.success");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.getInstance().unregister(refreshReceiver);
        unbinder.unbind();
    }

    @OnClick(com.brivomex.imaster.baoli.R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        // mContext can be null while the fragment is detached, and then the tap is dropped.
        if (mContext == null) {
            return;
        }

        // Only CollectionExhibitorActivity can open the filter screen.
        if (mContext instanceof CollectionExhibitorActivity) {
            ((CollectionExhibitorActivity) mContext).openFilter();
        }
    }

    @Override
    public void refreshData() {
        getData();
    }

    /**
     * Replaces the whole list with the first page. hasMore decides whether load-more ends or stays
     * open. page is advanced only for network results, so a cached first page does not skip a
     * page: after getData sets page to 1, a network success makes it 2, and the next load-more
     * asks for page 2.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean fromCache, boolean hasMore, Collection datas) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        dataList.clear();
        dataList.addAll(datas);
        adapter.notifyDataSetChanged();
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        if (!fromCache) {
            page++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection datas) {
        // An empty page ends load-more, with the true flag unlike the meeting list, and page stays
        // unchanged. A non-empty page is appended and advances page.
        if (CollectionUtils.isEmpty(datas)) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.addData(datas);
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstLoadError, String message) {
        // Whatever the source of the failure, the refresh indicator is closed first. A failure
        // from the cache changes nothing else.
        closeRefreshView();
        // The first-load error shows the retry view when nothing is listed and a toast otherwise.
        // A later page failing outside the cache marks load-more as failed.
        if (!isCache) {
            if (isFirstLoadError) {
                if (CollectionUtils.isEmpty(dataList)) {
                    showNetErrorView(v -> getData());
                } else {
                    showToast("刷新数据失败");
                }
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Whether from the cache or not, an empty first page hides the list and shows the no-data
     * view.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The presence of a filter chooses the query. The same page counter is used in both
        // branches.
        if(CollectionUtils.isEmpty(filterData)) {
            presenter.getExhibitorList(page);
        }else{
            presenter.getFilteredExhibitorList(page, filterData);
        }
    }
}
