/*
 * Lists the user's collected meetings in pages through CollectionListPresenter, which reports back
 * through the DataListView callbacks. The first page comes from refreshMeetingList and later pages
 * from getMeetingList(page). page is reset on reload and increases after each successful network
 * page. A tap on any row opens the meeting detail screen with the whole loaded list.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.helper.MeetingDataUtils;
import com.brivomex.imaster.exhibit.index.meeting.MeetingTimeAdapter;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.presenter.collection.CollectionListPresenter;
import com.brivomex.imaster.exhibit.presenter.collection.DataListView;
import com.brivomex.imaster.exhibit.presenter.collection.impl.CollectionListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.lzy.imagepicker.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CollectionMeetingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, DataListView {
    @BindView(com.brivomex.imaster.baoli.R.id.rv_mine_collection_meeting)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private MeetingTimeAdapter adapter;
    private CollectionListPresenter presenter;
    /**
     * Given to the adapter when it is built. First-page results refill this same list, and the
     * item click converts it for the detail screen.
     */
    private List<MeetingResponse.DataListBean.ListDayBean.ListBean> dataList = new ArrayList<>();
    /**
     * Next page number for getMeetingList.
     */
    private int page = 1;

    @Override
    public int layoutResId() {
        return com.brivomex.imaster.baoli.R.layout.fragment_mine_collection_meeting;
    }

    /**
     * The first page is requested without a page number, while page is reset so that the next
     * load-more asks for page 2 once the first page arrives from the network.
     */
    private void getData() {
        showRefreshView();
        page = 1;
        presenter.refreshMeetingList();
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    private void initAdapter() {
        // The second argument is passed only here, and its effect lies inside MeetingTimeAdapter.
        adapter = new MeetingTimeAdapter(dataList, true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A repeated quick tap is ignored, so the detail screen is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The whole dataList is converted and passed, not the tapped position.
                MeetingDetailActivity.start(getActivity(),
                        MeetingDataUtils.toDetailData(MeetingDataUtils.convertList(dataList)), 1);
            }
        });
        mRecyclerView.setAdapter(adapter);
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
        // This fragment does not register with the host activity for filter results.
        presenter = new CollectionListPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void refreshData() {
        getData();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean fromCache, boolean hasMore, Collection datas) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        dataList.clear();
        dataList.addAll(datas);
        // Adapter state is reset before the refill is announced, so the new first page is shown
        // from a clean state.
        adapter.resetState();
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
        // An empty or null page ends load-more without advancing page.
        if (CollectionUtils.isNullOrEmpty(datas)) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(datas);
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstLoadError, String message) {
        // The refresh indicator is closed for every failure.
        closeRefreshView();
        // Failures from the cache are not handled here.
        if (!isCache) {
            if (isFirstLoadError) {
                if (CollectionUtils.isNullOrEmpty(dataList)) {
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
     * Whether from the cache or not, an empty result shows the no-data view in place of the list.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more uses the page counter advanced by the success callbacks.
        presenter.getMeetingList(page);
    }
}
