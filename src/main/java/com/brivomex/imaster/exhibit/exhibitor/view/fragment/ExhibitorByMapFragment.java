/*
 * Shows a paged list of exhibitors limited to one map floor, whose id is read from the host
 * activity's intent extra "EXHIBITION_FLOOR" and wrapped as a single default filter. onCreateView
 * binds the views, creates the presenter and reads the floor. onActivityCreated then registers
 * with EventBus, builds the RecyclerView and adapter, and asks the presenter for page 1. The
 * presenter answers through the ExhibitorListView callbacks, which fill the adapter and advance
 * the shared page counter that load-more, filter results, sort taps and the list-update broadcast
 * all read or reset. Collection toggles allow one request at a time through
 * pendingCollectPosition, and onDestroyView unregisters the receiver and EventBus, cancels
 * requests and clears filter state.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment3;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.mvp.ExhibitorListPresenter;
import com.brivomex.imaster.exhibit.mvp.ExhibitorListView;
import com.brivomex.imaster.exhibit.mvp.impl.ExhibitorListPresenterImpl;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.ExhibitorActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.ViewHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.brivomex.video.video.VideoPlayerActivity;
import com.flyco.tablayout.widget.MsgView;
import com.zhy.autolayout.AutoLinearLayout;

import tracker.page.stats.core.PageTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精准地图展位列表展示
 * 通过 floorId 展示
 */
@SuppressLint("NonConstantResourceId")
public class ExhibitorByMapFragment extends BaseFragment3 implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorListView, FilterActionListener, ScrollableContainer {

    /**
     * Flips between the ASC and DESC page-view sort keys on each tap, and goes back to ASC when
     * the video sort is chosen or the list is refreshed.
     */
    public String browseSort = "EXHIBITOR_PAGE_VIEW_ASC";
    public String videoSort = "EXHIBITOR_ADVERTS_VIDEO_ASC";
    /**
     * Created in onCreateView, so onActivityCreated, the click handlers and the receiver can call
     * it only after the view has been created.
     */
    private ExhibitorListPresenter presenter;
    private ExhibitorV2Adapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 记录点击的是哪个展商，用于刷新
     */
    private int clickedPosition = -1;
    /**
     * Created at the end of onActivityCreated; onResume, onPause and onHiddenChanged forward to
     * it, so those calls expect it to exist by then.
     */
    private PageTracker pageTimer;
    /**
     * 当前收藏的展商在列表中的位置
     */
    private int pendingCollectPosition = -1;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields must not be used.
     */
    private Unbinder unbinder;
    @BindView(R.id.rv_main_exhibitor_content)
     RecyclerView mRecyclerView;
    /**
     * Shows loading before the first request, an error view with retry when the first page fails
     * on an empty list, or the empty state when the first page has no items.
     */
    @BindView(R.id.ev_main_exhibitor_state)
     EFEmptyView mEmptyView;
    @BindView(R.id.tv_main_exhibitor_count)
     TextView mTextCount;
    @BindString(R.string.exhibitor_count_statistics)
     String mExhibitorCountStat;
    @BindView(R.id.tv_main_tool_guanzhudu)
     TextView mTvSortGZD;
    @BindView(R.id.tv_main_tool_video)
     TextView mTvSortVieo;
    @BindView(R.id.iv_main_tool_filter)
     TextView mImgToolFilter;
    @BindView(R.id.iv_main_tool_export)
     TextView mImgToolExport;
    /**
     * Visible only when the host is MainActivity and filterList holds at least one entry; see
     * updateFilterDot.
     */
    @BindView(R.id.mv_filter_used)
     MsgView mFilterDotView;
    @BindView(R.id.ll_exhibitor_root)
     AutoLinearLayout llExhibitorRoot;
    /**
     * Hidden as soon as the view is inflated, and also handed to the nested scroll container
     * through getOtherView.
     */
    @BindView(R.id.layout_main_toolbar_fun)
     RelativeLayout mMainFuncLayout;
    @BindString(R.string.toast_collection_add_success)
     String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
     String mRemoveSuccess;
    /**
     * Fallback toast text when a first-page load fails with no message while the list already
     * shows data.
     */
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindString(R.string.work_invite_unable)
     String mInviteFunUnable;
    @BindString(R.string.toast_nouse)
     String mNoneNetWorkStr;
    /**
     * Handed to the adapter as its initial backing list; later loads go through setNewData and
     * addData.
     */
    private List<ExhibitorListData> dataList = new ArrayList<>();
    /**
     * Filters chosen by the user in the filter screen; while null or empty, every load-more
     * request uses defaultFilters instead.
     */
    private List<FilterExhibitorData> filterList;
    /**
     * Next page to ask for. Fresh loads set it to 1, and it grows by one after each non-cache
     * first page and each non-empty later page.
     */
    private int page = 1;
    /**
     * Sent as the "actorId" extra to the export screen and set to "" in onDestroyView.
     */
    private String actorId;
    /**
     * 地图打点的筛选条件
     */
    private List<FilterExhibitorData> defaultFilters = new ArrayList<>();
    /**
     * 精准地图跳转列表传递的 floorId
     */
    private String floorId = "";

