/*
 * Shows a paged list of exhibit items that the user can switch between a one-column list and a
 * two-column grid, sort, filter, favourite, and open. Every request goes through
 * ExhibitListPresenter with the shared pageIndex, filterData and keyword (the sort key), and
 * results return through the ExhibitListView callbacks, which fill the adapter and advance
 * pageIndex. onCreateView binds the views and registers with the host activity for filter results.
 * onActivityCreated must then create the layout managers and presenter before issuing the first
 * request. onDestroyView unbinds, unregisters and resets the adapter, layout style and page so
 * that the next load rebuilds the list layout.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.AccessChecker;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitGridV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.TagBean;
import com.brivomex.imaster.exhibit.productlist.ExhibitListPresenter;
import com.brivomex.imaster.exhibit.productlist.ExhibitListView;
import com.brivomex.imaster.exhibit.productlist.presenter.ExhibitListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.ViewHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.flyco.tablayout.widget.MsgView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracker.page.stats.core.PageTracker;

/**
 * @description: 展馆列表
 */
@SuppressLint("NonConstantResourceId")
public class ExhibitFragment extends BaseFragment implements FilterActionListener, ExhibitListView, ScrollableContainer {

    /**
     * Tapping it runs onClickEvent, which swaps the adapter and layout manager and changes this
     * view's left icon to show the current style.
     */
    @BindView(R.id.iv_main_tool_style)
    TextView mListStyle;// 列表、宫格风格

    @BindView(R.id.iv_main_tool_export)
    TextView mImgToolExport;//数据导出

    @BindView(R.id.tv_main_tool_renqi)
    TextView mTvSortRq;// 按热度排序

    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVideo;// 按视频排序

    @BindView(R.id.tv_main_tool_az)
    TextView mTvSortAz;//  按a-z排序

