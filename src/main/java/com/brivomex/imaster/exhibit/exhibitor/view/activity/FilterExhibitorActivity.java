package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.manager.ListManager;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.mvp.ExhibitorListView;
import com.brivomex.imaster.exhibit.mvp.ExhibitorPagePresenter;
import com.brivomex.imaster.exhibit.mvp.impl.ExhibitorPagePresenterImpl;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Exhibitor tab of the search results (SearchresultsActivity): exhibitors matching the keyword
 * "filterCode", sortable by attention, video and name, and filterable by labels (FilterV2Activity
 * page 13, "SEARCH_EXHIBITOR"). Registers itself as the exhibitor filter of ListManager.
 */
@SuppressLint("NonConstantResourceId")
public class FilterExhibitorActivity extends EFBaseActivity implements ExhibitorListView, ListManager.Filter,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int REQUEST_FILTER = 13;
    private static final String SORT_VIEW_ASC = "EXHIBITOR_PAGE_VIEW_ASC";
    private static final String SORT_VIEW_DESC = "EXHIBITOR_PAGE_VIEW_DESC";
    private static final String SORT_VIDEO_ASC = "EXHIBITOR_ADVERTS_VIDEO_ASC";
    private static final String SORT_VIDEO_DESC = "EXHIBITOR_ADVERTS_VIDEO_DESC";
    private static final String SORT_AZ_ASC = "EXHIBITOR_INITIAL_ASC";
    private static final String SORT_AZ_DESC = "EXHIBITOR_INITIAL_DESC";

    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvSortGZD;
    @BindView(R.id.tv_main_tool_video_2)
    TextView mTvSortVieo;
    @BindView(R.id.tv_main_tool_az_2)
    TextView mTvSortAz;
    @BindView(R.id.layout_exhibit)
    ViewGroup mFilterTabLayoutPruduct;
    @BindView(R.id.rv_exhibit_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;

    @BindString(R.string.exhibit_search_keyword)
    String mExhibitSearchKeyword;
    @BindString(R.string.exhibit_search_result_length)
    String mExhibitCountTips;
    @BindString(R.string.work_invite_unable)
    String mTipInvitationUnable;
    @BindString(R.string.load_failed)
    String mTipLoadDataFailed;
    @BindString(R.string.exhibitor_title_name)
    String mDefaultTitle;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;

    private Unbinder unbinder;
    private ExhibitorPagePresenter presenter;
    private ExhibitorV2Adapter adapter;
    private TextView countView;

    private String filterCode = "";
    private String sortOrder = SORT_VIEW_ASC;
    private String viewSort = SORT_VIEW_ASC;
    private String videoSort = SORT_VIDEO_ASC;
    private String azSort = SORT_AZ_ASC;
    private List<FilterExhibitorData> filters = new ArrayList<>();
    private int pageIndex = 1;
    private int pendingCollectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_exhibitor);
        unbinder = ButterKnife.bind(this);
        hiddenToolBar();
        filterCode = getIntent().getStringExtra("filterCode");
        if (filterCode == null) {
            filterCode = "";
        }
        countView = findViewById(R.id.tv_filter_result_count);
        ListManager.getInstance().setExhibitorFilter(this);

        presenter = new ExhibitorPagePresenterImpl(this);
        adapter = new ExhibitorV2Adapter(this, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!ClickUtils.canClick(this)) {
                return;
            }
            ExhibitorListData exhibitor = adapter.getItem(position);
            if (exhibitor != null) {
                IntentUtils.intentToExhibitorByData(this, exhibitor);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> onItemChild(view, position));

        updateSortIcons();
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListManager.getInstance().setExhibitorFilter(null);
        if (presenter != null) {
            presenter.cancelRequests();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void onItemChild(View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ExhibitorListData item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_exhibitor_item_invite) {
            if (ActionGuard.isBlocked(this)) {
                return;
            }
            if (item.isInvite()) {
                showToast(mTipInvitationUnable);
                return;
            }
            InvitationEditActivity.start(this, new InvitationIntentExtra(String.valueOf(item.getId()), item.getName(), "", "", ""));
        } else if (id == R.id.tv_exhibitor_item_message) {
            if (ActionGuard.isBlocked(this)) {
                return;
            }
            EmployeeListActivity.Companion.start(App.getInstance(), String.valueOf(item.getId()), item.getAtrLogo(), "");
        } else if (id == R.id.tv_item_tag_switch) {
            adapter.toggleTagSwitch(position);
        } else if (id == R.id.rl_collection) {
            if (ActionGuard.isBlocked(this)) {
                return;
            }
            if (pendingCollectPosition == -1) {
                pendingCollectPosition = position;
                presenter.changeCollectionState(!item.getCollected(), item.getCollectionId(), "ACTOR", item.getId());
            }
        }
    }

    private void reload() {
        pageIndex = 1;
        mEmptyView.showLoading();
        load();
    }

    private void load() {
        if (filters.isEmpty()) {
            presenter.loadExhibitors(pageIndex, sortOrder, filterCode);
        } else {
            presenter.loadFilteredExhibitors(pageIndex, filters, filterCode, sortOrder);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        load();
    }

    // ------------------------------------------------------------------ filter

    @Override
    public void openFilter() {
        if (ClickUtils.isFastClick() || !networkReady()) {
            return;
        }
        startActivityForResult(new Intent(this, FilterV2Activity.class).putExtra("pageId", 13), REQUEST_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILTER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<FilterExhibitorData> result = data.getParcelableArrayListExtra("dataFilter");
        filters = result == null ? new ArrayList<>() : new ArrayList<>(result);
        reload();
    }

    // ------------------------------------------------------------------ sorting

    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View view) {
        viewSort = SORT_VIEW_DESC.equals(viewSort) ? SORT_VIEW_ASC : SORT_VIEW_DESC;
        videoSort = SORT_VIDEO_ASC;
        azSort = SORT_AZ_ASC;
        sortBy(viewSort);
    }

    @OnClick(R.id.tv_main_tool_video_2)
    public void onSortVideo(View view) {
        videoSort = SORT_VIDEO_DESC.equals(videoSort) ? SORT_VIDEO_ASC : SORT_VIDEO_DESC;
        viewSort = SORT_VIEW_ASC;
        azSort = SORT_AZ_ASC;
        sortBy(videoSort);
    }

    @OnClick(R.id.tv_main_tool_az_2)
    public void onSortAz(View view) {
        azSort = SORT_AZ_DESC.equals(azSort) ? SORT_AZ_ASC : SORT_AZ_DESC;
        viewSort = SORT_VIEW_ASC;
        videoSort = SORT_VIDEO_ASC;
        sortBy(azSort);
    }

    private void sortBy(String sort) {
        if (!networkReady()) {
            return;
        }
        sortOrder = sort;
        updateSortIcons();
        reload();
    }

    private void updateSortIcons() {
        setSortIcon(mTvSortGZD, SORT_VIEW_DESC.equals(viewSort));
        setSortIcon(mTvSortVieo, SORT_VIDEO_DESC.equals(videoSort));
        setSortIcon(mTvSortAz, SORT_AZ_DESC.equals(azSort));
    }

    private static void setSortIcon(TextView view, boolean descending) {
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    descending ? R.drawable.icon_sort_down : R.drawable.icon_sort_up, 0);
        }
    }

    // ------------------------------------------------------------------ ExhibitorListView

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection data) {
        mEmptyView.hide();
        adapter.setNewData(new ArrayList<>((Collection<ExhibitorListData>) data));
        pageIndex = 2;
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        adapter.addData((Collection<ExhibitorListData>) data);
        this.pageIndex = pageIndex + 1;
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        adapter.setNewData(new ArrayList<>());
        onTotalUpdated(0);
        mEmptyView.showEmptyView(String.format(mExhibitSearchKeyword, filterCode));
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
        if (isFirstPage) {
            mEmptyView.showError(TextUtils.isEmpty(message) ? mTipLoadDataFailed : message, v -> reload());
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showGuide(boolean isGuide) {
    }

    @Override
    public void onTotalUpdated(int total) {
        if (countView != null) {
            countView.setText(String.format(mExhibitCountTips, total));
        }
    }

    @Override
    public void onCallbackAddCollection(boolean success, String id, String msg) {
        if (success && pendingCollectPosition >= 0 && pendingCollectPosition < adapter.getData().size()) {
            ExhibitorListData item = adapter.getData().get(pendingCollectPosition);
            item.setCollected(true);
            item.setCollectionId(id);
            adapter.notifyItemChanged(pendingCollectPosition);
            showToast(mCollectionSuccess);
        } else if (!success && !TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        pendingCollectPosition = -1;
    }

    @Override
    public void onCallbackCancleCollection(boolean success, String id, String msg) {
        if (success && pendingCollectPosition >= 0 && pendingCollectPosition < adapter.getData().size()) {
            adapter.getData().get(pendingCollectPosition).setCollected(false);
            adapter.notifyItemChanged(pendingCollectPosition);
            showToast(mRemoveSuccess);
        } else if (!success && !TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        pendingCollectPosition = -1;
    }

    /**
     * Offline, a toast says so and the action is dropped.
     */
    private boolean networkReady() {
        if (NetworkUtils.checkNetwork(this)) {
            return true;
        }
        showToast(getString(R.string.toast_nouse));
        return false;
    }
}