    @Override
    public void onAction(String action, int code, String msg) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals("HomePage")) {
        }
    }

    /**
     * Registers this fragment as the load-more listener on mRecyclerView, so reaching the end of
     * the list calls onLoadMoreRequested, which reads the current page and filters.
     */
    private void initAdapter() {
        adapter = new ExhibitorV2Adapter(getActivity(), dataList);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a detail screen needs a connection, so taps while offline do nothing.
                if (!ClickUtils.checkNetwork(mContext)) {
                    return;
                }
                ExhibitorListData item = (ExhibitorListData) ExhibitorByMapFragment.this.adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                StatisticsHelper.recordExhibitorClick(mContext, getTrackPage(),
                        item.getActorId(), StringUtils.safeText(item.getAtrName())
                        , getTrackSource());
                // Remembered so that a CollectEvent raised on the detail screen can update this
                // same row when the user comes back.
                clickedPosition = position;
                IntentUtils.intentToExhibitorByData(mContext, item);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One fast-click guard covers every child view, so a second tap in quick
                // succession on any button is dropped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (view.getId() == R.id.tv_exhibitor_item_invite) {
                    if (ActionGuard.isBlocked(mContext)) {
                        return;
                    }

                    // The invite screen opens only for exhibitors not yet invited; tapping an
                    // invited row does nothing.
                    if (!((ExhibitorListData) ExhibitorByMapFragment.this.adapter.getData().get(position)).isInvite()) {

                        String actorName = ((ExhibitorListData) ExhibitorByMapFragment.this.adapter.getData().get(position)).getName();
                        // Takes the id from getId(), not getActorId(), and passes it as text along
                        // with three empty strings.
                        String actorId = String.valueOf(((ExhibitorListData) ExhibitorByMapFragment.this.adapter.getData().get(position)).getId());


                        InvitationEditActivity.start(mContext, new InvitationIntentExtra(actorId, actorName, "", "", ""));
                    }


                } else if (view.getId() == R.id.tv_exhibitor_item_message) {
                    if (ActionGuard.isBlocked(mContext)) {
                        return;
                    }
                    ExhibitorListData exhibitorListData = (ExhibitorListData) ExhibitorByMapFragment.this.adapter.getData().get(position);
                    String imId = String.valueOf(exhibitorListData.getId());
                    // Starts the employee list from the application context, with the exhibitor id
                    // as text and its logo.
                    EmployeeListActivity.Companion.start(App.getInstance(), imId, exhibitorListData.getAtrLogo(), "");
                } else if (view.getId() == R.id.tv_item_tag_switch) {
                    ExhibitorByMapFragment.this.adapter.toggleTagExpand(position);
                } else if (view.getId() == R.id.iv_item_image_second || view.getId() == R.id.iv_item_image_third) {
                    ExhibitorListData data = (ExhibitorListData) ExhibitorByMapFragment.this.adapter.getData().get(position);
                    List<String> imageUrls = data.getImageUrls();

                    // The first media slot holds the video when one exists, so the two image views
                    // map to imageUrls[0] and [1]; without a video the first slot shows
                    // imageUrls[0], so they map to [1] and [2]. For example, with no video and two
                    // urls, tapping the third view gives index 2, and since size 2 <= 2 the tap is
                    // ignored.
                    int clickIndex;
                    if (data.isVideoExist()) {
                        clickIndex = view.getId() == R.id.iv_item_image_second ? 0 : 1;
                    } else {
                        clickIndex = view.getId() == R.id.iv_item_image_second ? 1 : 2;
                    }
                    if (imageUrls == null || imageUrls.size() <= clickIndex) {
                        return;
                    }
                    String url = imageUrls.get(clickIndex);

                    // Only the tapped url is passed, so the viewer opens on that one picture at
                    // index 0.
                    List<String> list = new ArrayList<>();
                    list.add(url);
                    PicScanActivity.start(mContext, PhotoInfo.create(list, null, 0));

                } else if (view.getId() == R.id.fl_item_video_root) {
                    ExhibitorListData data = (ExhibitorListData) ExhibitorByMapFragment.this.adapter.getData().get(position);
                    // Plays the advert video when present; otherwise opens the first image, and
                    // does nothing when there are no images either.
                    if (data.isVideoExist()) {
                        VideoPlayerActivity.start(mContext, data.getAdvertsVideo());
                    } else {
                        List<String> imageUrls = data.getImageUrls();
                        if (!CollectionUtils.isEmpty(imageUrls)) {
                            String url = imageUrls.get(0);
                            List<String> list = new ArrayList<>();
                            list.add(url);
                            PicScanActivity.start(mContext, PhotoInfo.create(list, null, 0));
                        }
                    }
                } else if (view.getId() == R.id.rl_collection) {
                    toggleCollection(position);
                }

            }
        });
    }

    /**
     * On the "com.exhibitors.list.update" action, reloads page 1 with the floor's defaultFilters;
     * any filterList the user chose is not used for this reload.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals("com.exhibitors.list.update", intent.getAction())) {
                    if (presenter != null) {
                        page = 1;
                        presenter.loadExhibitorsByTags(floorId, page, defaultFilters);
                    }
                }
            }
        }
    };

    private void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }
    /**
     * Sets a vertical linear layout before initAdapter attaches the adapter to the same
     * RecyclerView.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }
    private void setupViews() {
    }
    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }
    /**
     * Order matters: the EventBus registration, recycler and adapter must be in place before the
     * first request, because its callbacks post events and write into the adapter. The presenter
     * built in onCreateView is used here without a null check.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRegisterBus();
        initRecycler();
        initAdapter();
        setupViews();
        initPresenterContext();

        page = 1;

        mEmptyView.showLoading();
        presenter.loadExhibitorsByTags(floorId, page, defaultFilters);

        // Registered here and removed in onDestroyView, so broadcasts are only handled while the
        // view exists.
        BroadcastHelper.getInstance().register(mContext, updateReceiver, "com.exhibitors.list.update");
        updateFilterDot();
        // 页面访问时长统计
        pageTimer = new PageTracker("actorlist");
    }
    /**
     * Only asks the presenter to check the guide; the showGuide callback in this class has an
     * empty body.
     */
    private void initPresenterContext() {
        presenter.checkGuide(mContext);
    }
    /**
     * Does nothing unless the context is a MainActivity. Otherwise it hides the dot for a null or
     * empty filterList and shows it when filters are set.
     */
    private void updateFilterDot() {
        if (mContext == null || !(mContext instanceof MainActivity)) {
            return;
        }
        if (CollectionUtils.isEmpty(filterList)){
            if (mFilterDotView != null) {
                mFilterDotView.setVisibility(View.GONE);
            }
        } else {
            LogUtils.d("显示红点提示");
            ViewHelper.setVisibility(mFilterDotView,View.VISIBLE);
        }

    }

    /**
     * getOtherView and getScrollableView give the nested scroll container the toolbar and the list
     * it coordinates.
     */
    @Override
    public View getOtherView() {
        return mMainFuncLayout;
    }
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
    /**
     * Creates the presenter and reads the floor here, before onActivityCreated sends the first
     * request with them. loadFloorFromIntent reads getActivity().getIntent(), so this must run
     * while attached. The fragment registers as an action listener only when hosted by
     * ExhibitorActivity.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_exhibitor, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mMainFuncLayout.setVisibility(View.GONE);
        if (getActivity() instanceof ExhibitorActivity) {
            ((ExhibitorActivity) getActivity()).addActionListener(this);
        }
        presenter =  new ExhibitorListPresenterImpl(this);
        loadFloorFromIntent();
        return rootView;
    }

    /**
     * Delivered on the main thread. It updates the collected flag and collection id of the last
     * tapped row, and only for "TYPE_EXHIBITOR" events with a position inside the current data.
     * Because a first-page load resets clickedPosition to -1, events that arrive after a reload
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {
        LogUtils.d("lyl collectEvent : " + event);
        if (event.getType().equals("TYPE_EXHIBITOR") && clickedPosition >= 0
                && clickedPosition < adapter.getData().size()) {
            ((ExhibitorListData) adapter.getData().get(clickedPosition)).setCollected(event.isAdd());
            ((ExhibitorListData) adapter.getData().get(clickedPosition)).setCollectionId(event.getCollectId());
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void showGuide(boolean show) {

    }
    /**
     * Also serves as the entry point for fresh loads: refreshData, filter results and the error
     * retry call it after setting up state. It sends the current page with filterList when that
     * has entries, otherwise with defaultFilters.
     */
    @Override
    public void onLoadMoreRequested() {
        LogUtils.d("lyl onLoadMoreRequested");
        if (CollectionUtils.isEmpty(filterList)) {
            presenter.loadExhibitorsByTags(floorId, page, defaultFilters);
        } else {
            presenter.loadExhibitorsByTags(floorId, page, filterList);
        }
    }
    /**
     * MessageEvent(2) is posted before the availability check, so it goes out even when the view
     * is gone. The rest replaces the adapter data with the non-null items and clears
     * clickedPosition, since old positions no longer match.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasNext, Collection dataList) {
        LogUtils.d("lyl onLoadFirstDataSuccess");
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isUnavailable(this)) {
            return;
        }
        // Footers are removed first so the end footer added below for a last page is never stacked
        // on an older one.
        adapter.removeAllFooterView();
        hideLoading();
        hiddenEmptyView();
        adapter.notifyDataSetChanged();
        CollectionUtils.removeNullItems(dataList);
        adapter.setNewData((List) dataList);
        clickedPosition = -1;
        // When isCache is true, load-more is closed and the page counter is not advanced. Otherwise
        // the counter moves on, for example from 1 to 2, so the next onLoadMoreRequested asks for
        // the following page.
        if (!isCache) {
            // A last page ends load-more and adds the end footer; otherwise load-more stays open
            // for the next page.
            if (!hasNext) {
                adapter.loadMoreEnd(true);
                adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            } else {
                adapter.loadMoreComplete();
            }
            page++;
        } else {
            adapter.loadMoreEnd(true);
        }
    }
    /**
     * The parameter page shadows the field, hence this.page below. An empty result ends load-more,
     * adds the end footer and leaves the counter as is; a non-empty one appends the items and
     * moves the counter on, for example from 2 to 3.
     */
    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasNext, Collection dataList) {
        LogUtils.d("lyl onLoadMoreDataSuccess");
        EventBus.getDefault().post(new MessageEvent(2));
        hiddenEmptyView();
        if (FragmentStateUtils.isUnavailable(this)) {
            return;
        }

        adapter.removeAllFooterView();
        if (CollectionUtils.isEmpty(dataList)) {
            adapter.loadMoreEnd(true);
            adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
        } else {
            CollectionUtils.removeNullItems(dataList);
            adapter.addData(dataList);
            adapter.loadMoreComplete();
            this.page++;
        }
    }
    /**
     * Cache failures leave the screen as it is. A first-page failure on an empty list shows the
     * error view with a retry, a first-page failure on a filled list keeps the rows and shows a
     * toast, and a later-page failure marks load-more as failed so the footer can be tapped.
     */
    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String errorMsg) {
        LogUtils.d("lyl onLoadDataFailed isCache: " + isCache);
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isUnavailable(this)) {
            return;
        }
        // A failure with isCache set changes nothing on screen.
        if (!isCache) {
            hideLoading();
            if (isFirstPage) {
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    if (mEmptyView != null) {
                        mEmptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.bytedance.applog.p.a_2.onClick(v);
                                // The retry calls onLoadMoreRequested with whatever page value is
                                // current, without resetting it.
                                if (!ClickUtils.checkNetwork(mContext)) {
                                    return;
                                }
                                mEmptyView.showLoading();
                                onLoadMoreRequested();
                            }
                        });
                    }

                } else {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = mNetWorkUnused;
                    }
                    showErrorToast(errorMsg);
                }
            } else {
                adapter.enableLoadMoreEndClick(true);
                adapter.loadMoreFail();
            }
        }
    }
    /**
     * Only a non-cache empty result switches to the empty state; a cached empty result leaves the
     * view as it was.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        EventBus.getDefault().post(new MessageEvent(2));
        LogUtils.d("lyl onLoadFirstDataEmpty");
        if (FragmentStateUtils.isUnavailable(this)) {
            return;
        }
        hideLoading();
        if (!isCache) {
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        }
    }
    /**
     * When first is true, the row at pendingCollectPosition becomes collected with the returned
     * id. An exception while updating that row is caught and printed. pendingCollectPosition goes
     * back to -1 in every case, so the next toggle can be sent.
     */
    @Override
    public void onCallbackAddCollection(boolean first, String collectionId, String errorMsg) {
        LogUtils.d("lyl onCallbackAddCollection success: " + first + " id: " + collectionId + " msg: " + errorMsg);
        if (first) {

            try {
                ((ExhibitorListData) adapter.getData().get(pendingCollectPosition)).setCollected(true);
                ((ExhibitorListData) adapter.getData().get(pendingCollectPosition)).setCollectionId(collectionId);
                adapter.notifyItemChanged(pendingCollectPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        pendingCollectPosition = -1;
    }
    /**
     * Same flow as adding, but it only clears the collected flag and leaves the stored collection
     * id as it was.
     */
    @Override
    public void onCallbackCancleCollection(boolean first, String collectionId, String errorMsg) {
        LogUtils.d("lyl onCallbackCancleCollection success: " + first + " id: " + collectionId + " msg: " + errorMsg);
        if (first) {
            try {
                ((ExhibitorListData) adapter.getData().get(pendingCollectPosition)).setCollected(false);
                adapter.notifyItemChanged(pendingCollectPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        pendingCollectPosition = -1;
    }
    /**
     * Skips empty messages and fragments detached from their activity.
     */
    private void showErrorToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!isDetached()) {
            showToast(msg);
        }
    }
    private void hideLoading() {
    }
    /**
     * Clears the "ACTOR_LIST" label selector, actorId and filterList, so a recreated view starts
     * from the floor filter alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        BroadcastHelper.getInstance().unregister(updateReceiver);
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeActionListener(this);
        }
        FilterV2Activity.clearLabelSelector("ACTOR_LIST");
        actorId = "";
        if (filterList != null && !filterList.isEmpty()) {
            filterList.clear();
        }
    }
    /**
     * The filter screen opens only when the host is FindActorActivity; its result comes back
     * through onAction with a filter list.
     */
    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof FindActorActivity) {
            ((FindActorActivity) mContext).openFilter();
        }
    }
    @Override
    public void initData() {

    }
    /**
     * Ignored on fast clicks or without a connection; otherwise starts the export screen with
     * pageType 10 and the current actorId.
     */
    @OnClick(R.id.iv_main_tool_export)
    public void onExportClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isConnected(mContext)) {
            return;
        }
        String network = actorId;
        Intent intent = new Intent(mContext, ExportDataActivity.class);
        intent.putExtra("pageType", 10);
        intent.putExtra("actorId", network);
        startActivity(intent);
    }
    /**
     * When the check on mContext fails, it shows the toast_nouse string and stops. Otherwise it
     * flips the page-view sort; starting from ASC, the first tap gives DESC with the down icon. It
     * then resets the video sort to ASC and reloads page 1 by area with the new key.
     */
    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View v) {
        if (!com.shuyu.gsyvideoplayer.utils.g.b(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        if (browseSort.equals("EXHIBITOR_PAGE_VIEW_DESC")) {
            browseSort = "EXHIBITOR_PAGE_VIEW_ASC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            browseSort = "EXHIBITOR_PAGE_VIEW_DESC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetVideoSortIcon();
        reloadWithSort(browseSort);
    }
    /**
     * Same toggle as the page-view sort, for the video keys; it resets the page-view sort and
     * reloads with videoSort.
     */
    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View v) {
        if (!com.shuyu.gsyvideoplayer.utils.g.b(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        if (videoSort.equals("EXHIBITOR_ADVERTS_VIDEO_DESC")) {
            videoSort = "EXHIBITOR_ADVERTS_VIDEO_ASC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            videoSort = "EXHIBITOR_ADVERTS_VIDEO_DESC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetBrowseSortIcon();
        reloadWithSort(videoSort);
    }
    /**
     * Forwards visibility to pageTimer and records a page visit each time the fragment is shown
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        pageTimer.onHiddenChanged(hidden);
        if (!hidden) {
            StatisticsHelper.recordListPageVisit(mContext);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        pageTimer.onResume();
        StatisticsHelper.recordListPageVisit(mContext);
    }
    @Override
    public void onPause() {
        super.onPause();
        pageTimer.onPause();
    }
    /**
     * 刷新列表并开始请求
     */
    public void refreshData() {
        // Resets the page, any pending collection and the user filters, puts both sorts back to
        // ASC, then loads. With filterList now empty, onLoadMoreRequested sends page 1 with
        // defaultFilters.
        page = 1;
        pendingCollectPosition = -1;
        if (filterList != null) {
            filterList.clear();
        }
        resetSortIcons();
        onLoadMoreRequested();
    }
    /**
     * Fills the count resource pattern with the total as text; for example 25 is passed as "25".
     */
    private void setExhibitorCount(int count) {
        mTextCount.setText(String.format(mExhibitorCountStat, String.valueOf(count)));
    }
    /**
     * Refreshes the filter dot each time the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateFilterDot();
        }
    }
    /**
     * Both the icon and the key are reset only while the view is bound; otherwise browseSort keeps
     * its value.
     */
    private void resetBrowseSortIcon() {
        if (mTvSortGZD != null) {
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            browseSort = "EXHIBITOR_PAGE_VIEW_ASC";
        }
    }
    private void resetVideoSortIcon() {
        if (mTvSortVieo != null) {
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            videoSort = "EXHIBITOR_ADVERTS_VIDEO_ASC";
        }
    }
    private void resetSortIcons() {
        resetBrowseSortIcon();
        resetVideoSortIcon();
    }
    /**
     * 从 Intent 读取 floorId，作为列表的默认筛选条件
     */
    private void loadFloorFromIntent() {
        // Builds one filter whose answer ids hold only the floor id. Clearing the list first keeps
        // it at a single entry if this runs again. When the extra is absent, floorId is null and
        // the list holds null.
        floorId = getActivity().getIntent().getStringExtra("EXHIBITION_FLOOR");
        FilterExhibitorData filterExhibitorData = new FilterExhibitorData();
        List<String> floors = new ArrayList<>();
        floors.add(floorId);
        filterExhibitorData.setAnswerIds(floors);
        defaultFilters.clear();
        defaultFilters.add(filterExhibitorData);
    }

    /**
     * 重新按照排序请求数据
     *
     * @param sort 排序筛选项
     */
    public void reloadWithSort(String sort) {
        // Uses loadExhibitorsByArea with the floor and the sort key alone, so neither
        // defaultFilters nor filterList goes with this request.
        page = 1;
        presenter.loadExhibitorsByArea(floorId, page, sort);
    }

    /**
     * @param action     筛选结果Key
     * @param code       筛选结果码
     * @param filterData 筛选结果数据
     */
    @Override
    public void onAction(String action, int code, List<FilterExhibitorData> filterData) {
        // Only "TAG_INDEX_EXHIBITOR" results count: it stores the filters, restarts at page 1 and
        // reloads. A null or empty filterData makes later loads fall back to defaultFilters.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("TAG_INDEX_EXHIBITOR")) {
                filterList = filterData;
                page = 1;
                onLoadMoreRequested();
                updateFilterDot();
            }
        }
    }

    /**
     * 复合切换添加和取消收藏的情况
     *
     * @param position 当前要切换的位置
     */
    private void toggleCollection(int position) {
        // The tap is recorded before the check on the application context, so refused taps are
        // counted too. Only one change can be pending at a time: it asks for the opposite of the
        // current collected flag and remembers the position until a callback clears it; further
        // taps meanwhile are only logged.
        StatisticsHelper.recordCollect(((ExhibitorListData) adapter.getData().get(position)).getId());
        if (!com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance().getApplicationContext())) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        if (pendingCollectPosition == -1) {
            ExhibitorListData exhibitor = (ExhibitorListData) adapter.getData().get(position);
            presenter.changeCollectionState(!exhibitor.getCollected(), exhibitor.getCollectionId(),
                    "ACTOR", exhibitor.getId());
            pendingCollectPosition = position;
        } else {
            LogUtils.d(getString(R.string.toast_collect_wait));
        }
    }

    /**
     * Shows the total the presenter reports in the count text.
     */
    @Override
    public void onTotalUpdated(int total) {
        setExhibitorCount(total);
    }
}