    /**
     * Filled by showExhibitCount once the presenter reports a total through onExhibitCountLoaded.
     */
    @BindView(R.id.tv_main_exhibit_count)
    TextView mTextCount;
    /**
     * Handed to the scroll container through getOtherView as the non-scrolling part of the page.
     */
    @BindView(R.id.layout_main_toolbar_fun)
    RelativeLayout mMainFuncLayout;//主页菜单区域
    @BindView(R.id.ev_exhibit_state_view)
    EFEmptyView mEmptyView;
    /**
     * Shown by refreshFilterDot when filterData has entries and hidden when it is null or empty,
     * only while the host is MainActivity.
     */
    @BindView(R.id.mv_filter_used)
    MsgView mFilterDotView;
    /**
     * Returned by getScrollableView; its layout manager, adapter and grid decoration are swapped
     * by showListLayout and showGridLayout.
     */
    @BindView(R.id.rv_exhibit_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_content)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_main_tool_filter)
    TextView mImgToolFilter;//筛选

    @BindView(R.id.ll_exhibit_root)
    AutoLinearLayout llExhibitRoot;


    /**
     * Obtained from ButterKnife.bind in onCreateView and released in onDestroyView, after which
     * the bound views must not be used.
     */
    private Unbinder unbinder;
    /**
     * Created in initView; all list loads and favourite changes go through it, and it answers
     * through this fragment's ExhibitListView callbacks.
     */
    private ExhibitListPresenter presenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Two columns, matching the span count of gridSpacingDecoration built in initPageParams.
     */
    private GridLayoutManager gridLayoutManager;
    //网格分割线
    GridSpacingItemDecoration gridSpacingDecoration;

    /**
     * Replaced with a new instance on every layout switch and created lazily by the load callbacks
     * when null; onDestroyView sets it back to null.
     */
    private BaseQuickAdapter listAdapter;
    /**
     * Index of the row last opened from an item click, so collectEvent can update that row when
     * the detail screen changes its favourite state; -1 means none, and a new first page resets it
     * because old indices no longer apply.
     */
    private int clickedPosition = -1;

    /**
     * 标签id
     */
    private String tagId;

    /**
     * Format string that receives the item count as a string in showExhibitCount.
     */
    @BindString(R.string.exhibit_count_statistics)
    String mExhibitStat;// 展馆统计
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.dialog_btncancel)
    String mExitDialogCancel;
    /**
     * This string and the neighbouring cancel, content and title strings fill the
     * restricted-viewing dialog built by showLimitDialog.
     */
    @BindString(R.string.dialog_limit_see_exhibit_positive)
    String mExitDialogConfirm;
    @BindString(R.string.dialog_limit_see_exhibit_content)
    String mExitDialogContent;
    @BindString(R.string.dialog_tips_limit)
    String mExitDialogTitle;
    /**
     * Toast used when a first-page reload fails while items are already shown and the presenter
     * gave no message.
     */
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    /**
     * Sent as the "productId" extra when opening the export screen and reset to an empty string in
     * onDestroyView.
     */
    private String filterText; //过滤标签
    /**
     * Filter sent with every filtered request; set from the filter screen in onAction or from the
     * TAG_ID extra in parseTagFilters, and null until one of them runs.
     */
    private List<FilterExhibitorData> filterData; // 标签详细

    /**
     * Each sort key flips between its _ASC and _DESC value on every tap of its button; tapping one
     * button resets the other two keys to _ASC.
     */
    public String sortVisitorKey = "PRODUCT_UNIQUE_VISITOR_ASC";// 按热度升序
    public String sortVideoKey = "PRODUCT_VIDEO_URL_ASC";// 按视频排序
    public String sortInitialKey = "PRODUCT_INITIAL_ASC";// 按a-z排序

    /**
     * Sort key sent with every request; an empty value means no sort chosen. reloadWithSort sets
     * it and refreshData clears it.
     */
    private String keyword = "";// 排序


    /**
     * Row whose favourite request is in flight; -1 means none. toggleCollection sends a request
     * only when it is -1, and both favourite callbacks set it back to -1 whatever the outcome.
     */
    private int pendingCollectPosition = -1; //正在收藏的position
    /**
     * Reset to 1 in onDestroyView because the adapter is dropped there and the next load callback
     * rebuilds the list layout.
     */
    private int layoutStyle = 1;// 1:列表 2：网格
    /**
     * Next page to request. Non-cache success callbacks advance it, for example 1 to 2 after the
     * first page and 2 to 3 after the next, and every fresh load sets it back to 1 first.
     */
    private int pageIndex = 1; // 当前页数
    /**
     * Created in initPageParams with the name "productlist" and fed the pause, resume and
     * hidden-state changes.
     */
    private PageTracker pageTracker;



    /**
     * When the invite count changes, this reloads the first page through the filtered request using
     * the current filter and sort key.
     */
    private BroadcastReceiver inviteUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action matches the one passed to BroadcastHelper in registerInviteReceiver.
            if (TextUtils.equals("com.invite.update.count", intent.getAction())) {
                // The presenter is null until initView runs, so a broadcast received before then
                // is ignored.
                if (presenter != null) {
                    // Restarts from page 1 and goes through loadNextPage, so the current
                    // filterData and keyword are kept.
                    pageIndex = 1;
                    loadNextPage();
                }
            }
        }
    };

    /**
     * Rebuilds the adapter as a grid adapter around the current adapter's data list, so the loaded
     * items survive the switch; when there is no adapter yet, it starts from an empty list.
     */
    private void showGridLayout() {
        List list;
        if (listAdapter != null) {
            list = listAdapter.getData();
        } else {
            list = new ArrayList<>();
        }
        listAdapter = new ExhibitGridV2Adapter(list);
        listAdapter.openLoadAnimation();
        listAdapter.enableLoadMoreEndClick(true);
        listAdapter.setEnableLoadMore(true);
        // The spacing decoration is added here and removed by showListLayout, so that list rows do
        // not get grid spacing.
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(gridSpacingDecoration);
        mRecyclerView.setAdapter(listAdapter);
        // Listeners belong to the adapter instance, so without this the new adapter would have no
        // load-more, item-click or child-click handling.
        bindListeners();

    }


    @Override
    public void initData() {
    }


    /**
     * Runs after initPageParams has already issued the first list request.
     */
    private void loadPresenterData() {
        presenter.init(mContext);
    }

    /**
     * Mirror of showGridLayout for the single-column list; the load callbacks also call it to
     * create the first adapter when none exists.
     */
    private void showListLayout() {
        List list;
        if (listAdapter != null) {
            list = listAdapter.getData();
        } else {
            list = new ArrayList<>();
        }
        listAdapter = new ExhibitLinearV2Adapter(list);
        listAdapter.openLoadAnimation();
        listAdapter.enableLoadMoreEndClick(true);
        listAdapter.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.removeItemDecoration(gridSpacingDecoration);
        mRecyclerView.setAdapter(listAdapter);
        bindListeners();
    }

    private void hideLoading() {
    }

    /**
     * Null-checked because load callbacks can arrive after the views have been unbound.
     */
    public void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    /**
     * Needed so collectEvent receives CollectEvent posts; it is paired with the unregister in
     * onDestroyView.
     */
    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Must run before initPageParams and loadPresenterData, since both use the presenter created
     * here.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        presenter = new ExhibitListPresenterImpl(this);
    }

    /**
     * Attaches load-more, item-click and child-click handling to the current listAdapter;
     * showListLayout and showGridLayout call it after each adapter swap.
     */
    private void bindListeners() {
        // Load-more asks for pageIndex, which the previous success callback has already advanced
        // to the next page number.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.d("lyl onLoadMoreRequested  ");
                loadNextPage();
            }
        }, mRecyclerView);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clicks rejected by ClickUtils.checkClick are dropped before any state changes.
                if (!ClickUtils.checkClick(mContext)) {
                    return;
                }
                // Only HomeRecommendExhibit entries with a non-empty id react to a click.
                Object object = listAdapter.getData().get(position);
                if (object instanceof HomeRecommendExhibit) {
                    HomeRecommendExhibit itemData = (HomeRecommendExhibit) object;
                    String productId = itemData.getId();
                    if (!TextUtils.isEmpty(productId)) {

                        // Recorded before navigating so a CollectEvent coming back from the detail
                        // screen can find this row.
                        clickedPosition = position;

                        StatisticsHelper.buildProductClickParams(mContext,
                                getSourcePage(),
                                productId,
                                StringUtils.safe(itemData.getProductName()),
                                getSourceModule());

                        // Items with scope 1 that are not in the pool open the restricted-viewing
                        // dialog instead of the detail screen.
                        if (itemData.getScope() == 1 && !itemData.getInPool()) {
                            showLimitDialog(mExitDialogContent, itemData);
                        } else {
                            ExhibitDetailActivity.start(mContext,
                                    itemData.getExhibitorId(), itemData.getId());
                        }
                    }
                }

            }

        });

        // Child clicks are ignored while ClickUtils.isFastClick reports true; each branch then
        // checks ActionGuard before acting.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object object;
            List data = listAdapter.getData();
            if (!ClickUtils.isFastClick()) {
                switch (view.getId()) {
                    case R.id.rl_collection:
                        if (ActionGuard.shouldBlock(mContext)) {
                            return;
                        }
                        AppLogHelper.getInstance().trackEventWithParam("exhibitsList_favoriteBtn_click", "", "");
                        toggleCollection(position);
                        break;
                    // The chat button logs its tap before the ActionGuard check, then opens the
                    // employee list for the item's exhibitor id and logo.
                    case R.id.tv_item_im:
                        AppLogHelper.getInstance().trackEventWithParam("exhibitsList_imBtn_click", "", "");
                        if (ActionGuard.shouldBlock(mContext)) {
                            return;
                        }
                        HomeRecommendExhibit item = (HomeRecommendExhibit) data.get(position);
                        String employeeId = String.valueOf(item.getExhibitorId());
                        EmployeeListActivity.Companion.start(App.getInstance(), employeeId, item.getAtrLogo(), "");
                        break;
                    // The invite button logs the item id, then records an order plan with the
                    // exhibitor id and item id.
                    case R.id.iv_item_invite:

                        //邀约
                        if (ActionGuard.shouldBlock(mContext)) {
                            return;
                        }
                        object = listAdapter.getData().get(position);
                        AppLogHelper.getInstance().trackEventWithParam("exhibitList_buyBtn_click", "exhibits_id", ((HomeRecommendExhibit) object).getId());
                        if (object instanceof HomeRecommendExhibit) {
                            StatisticsHelper.recordPlanToOrder(this,
                                    String.valueOf(((HomeRecommendExhibit) data.get(position)).getExhibitorId()), ((HomeRecommendExhibit) object).getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Retry from the empty view restarts the filtered request at page 1 when the network is
     * connected; otherwise it only shows a toast.
     */
    private void bindEmptyViewRetry() {
        mEmptyView.setOnRetryClickListener(new EFEmptyView.OnRetryClickListener() {
            @Override
            public void onRetryClick(View v) {
                if (NetworkUtils.isConnected(mContext)) {
                    pageIndex = 1;
                    loadNextPage();
                } else {
                    showToast(mNoneNetWorkStr);
                }

            }
        });
    }

    private void initPageParams() {
        List<FilterExhibitorData> filterData = new ArrayList<>();
        // The two-column spacing decoration uses 6dp converted to pixels; it is built here because
        // showGridLayout adds it later.
        gridSpacingDecoration = new GridSpacingItemDecoration(2, ClickUtils.dp2px(getActivity(), 6.0F), false);

        mEmptyView.showLoading();
        // The hosting activity may pass a TAG_ID extra holding a JSON tag array; when present, the
        // first request is already filtered by it.
        tagId = getActivity().getIntent().getStringExtra("TAG_ID");
        if (!TextUtils.isEmpty(tagId)) {
            // parseTagFilters also stores its result in filterData, so later pages and sort
            // changes keep the tag filter.
            presenter.loadFilteredExhibits(pageIndex, parseTagFilters(tagId), "", keyword);
        } else {
            // Without a tag, the first page is requested without any filter.
            presenter.loadExhibits(pageIndex, keyword);//直接请求接口
        }

        pageTracker = new PageTracker("productlist");

    }


    /**
     * Unregistered in onDestroyView; the received action triggers a reload from page 1.
     */
    private void registerInviteReceiver() {
        BroadcastHelper.getInstance().register(mContext, inviteUpdateReceiver, "com.invite.update.count");
    }

    /**
     * 刷新右上角标签已使用的小红点
     */
    private void refreshFilterDot() {
        // The dot is updated only when the host is MainActivity; in other hosts it keeps whatever
        // state it had.
        if (mContext != null && mContext instanceof MainActivity) {
            if (CollectionUtils.isNullOrEmpty(filterData)) {
                if (mFilterDotView != null) {
                    mFilterDotView.setVisibility(View.GONE);
                }
            } else {
                LogUtils.d("显示红点提示:" + filterText);
                ViewHelper.showMsg(mFilterDotView, 0);
            }


        }
    }

    /**
     * Returns all three sort keys to their _ASC values with up-arrow icons; used by refreshData.
     */
    private void resetSortStates() {
        resetVisitorSort();
        resetVideoSort();
        resetInitialSort();
    }

    @Override
    public View getOtherView() {
        return mMainFuncLayout;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    /**
     * Delivered on the main thread. Only product events are handled, and clickedPosition is
     * range-checked because the list may have been replaced since the click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent collectEvent) {
        LogUtils.d("lyl collectEvent : " + collectEvent);
        if (collectEvent.getType().equals("TYPE_PRODUCT") && listAdapter != null
                && clickedPosition >= 0 && clickedPosition < listAdapter.getData().size()) {
            Object object = listAdapter.getData().get(clickedPosition);
            if (object instanceof HomeRecommendExhibit) {
                ((HomeRecommendExhibit) object).setCollected(collectEvent.isAdd());
                ((HomeRecommendExhibit) object).setCollectionId(collectEvent.getCollectId());
                listAdapter.notifyItemChanged(clickedPosition);
            }
        }

    }

    /**
     * 解析H5页面标签数据
     *
     * @param tagId
     * @return
     */
    public List<FilterExhibitorData> parseTagFilters(String tagId) {
        //根据tagId 转换参数
        List<TagBean> tagBeans = JsonUtils.parseArray(tagId, TagBean.class);
        // Only the first parsed TagBean is used, so the resulting filter always holds a single
        // question with its answer ids.
        FilterExhibitorData filterExhibitorData = new FilterExhibitorData();
        filterExhibitorData.setQuestionId(tagBeans.get(0).getQuestionId());
        filterExhibitorData.setAnswerIds(tagBeans.get(0).getAnswerIds());
        // Replaces the field rather than appending, so any filter chosen earlier through onAction
        // is dropped.
        filterData = new ArrayList<>();
        filterData.add(filterExhibitorData);
        return filterData;
    }


    /**
     * Always uses the filtered request with the current filterData and keyword, whether they are
     * set or empty, for the page held in pageIndex.
     */
    public void loadNextPage() {

        presenter.loadFilteredExhibits(pageIndex, filterData, "", keyword);
    }


    /**
     * Empties the list in place instead of replacing it, so any holder of the same list object
     * sees it cleared.
     */
    public void clearFilterData() {
        if (filterData != null) {
            filterData.clear();
        }

    }


    /**
     * 来自过滤搜索器的回调
     *
     * @param pageTag
     * @param actionId
     * @param extraData
     */
    @Override
    public void onAction(String pageTag, int actionId, List<FilterExhibitorData> extraData) {
        // Only results from the product-index page tag or the exhibitor page tag are handled.
        if ((!TextUtils.isEmpty(pageTag) && pageTag.equals("TAG_INDEX_PRODUCT")) ||
                pageTag.equals("TAG_ETR_EXHIBITOR")) {
            // Only the filter button's action id triggers a reload; other actions from the same
            // pages are ignored.
            if (actionId == R.id.iv_main_tool_filter) {

                // The new filter replaces the old one, the list restarts from page 1 with the
                // current sort key, and the dot is refreshed to match.
                filterData = extraData;
                pageIndex = 1;
                presenter.loadFilteredExhibits(pageIndex, filterData, "", keyword);

                refreshFilterDot();
            }
        }
    }

    @Override
    public void onAction(String pageTag, int actionId, String extraData) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the presenter must exist before the first request, the bus must be
        // registered before any CollectEvent, and the empty view must exist for the retry binding.
        initView();
        initRegisterBus();
        initPageParams();
        bindEmptyViewRetry();
        refreshFilterDot();
        loadPresenterData();
        registerInviteReceiver();

    }

    /**
     * Marks the row at pendingCollectPosition as favourited with the returned id; the try block
     * absorbs an index that no longer fits, such as after the list was replaced while the request
     * ran.
     */
    @Override
    public void onCallbackAddCollection(boolean isSuccess, String collectionId, String message) {
        LogUtils.d("lyl onCallbackAddCollection success: " + isSuccess + " id: " + collectionId + " msg: " + message);
        if (isSuccess) {
            try {
                Object object = listAdapter.getData().get(pendingCollectPosition);
                if (object instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) object).setCollected(true);
                    ((HomeRecommendExhibit) object).setCollectionId(collectionId);
                }
                listAdapter.notifyItemChanged(pendingCollectPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        //完成后reset
        pendingCollectPosition = -1;
    }

    /**
     * Clears the favourite flag on the pending row but leaves its collectionId unchanged; failures
     * only show a toast.
     */
    @Override
    public void onCallbackCancleCollection(boolean isSuccess, String collectionId, String message) {
        LogUtils.d("lyl onCallbackCancleCollection success: " + isSuccess + " id: " + collectionId + " msg: " + message);

        if (isSuccess) {
            try {
                Object object = listAdapter.getData().get(pendingCollectPosition);
                if (object instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) object).setCollected(false);
                }
                listAdapter.notifyItemChanged(pendingCollectPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        //完成后reset
        pendingCollectPosition = -1;
    }

    /**
     * 列表、宫格风格切换
     *
     * @param view
     */
    @OnClick({R.id.iv_main_tool_style})
    public void onClickEvent(View view) {

        // Switching happens only when there are loaded items and no load is in progress; otherwise
        // the tap does nothing.
        if (listAdapter != null && !CollectionUtils.isNullOrEmpty(listAdapter.getData()) && !listAdapter.isLoading()) {
            // The load-more flag is read and disabled on the old adapter, then reapplied to the
            // new adapter, which overrides the true that the layout methods set.
            Boolean mIsLoadMore = null;
            if (listAdapter != null) {
                mIsLoadMore = listAdapter.isLoadMoreEnable();
                listAdapter.setEnableLoadMore(false);
            }


            if (layoutStyle == 2) {// 网格-》 列表
                // The first visible index is read before the swap so the new layout opens at the
                // same item; for example, item 7 at the top of the grid becomes the top row of the
                // list.
                int currentPosition = findFirstVisibleIndex(gridLayoutManager);
                showListLayout();
                mRecyclerView.scrollToPosition(currentPosition);

                layoutStyle = 1;
                //修改切换图标
                mListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list, 0, 0, 0);


            } else { //列表-》网格
                int currentPosition = findFirstVisibleIndex(linearLayoutManager);
                showGridLayout();
                mRecyclerView.scrollToPosition(currentPosition);

                layoutStyle = 2;
                mListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_grid, 0, 0, 0);

            }

            if (mIsLoadMore != null) {
                listAdapter.setEnableLoadMore(mIsLoadMore);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_exhibit, container, false);

        AppLogHelper.getInstance().trackEventWithParam("exhibitsList_view", "", "");

        unbinder = ButterKnife.bind(this, view);

        // Both host types accept action listeners; filter results reach onAction through this
        // registration, which onDestroyView removes again.
        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).addActionListener(this);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addActionListener(this);
        }

        return view;
    }

    /**
     * Dropping listAdapter and resetting layoutStyle to 1 makes the next first-page success
     * rebuild the list layout from scratch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        listAdapter = null;
        layoutStyle = 1;
        pageIndex = 1;
        EventBus.getDefault().unregister(this);
        BroadcastHelper.getInstance().unregister(inviteUpdateReceiver);

        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).removeActionListener(this);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeActionListener(this);
        }

        // Clears the filter screen's saved label selection for "PRODUCT_LIST" and the export tag
        // when the view is torn down.
        FilterV2Activity.clearLabelSelector("PRODUCT_LIST");
        filterText = "";
    }


    @OnClick(R.id.iv_main_tool_export) //数据导出
    public void onExportClick(View view) {

        // Fast repeat taps and a failed access check both stop the export before the screen opens.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (!AccessChecker.check(mContext)) {
            return;
        }
        String tag = filterText;
        Intent intent = new Intent(mContext, ExportDataActivity.class);
        // Opens the export screen with page type 11 and the current filterText.
        intent.putExtra("pageType", 11);
        intent.putExtra("productId", tag);
        startActivity(intent);
    }


    @OnClick(R.id.iv_main_tool_filter) //过滤标签
    public void onHandleFilter(View view) {

        AppLogHelper.getInstance().trackEventWithParam("exhibitsList_filterBtn_click", "", "");

        // Opening the filter is delegated to the host activity, which later delivers the result
        // through onAction.
        if (this.mContext == null) {
            return;
        }

        if (this.mContext instanceof FindActorActivity) {
            ((FindActorActivity) this.mContext).openFilter();
        }

        if (this.mContext instanceof MainActivity) {
            ((MainActivity) this.mContext).openFilter();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Forwards the visibility change to the page tracker and records a product-list show
        // whenever the fragment becomes visible.
        pageTracker.onHiddenChanged(hidden);

        if (!hidden) {
            StatisticsHelper.recordProductListShow(mContext);
        }
    }

    /**
     * 加载数据失败
     *
     * @param isInCache
     */
    @Override
    public void onLoadDataFailed(boolean isInCache, int pageIndex, boolean isFirstPage, String msg) {

        // MessageEvent(1) is posted before the validity check, so it goes out even when the
        // fragment's views are gone.
        LogUtils.d("lyl onLoadDataFailed  isFirstPage :" + isFirstPage + " isCache :" + isInCache);
        EventBus.getDefault().post(new MessageEvent(1));

        hideLoading();

        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        // Failures of the cached load are silent; only network failures update the UI.
        if (isInCache) {
            return;
        }

        // On a first-page failure, a list that already has items keeps them and shows a toast,
        // while an empty list switches to the error view.
        if (isFirstPage) {
            if (listAdapter != null && !CollectionUtils.isNullOrEmpty(listAdapter.getData())) {
                LogUtils.d("lyl onLoadDataFailed  111 message: " + msg);
                if (TextUtils.isEmpty(msg)) {
                    showToast(mNetWorkUnused);
                } else {
                    showToast(msg);
                }
            } else if (mEmptyView != null) {
                LogUtils.d("lyl onLoadDataFailed  555");
                mEmptyView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.p.a_2.onClick(v);
                        if (!ClickUtils.checkClick(mContext)) {
                            return;
                        }

                        // Retry from the error view goes through refreshData, which also clears
                        // the sort and, without a tag, the filter.
                        mEmptyView.showLoading();
                        refreshData();
                    }
                });
            }
        } else {

            // For later pages, the load-more footer is marked as failed and the already loaded
            // items stay in place.
            if (listAdapter != null) {
                listAdapter.loadMoreFail();
            }

        }

    }

    /**
     * 从缓存中加载数据为空
     *
     * @param isInCache
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isInCache) {
        // As in onLoadDataFailed, the event is posted first, and an empty cached result does not
        // show the empty view.
        EventBus.getDefault().post(new MessageEvent(1));
        hideLoading();

        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        if (isInCache) {
            return;
        }

        mEmptyView.showEmpty();
    }

    /**
     * 展馆服务请求数据成功（第一页）
     *
     * @param isCache
     * @param hasMorePage
     * @param exhibitDataList
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection exhibitDataList) {
        // Replaces the adapter's data with the first page. Cached data ends load-more and leaves
        // pageIndex unchanged. Network data either allows more pages or ends them with a footer,
        // then advances pageIndex, for example from 1 to 2.
        LogUtils.d("lyl onLoadFirstDataSuccess hasMorePage: " + hasMorePage);
        EventBus.getDefault().post(new MessageEvent(1));

        hideLoading();
        hiddenEmptyView();

        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        // Creates the list adapter on the first load or after onDestroyView dropped it.
        if (listAdapter == null) {
            showListLayout();
        }
        // Old footers are removed first so that at most one end footer is shown.
        listAdapter.removeAllFooterView();
        CollectionUtils.clean(exhibitDataList);

        listAdapter.setNewData((List) exhibitDataList);
        // Old click positions point into the replaced list, so they are cleared.
        clickedPosition = -1;

        if (isCache) {
            listAdapter.loadMoreEnd(true);
        } else {
            // With no more pages, load-more is ended and an EFFooterLayout with a bottom margin of
            // 4 is appended as the end marker.
            if (hasMorePage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd(true);
                EFFooterLayout efFooterLayout = new EFFooterLayout(getContext());
                efFooterLayout.setFooterMarginBottom(4);
                listAdapter.addFooterView(efFooterLayout);
            }
            pageIndex++;
        }

    }


    /**
     * 其他页面成功
     *
     * @param page
     * @param hasMorePage
     * @param exhibitDataList
     */
    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMorePage, Collection exhibitDataList) {
        // Appends a later page. Unlike the first page there is no cache branch, so every success
        // advances pageIndex.
        LogUtils.d("lyl onLoadMoreDataSuccess hasMorePage:" + hasMorePage);
        EventBus.getDefault().post(new MessageEvent(1));
        hideLoading();
        hiddenEmptyView();

        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        CollectionUtils.clean(exhibitDataList);

        if (listAdapter == null) {
            showListLayout();
        }
        listAdapter.removeAllFooterView();
        listAdapter.addData(exhibitDataList);
        if (hasMorePage) {
            listAdapter.loadMoreComplete();
        } else {
            listAdapter.loadMoreEnd(true);
            EFFooterLayout efFooterLayout = new EFFooterLayout(getContext());
            efFooterLayout.setFooterMarginBottom(4);
            listAdapter.addFooterView(efFooterLayout);
        }

        pageIndex++;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Forwards the pause to the page tracker.
        pageTracker.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a product-list show on every resume, alongside the tracker's resume.
        pageTracker.onResume();
        StatisticsHelper.recordProductListShow(mContext);
    }


    @OnClick(R.id.tv_main_tool_az)//按A-Z 排序
    public void onSortAz(View view) {
        // This handler and the other two sort handlers show toast_nouse and stop when the utility
        // check on mContext fails.
        AppLogHelper.getInstance().trackEventWithParam("exhibitsList_azBtn_click", "", "");

        if (!com.shuyu.gsyvideoplayer.utils.g.b(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        LogUtils.d("lyl onSortAz " + sortVisitorKey);
        // Flips between ascending and descending: the first tap turns the default ASC into DESC
        // with a down arrow, the next tap returns to ASC with an up arrow.
        if (sortInitialKey.equals("PRODUCT_INITIAL_DESC")) {
            sortInitialKey = "PRODUCT_INITIAL_ASC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            sortInitialKey = "PRODUCT_INITIAL_DESC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }

        // Resetting the other two keys keeps a single sort active; the request sends only this
        // key.
        resetVideoSort();
        resetVisitorSort();

        reloadWithSort(sortInitialKey);
    }

    @OnClick(R.id.tv_main_tool_renqi)//按关注度排序
    public void onSortRq(View view) {
        AppLogHelper.getInstance().trackEventWithParam("exhibitsList_attentionBtn_click", "", "");
        if (!com.shuyu.gsyvideoplayer.utils.g.b(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.d("lyl onSortRq " + sortVisitorKey);
        // Because the default is ASC, the first tap requests PRODUCT_UNIQUE_VISITOR_DESC and shows
        // the down arrow.
        if (sortVisitorKey.equals("PRODUCT_UNIQUE_VISITOR_DESC")) {
            sortVisitorKey = "PRODUCT_UNIQUE_VISITOR_ASC";
            mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            sortVisitorKey = "PRODUCT_UNIQUE_VISITOR_DESC";
            mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }

        resetVideoSort();
        resetInitialSort();

        reloadWithSort(sortVisitorKey);
    }

    @OnClick(R.id.tv_main_tool_video)//按视频排序
    public void onSortVideo(View view) {

        if (!com.shuyu.gsyvideoplayer.utils.g.b(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        LogUtils.d("lyl onSortVideo " + sortVideoKey);
        // Same toggle as the other sort buttons, for the video key; this handler sends no tracking
        // event before its check.
        if (sortVideoKey.equals("PRODUCT_VIDEO_URL_DESC")) {
            sortVideoKey = "PRODUCT_VIDEO_URL_ASC";
            mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            sortVideoKey = "PRODUCT_VIDEO_URL_DESC";
            mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }

        resetVisitorSort();
        resetInitialSort();
        reloadWithSort(sortVideoKey);
    }

    /**
     * Returns the A-Z key to ascending and its icon to the up arrow; the other reset methods do
     * the same for their own keys.
     */
    public void resetInitialSort() {

        sortInitialKey = "PRODUCT_INITIAL_ASC";
        mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
    }

    public void resetVisitorSort() {
        sortVisitorKey = "PRODUCT_UNIQUE_VISITOR_ASC";
        mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
    }

    /**
     * Full reset used by the error view's retry. It clears the page, the pending favourite, the
     * sort keyword and all sort keys. With a TAG_ID it reapplies the tag filter; otherwise it
     * empties filterData and requests page 1 without a filter.
     */
    public void refreshData() {
        // When the utility check on mContext fails, nothing is reset and no request is sent.
        if (!com.shuyu.gsyvideoplayer.utils.g.b(mContext)) {
            return;
        }
        pageIndex = 1;
        pendingCollectPosition = -1;
        keyword = "";
        //清楚排序的条件
        resetSortStates();
        //清除filterdata
        if (!TextUtils.isEmpty(tagId)) {
            presenter.loadFilteredExhibits(pageIndex, parseTagFilters(tagId), "", keyword);
        } else {
            if (filterData != null) {
                filterData.clear();
            }
            presenter.loadExhibits(pageIndex, keyword);
        }
    }

    public void resetVideoSort() {
        sortVideoKey = "PRODUCT_VIDEO_URL_ASC";
        mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes the filter dot whenever the fragment becomes visible to the user.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshFilterDot();
        }
    }

    /**
     * Records the favourite tap for the row's exhibitor before any checks. It then requests the
     * opposite of the row's current favourite state, using its collectionId and id, but only when
     * no other favourite request is pending.
     */
    private void toggleCollection(int position) {

        //统计收藏操作
        StatisticsHelper.recordCollect(((HomeRecommendExhibit) listAdapter.getData().get(position)).getExhibitorId());

        if (com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance().getApplicationContext())) {
            if (pendingCollectPosition == -1) {
                Object object = listAdapter.getData().get(position);
                if (object instanceof HomeRecommendExhibit) {
                    presenter.changeCollectionState(!((HomeRecommendExhibit) object).getCollected(), ((HomeRecommendExhibit) object).getCollectionId(), "PRODUCT", ((HomeRecommendExhibit) object).getId());
                    pendingCollectPosition = position;
                }
            } else {
                // A tap while another request is pending is dropped, and the wait message is only
                // logged.
                LogUtils.d(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }


    }

    /**
     * The count is passed as a string, so a count of 42 is formatted into mExhibitStat as "42".
     */
    private void showExhibitCount(int count) {
        mTextCount.setText(String.format(mExhibitStat, String.valueOf(count)));
    }


    /**
     * 更改排序后重新加载第一页
     */
    public void reloadWithSort(String tag) {
        // A new sort restarts at page 1, keeps the current filterData, and stores the key in
        // keyword so that later pages use the same order.
        pageIndex = 1;
        keyword = tag;
        presenter.loadFilteredExhibits(pageIndex, filterData, "", tag);
    }


    @Override
    public void onExhibitCountLoaded(int beanSize) {
        // The total count reported by the presenter goes straight to the count label.
        showExhibitCount(beanSize);
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so both managers used here take the first
     * branch; the result is RecyclerView.NO_POSITION when no item is visible.
     */
    public int findFirstVisibleIndex(RecyclerView.LayoutManager layoutManager) {
        int currentPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            currentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            currentPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        return currentPosition;
    }


    /**
     * 限制查看提示弹窗
     *
     * @param content 内容
     */
    private void showLimitDialog(String content, HomeRecommendExhibit itemData) {
        // The message layout is inflated with the given text. The first listener only dismisses
        // the dialog. The second dismisses it, runs ActionGuard, and opens the invitation editor
        // with the exhibitor id and name only when the item is not already invited.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_message, null);
        TextView textView = contentView.findViewById(R.id.tv_dialog_content);
        textView.setText(content);
        DialogUtils.showDialog(mContext, contentView, mExitDialogTitle,
                mExitDialogConfirm, mExitDialogCancel, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
            dialog.dismiss();
            if (ActionGuard.shouldBlock(mContext)) {
                return;
            }
            if (!itemData.isInvite()) {
                String exhibitorName = itemData.getExhibitorName();
                String exhibitId = String.valueOf(itemData.getExhibitorId());
                InvitationEditActivity.start(mContext, new InvitationIntentExtra(exhibitId, exhibitorName, "", "", ""));
            }

        });
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
    }

}
