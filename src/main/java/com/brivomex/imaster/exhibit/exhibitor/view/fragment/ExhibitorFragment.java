/*
 * Shows a paged, sortable and filterable list of exhibitors, and lets the user open, invite,
 * message, preview and collect each one. onCreateView binds the views, registers the fragment as
 * an action listener on its host activity and creates the presenter. onActivityCreated wires the
 * RecyclerView and adapter, registers for EventBus and a local broadcast, and asks for page 1. The
 * presenter answers through the ExhibitorListView callbacks, which fill the adapter and advance
 * pageIndex. pageIndex, currentSortOrder, filterDataList and filterCondition are shared by every
 * request, and sort, filter and refresh actions reset pageIndex to 1 before calling
 * onLoadMoreRequested.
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
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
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
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.mvp.ExhibitorListView;
import com.brivomex.imaster.exhibit.mvp.ExhibitorPagePresenter;
import com.brivomex.imaster.exhibit.mvp.impl.ExhibitorPagePresenterImpl;
import com.brivomex.imaster.exhibit.utils.ViewHelper;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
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
 * 参展商信息的View逻辑层
 *
 */
@SuppressLint("NonConstantResourceId")
public class ExhibitorFragment extends BaseFragment3
        implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorListView, FilterActionListener, ScrollableContainer {

    @BindView(R.id.ll_exhibitor_root)
    AutoLinearLayout llExhibitorRoot;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created in onActivityCreated with the page name "actorlist". onPause, onResume and
     * onHiddenChanged forward to it, so those callbacks rely on onActivityCreated having run
     * first.
     */
    private PageTracker exposureTracker;

    /**
     * 展会ID
     */
    private String actorId;
    /**
     * Built in initAdapter. Click handlers and presenter callbacks read rows through
     * adapter.getData() by position, not through exhibitorList.
     */
    private ExhibitorV2Adapter adapter;
    /**
     * Toolbar holding the filter, export and sort controls. It is hidden when the host intent's
     * TAG_POSITION is 3, and getOtherView returns it.
     */
    @BindView(R.id.layout_main_toolbar_fun)
    RelativeLayout mMainFuncLayout;
    @BindView(R.id.rv_main_exhibitor_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_main_tool_filter)
    TextView mImgToolFilter;
    /**
     * Shown by updateFilterDot while filterDataList holds entries, and hidden when it is null or
     * empty.
     */
    @BindView(R.id.mv_filter_used)
    MsgView mFilterDotView;

    @BindView(R.id.iv_main_tool_export)
    TextView mImgToolExport;
    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvSortGZD;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVieo;
    @BindView(R.id.tv_main_tool_az)
    TextView mTvSortAz;
    /**
     * Shows the total count that the presenter reports through onTotalUpdated.
     */
    @BindView(R.id.tv_main_exhibitor_count)
    TextView mTextCount;
    /**
     * Format string passed to String.format, with the count turned into a String as its single
     * argument.
     */
    @BindString(R.string.exhibitor_count_statistics)
    String mExhibitorCountStat;
    @BindString(R.string.work_invite_unable)
    String mInviteFunUnable;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    /**
     * Toast text used by onLoadDataFailed when the first page fails over existing rows and the
     * presenter gives no message.
     */
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    /**
     * Filter entries received from the host through onAction. When non-empty, onLoadMoreRequested
     * pages through loadFilteredExhibitors. It holds the caller's own list object, so clear() here
     * also empties the list the caller passed in.
     */
    private List<FilterExhibitorData> filterDataList;

    /**
     * Created in onCreateView and given a context in bindPresenter. Its pending requests are
     * cancelled in onDestroyView.
     */
    private ExhibitorPagePresenter presenter;

    /**
     * Row last opened by a tap. collectEvent later writes the collected state reported by EventBus
     * into this row.
     */
    private int clickedPosition;

    /**
     * Read from the host activity's intent extra TAG_POSITION, defaulting to 0.
     */
    private int tabPosition;
    private LinearLayoutManager layoutManager;

    /**
     * 关注度排序 ascending:升序
     */
    public String pageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
    /**
     * 视频排序: ascending:升序
     */
    public String videoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";

    /**
     * 名字排序: ascending:升序
     */
    public String initialSortOrder = "EXHIBITOR_INITIAL_ASC";

    /**
     * 用作分页的排序类型
     */
    private String currentSortOrder = "";
    //正在收藏的位置，为-1时表示没有等待中的收藏请求
    private int pendingCollectPosition = -1;

    /**
     * Null-checked because presenter callbacks can call this while the bound view is absent.
     */
    private void hiddenEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    /**
     * Initial backing list handed to the adapter; later code reads rows through adapter.getData()
     * instead.
     */
    private List<ExhibitorListData> exhibitorList = new ArrayList<>();
    /**
     * Next page number to request. Every reload resets it to 1, and it goes up by one after each
     * successful non-cache page. Example: page 1 loads, so it becomes 2; a load-more page arrives,
     * so it becomes 3.
     */
    private int pageIndex = 1;

    /**
     * Must run after initRecycler, because it attaches the adapter and the load-more listener to
     * mRecyclerView. When the list reaches its end, the adapter calls onLoadMoreRequested.
     */
    private void initAdapter() {
        adapter = new ExhibitorV2Adapter(getActivity(), exhibitorList);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Throttles repeated taps before a detail screen is opened.
                if (!ClickUtils.canClick(mContext)) {
                    return;
                }
                ExhibitorListData exhibitor = (ExhibitorListData) ExhibitorFragment.this.adapter.getData().get(position);
                if (exhibitor == null) {
                    return;
                }
                StatisticsHelper.onExhibitorItemClick(mContext, getPageName(), exhibitor.getActorId(),
                        StringUtils.safe(exhibitor.getAtrName()), getPageSource());
                // Stored before opening the detail screen, so a later CollectEvent can update this
                // same row.
                clickedPosition = position;
                IntentUtils.intentToExhibitorByData(mContext, exhibitor);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops rapid repeat taps on any child view of a row.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The click event is tracked before ActionGuard is checked, so it is logged even
                // when the action is then blocked. The editor opens only for an exhibitor that is
                // not yet invited.
                if (view.getId() == R.id.tv_exhibitor_item_invite) { //邀观
                    AppLogHelper.getInstance()
                        .trackEventWithParam("exhibitorsList_inviteBtn_click", "", "");
                    if (ActionGuard.isBlocked(mContext)) {
                        return;
                    }
                    ExhibitorListData item = (ExhibitorListData) ExhibitorFragment.this.adapter.getData().get(position);
                    if (!item.isInvite()) {
                        String name = ((ExhibitorListData) ExhibitorFragment.this.adapter.getData().get(position)).getName();
                        String invitationId = String.valueOf(((ExhibitorListData) ExhibitorFragment.this.adapter.getData().get(position)).getId());

                        // Passes the item id as a String and the item name, with the three
                        // remaining fields empty.
                        InvitationEditActivity.start(mContext, new InvitationIntentExtra(invitationId, name, "",
                                "", ""));
                    }
                } else if (view.getId() == R.id.tv_exhibitor_item_message) { //即时通讯
                    AppLogHelper.getInstance()
                            .trackEventWithParam("exhibitorsList_imBtn_click", "", "");
                    if (ActionGuard.isBlocked(mContext)) {
                        return;
                    }
                    ExhibitorListData item = (ExhibitorListData) ExhibitorFragment.this.adapter.getData().get(position);
                    String invitationId = String.valueOf(item.getId());
                    // Opens the employee list with the application context from App, the item id
                    // and its logo.
                    EmployeeListActivity.Companion.start(App.getInstance(), invitationId, item.getAtrLogo(), "");
                } else if (view.getId() == R.id.tv_item_tag_switch) {
                    // Lets the adapter expand or collapse this row's tag area.
                    ExhibitorFragment.this.adapter.toggleTagSwitch(position);
                } else if (view.getId() == R.id.iv_item_image_second || view.getId() == R.id.iv_item_image_third) {
                    //图片预览
                    ExhibitorListData exhibitor = (ExhibitorListData) adapter.getData().get(position);
                    List<String> imgList = exhibitor.getImageUrls();
                    boolean hasVideo = exhibitor.isVideoExist();
                    // Maps the tapped thumbnail to an index in imageUrls. With a video, the second
                    // slot shows image 0 and the third shows image 1. Without one, image 0 sits in
                    // the video slot, so the slots shift to 1 and 2.
                    int reallyPos = 0;
                    if (hasVideo){
                        reallyPos = view.getId() == R.id.iv_item_image_second ? 0:1;
                    }else {
                        reallyPos = view.getId() == R.id.iv_item_image_second ? 1:2;
                    }
                    // Size guard. Example: no video, two images, tap the third slot: reallyPos is
                    // 2, and 2 > 2 is false, so nothing opens.
                    if ((imgList != null) && (imgList.size() > reallyPos)) {
                        String url = imgList.get(reallyPos);
                        List<String> urls = new ArrayList<>();
                        urls.add(url);
                        // Previews just the tapped image, starting at index 0 of the one-element
                        // list.
                        PhotoInfo photoInfo = PhotoInfo.create(urls, null, 0);
                        PicScanActivity.start(mContext, photoInfo);
                    }

                } else if (view.getId() == R.id.fl_item_video_root) {
                    // Plays the advert video when one exists; otherwise this slot holds the first
                    // image and previews that.
                    ExhibitorListData itemObj = (ExhibitorListData) adapter.getData().get(position);
                    if (itemObj.isVideoExist()) {
                        VideoPlayerActivity.start(mContext, itemObj.getAdvertsVideo());
                    } else {
                        List<String> imgList = itemObj.getImageUrls();
                        if (!CollectionUtils.isEmpty(imgList)) {
                            String url = imgList.get(0);
                            List<String> urls = new ArrayList<>();
                            urls.add(url);
                            PhotoInfo photoInfo = PhotoInfo.create(urls, null, 0);
                            PicScanActivity.start(mContext, photoInfo);
                        }
                    }
                } else if (view.getId() == R.id.rl_collection) {
                    // Unlike the invite and message branches, the guard runs before the click is
                    // tracked, so a blocked tap is not logged.
                    if (ActionGuard.isBlocked(mContext)) {
                        return;
                    }
                    AppLogHelper.getInstance()
                            .trackEventWithParam("exhibitorsList_favoriteBtn_click", "", "");
                    //进行收藏操作
                    toggleCollection(position);
                }

            }
        });
    }


    /**
     * Delivered on the main thread by EventBus. Only events of type TYPE_EXHIBITOR are applied,
     * and they set the collected flag and collection id on the row at clickedPosition before
     * redrawing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {
        LogUtils.d("lyl collectEvent : " + event);
        if (event.getType().equals("TYPE_EXHIBITOR")) {
            ((ExhibitorListData) adapter.getData().get(clickedPosition)).setCollected(event.isAdd());
            ((ExhibitorListData) adapter.getData().get(clickedPosition)).setCollectionId(event.getCollectId());
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    private void updateCountText(int count) {
        mTextCount.setText(String.format(mExhibitorCountStat, String.valueOf(count)));
    }

    /**
     * Ignores null or empty messages and skips the toast once the fragment is detached.
     */
    private void showToastIfAttached(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!isDetached()) {
            showToast(message);
        }
    }

    /**
     * Gives ScrollableContainer the toolbar as the non-scrolling view.
     */
    @Override
    public View getOtherView() {
        return mMainFuncLayout;
    }

    /**
     * Gives ScrollableContainer the list as its scrolling view.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onAction(String action, int position, String email) {
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("HomePage")) {
            }
        }

    }


    @Override
    public void initData() {

    }

    /**
     * Order matters: the EventBus registration, RecyclerView, adapter and presenter context are
     * all set up before the first request is sent. The loading state is shown first, and the
     * presenter callbacks replace it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRegisterBus();
        initRecycler();
        initAdapter();
        setupPlaceholder();
        bindPresenter();

        pageIndex = 1;

        mEmptyView.showLoading();
        // Requests page 1 through the unfiltered path, with the current sort and filterCondition,
        // which are both empty unless set earlier.
        presenter.loadExhibitors(pageIndex, currentSortOrder, filterCondition);
        BroadcastHelper.getInstance().register(mContext, updateReceiver, "com.exhibitors.list.update");
        updateFilterDot();

        exposureTracker = new PageTracker("actorlist");
        // The value from setToolFilterVisibility is applied only here, so a later call does not
        // change the visible button.
        mImgToolFilter.setVisibility(toolFilterVisibility);
        tabPosition = getActivity().getIntent().getIntExtra("TAG_POSITION", 0);
        if (tabPosition == 3) {
            mMainFuncLayout.setVisibility(View.GONE);
        } else {
            mMainFuncLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * On the "com.exhibitors.list.update" broadcast, reloads page 1 through loadExhibitors with
     * the current sort and filterCondition. It does nothing until the presenter exists.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals("com.exhibitors.list.update", action)) {
                    if (presenter != null) {
                        pageIndex = 1;
                        presenter.loadExhibitors(pageIndex, currentSortOrder, filterCondition);
                    }
                }
            }
        }
    };

    /**
     * Acts only when the host is MainActivity; under FindActorActivity the dot is left as it is.
     */
    private void updateFilterDot() {
        if (mContext != null && mContext instanceof MainActivity) {
            if (CollectionUtils.isEmpty(filterDataList)) {
                if (mFilterDotView != null) {
                    mFilterDotView.setVisibility(View.GONE);
                }
            } else {
                LogUtils.d("显示红点提示");
                ViewHelper.setVisibility(mFilterDotView, View.VISIBLE);
            }
        }
    }

    private void hideLoading() {
    }

    private void setupPlaceholder() {
    }

    /**
     * Needs the presenter created in onCreateView, so onCreateView must run before this.
     */
    private void bindPresenter() {
        presenter.init(mContext);
    }

    /**
     * Single entry point for loading, used by the adapter's load-more, refresh, sorting, filtering
     * and the error retry. Callers that reset pageIndex to 1 first turn it into a reload. With no
     * filter entries it calls loadExhibitors; otherwise it sends the entries to
     * loadFilteredExhibitors, and both paths carry currentSortOrder and filterCondition.
     */
    @Override
    public void onLoadMoreRequested() {
        LogUtils.d("lyl onLoadMoreRequested");
        if (CollectionUtils.isEmpty(filterDataList)) {
            presenter.loadExhibitors(pageIndex, currentSortOrder, filterCondition);
        } else {
            presenter.loadFilteredExhibitors(pageIndex, filterDataList, filterCondition, currentSortOrder);
        }
    }

    /**
     * Forwards visibility to the exposure tracker and records a list-show statistic each time the
     * fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        exposureTracker.onHiddenChanged(hidden);
        if (!hidden) {
            StatisticsHelper.onExhibitorListShow(mContext);
        }
    }

    /**
     * Refreshes the filter dot whenever the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 用户可以看到该Fragment
            updateFilterDot();
        }

    }

    /**
     * MessageEvent(2) is posted before the validity check, so subscribers hear of the load even if
     * the fragment is no longer valid. Cached data is shown, but load-more is ended and pageIndex
     * stays the same. Fresh data advances pageIndex and either ends paging with a footer or
     * re-arms load-more.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection exhibitors) {
        LogUtils.d("lyl onLoadFirstDataSuccess");
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        adapter.removeAllFooterView();
        hideLoading();
        hiddenEmptyView();
        adapter.notifyDataSetChanged();
        // Nulls are removed before the unchecked cast and setNewData, which replaces the whole
        // list, so rows from an earlier sort or filter disappear.
        CollectionUtils.removeNulls(exhibitors);
        adapter.setNewData((List<ExhibitorListData>) exhibitors);
        if (!isCache) {
            if (!hasMore) {
                adapter.loadMoreEnd(true);
                adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            } else {
                adapter.loadMoreComplete();
            }
            pageIndex++;
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * A cached empty result leaves the current screen alone; only a fresh empty result shows the
     * empty state.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        EventBus.getDefault().post(new MessageEvent(2));
        LogUtils.d("lyl onLoadFirstDataEmpty");
        if (FragmentStateUtils.isInvalid(this)) {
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
     * The end of the list is found from an empty page, which adds the footer and leaves pageIndex
     * unchanged. A non-empty page is appended and pageIndex goes up by one.
     */
    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMorePage, Collection exhibitors) {
        LogUtils.d("lyl onLoadMoreDataSuccess");
        EventBus.getDefault().post(new MessageEvent(2));
        hiddenEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        adapter.removeAllFooterView();
        if (CollectionUtils.isEmpty(exhibitors)) {
            adapter.loadMoreEnd(true);
            adapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
        } else {
            CollectionUtils.removeNulls(exhibitors);
            adapter.addData((Collection<ExhibitorListData>) exhibitors);
            adapter.loadMoreComplete();
            pageIndex++;
        }
    }

    /**
     * Failures of cached loads are ignored. A first-page failure with no rows shows the error view
     * with retry. A first-page failure over existing rows shows a toast. A later-page failure
     * marks load-more as failed so the user can tap to try again.
     */
    @Override
    public void onLoadDataFailed(boolean isCache, int failedPage, boolean isFirst, String msg) {
        LogUtils.d("lyl onLoadDataFailed isCache: " + isCache);
        EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        if (!isCache) {
            hideLoading();
            if (isFirst) {
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    if (mEmptyView != null) {
                        mEmptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.bytedance.applog.p.a_2.onClick(v);
                                // Throttles the retry; the retry then shows loading and goes
                                // through onLoadMoreRequested with the current page, sort and
                                // filter.
                                if (!ClickUtils.canClick(mContext)) {
                                    return;
                                }
                                mEmptyView.showLoading();
                                onLoadMoreRequested();
                            }
                        });
                    }
                } else {
                    showToastIfAttached(TextUtils.isEmpty(msg)?mNetWorkUnused:msg);
                }
            } else {
                adapter.enableLoadMoreEndClick(true);
                adapter.loadMoreFail();
            }
        }

    }

    /**
     * Undoes what onCreateView and onActivityCreated set up: the view binding, the EventBus and
     * broadcast registrations, the presenter's requests and the host action listener. It then
     * clears the "ACTOR_LIST" label selector, actorId and the filter entries.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        BroadcastHelper.getInstance().unregister(updateReceiver);

        presenter.cancelRequests();
        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).removeActionListener(this);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeActionListener(this);
        }
        FilterV2Activity.clearLabelSelector("ACTOR_LIST");
        actorId = "";
        if (filterDataList != null && !filterDataList.isEmpty()) {
            filterDataList.clear();
        }
    }

    /**
     * Binds views and creates the presenter with this fragment as its view. It registers with
     * whichever host type applies, and onDestroyView removes that registration.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_exhibitor, container, false);
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsList_view", "", "");

        unbinder = ButterKnife.bind(this, rootView);
        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).addActionListener(this);
        }

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addActionListener(this);
        }
        presenter = new ExhibitorPagePresenterImpl(this);
        return rootView;
    }


    /**
     * Asks the host activity to open its filter. The chosen filters come back through onAction.
     */
    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsList_filterBtn_click", "", "");
        if (mContext == null) {
            return;
        }
        if (mContext instanceof FindActorActivity) {
            ((FindActorActivity) mContext).openFilter();
        }

        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).openFilter();
        }
    }

    /**
     * Does nothing on a fast repeat tap or when NetworkUtils reports no network. Otherwise it
     * opens the export screen with pageType 10 and this fragment's actorId.
     */
    @OnClick(R.id.iv_main_tool_export)
    public void onExportClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isAvailable(mContext)) {
            return;
        }

        String actorId = this.actorId;
        Intent intent = new Intent(mContext, ExportDataActivity.class);
        intent.putExtra("pageType", 10);
        intent.putExtra("actorId", actorId);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        exposureTracker.onPause();
    }

    /**
     * <p>重置3个排序icon</p>
     */
    private void resetSortIcons() {
        // Each reset changes its icon and order only while that view is bound.
        resetGzdSortIcon();
        resetVideoSortIcon();
        resetAzSortIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        exposureTracker.onResume();
        StatisticsHelper.onExhibitorListShow(mContext);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Clears the sort, any pending collect, the filter entries and the sort icons before
        // reloading. With filterDataList emptied, the reload takes the unfiltered path.
        pageIndex = 1;
        currentSortOrder = "";
        pendingCollectPosition = -1;
        if (filterDataList != null) {
            filterDataList.clear();
        }
        resetSortIcons();
        onLoadMoreRequested();
    }

    /**
     * Sent with every later request; set it before the first load so that load uses it.
     */
    public void setFilterCondition(String filterCondition) {
        this.filterCondition = filterCondition;
    }

    /**
     * Applies the result to the row saved in pendingCollectPosition, then resets it to -1 whether
     * the request succeeded or failed, so toggleCollection accepts a new request. The catch
     * absorbs an index that no longer fits the list, for example -1 after refreshData.
     */
    @Override
    public void onCallbackAddCollection(boolean success, String collectId, String msg) {
        LogUtils.d("lyl onCallbackAddCollection success: " + success + " id: " + collectId + " msg: " + msg);
        if (success) {
            try {
                ((ExhibitorListData) adapter.getData().get(pendingCollectPosition)).setCollected(true);
                ((ExhibitorListData) adapter.getData().get(pendingCollectPosition)).setCollectionId(collectId);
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
     * A successful cancel clears the collected flag but leaves the row's collection id as it was.
     */
    @Override
    public void onCallbackCancleCollection(boolean success, String collectId, String msg) {
        LogUtils.d("lyl onCallbackCancleCollection success: " + success + " id: " + collectId + " msg: " + msg);
        if (success) {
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
     * 重置 az 的icon
     */
    private void resetAzSortIcon() {
        // If mTvSortAz is not bound, initialSortOrder keeps whatever value it had.
        if (mTvSortAz != null) {
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            initialSortOrder = "EXHIBITOR_INITIAL_ASC";
        }
    }

    /**
     * 重置 关注度 的icon
     */
    private void resetGzdSortIcon() {
        if (mTvSortGZD != null) {
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            pageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
        }
    }

    /**
     * 重置 视频 的icon
     */
    private void resetVideoSortIcon() {
        if (mTvSortVieo != null) {
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            videoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";
        }
    }

    /**
     * 按 初始化姓名排序
     *
     * @param view
     */
    @OnClick(R.id.tv_main_tool_az)
    public void onSortAz(View view) {
        // When the boolean check fails, a toast is shown and the sort state is left unchanged.
        // Otherwise the order flips: from the initial ASC, the first tap sets
        // EXHIBITOR_INITIAL_DESC with the down icon. The other two sorts are reset to ASC before
        // reloading.
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsList_azBtn_click", "", "");
        boolean netWorkConnected = com.shuyu.gsyvideoplayer.utils.g.b(mContext);
        if (!netWorkConnected) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        if (initialSortOrder.equals("EXHIBITOR_INITIAL_DESC")) {
            initialSortOrder = "EXHIBITOR_INITIAL_ASC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            initialSortOrder = "EXHIBITOR_INITIAL_DESC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetGzdSortIcon();
        resetVideoSortIcon();
        loadWithSort(initialSortOrder);
    }

    /**
     * Stores the sort so later load-more pages keep it, then reloads from page 1 through the
     * filtered or plain path.
     */
    public void loadWithSort(String sort) {
        pageIndex = 1;
        currentSortOrder = sort;
        onLoadMoreRequested();
    }


    /**
     * 视频排序
     *
     * @param view
     */
    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View view) {
        // Works like onSortAz but flips videoSortOrder. No tracking event is sent here.
        boolean netWorkConnected = com.shuyu.gsyvideoplayer.utils.g.b(mContext);
        if (!netWorkConnected) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        if (videoSortOrder.equals("EXHIBITOR_ADVERTS_VIDEO_DESC")) {
            videoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            videoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_DESC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetGzdSortIcon();
        resetAzSortIcon();
        loadWithSort(videoSortOrder);
    }


    /**
     * 关注度 排序按钮点击监听
     *
     * @param view
     */
    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View view) {
        // Works like onSortAz but flips pageViewSortOrder, then resets the video and name sorts.
        AppLogHelper.getInstance().trackEventWithParam("exhibitorsList_attentionBtn_click", "", "");
        boolean netWorkConnected = com.shuyu.gsyvideoplayer.utils.g.b(mContext);
        if (!netWorkConnected) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        if (pageViewSortOrder.equals("EXHIBITOR_PAGE_VIEW_DESC")) {
            pageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            pageViewSortOrder = "EXHIBITOR_PAGE_VIEW_DESC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetVideoSortIcon();
        resetAzSortIcon();
        loadWithSort(pageViewSortOrder);
    }

    /**
     * Allows one collect request at a time. With none pending, it asks for the opposite of the
     * row's current state and records the position for the callbacks. Example: a tap on row 4 sets
     * pendingCollectPosition to 4, and a second tap before the callback only logs the wait
     * message.
     */
    private void toggleCollection(int position) {
        StatisticsHelper.onCollectClick(((ExhibitorListData) adapter.getData().get(position)).getId());
        if (com.shuyu.gsyvideoplayer.utils.g.b(App.getInstance().getApplicationContext())) {
            if (pendingCollectPosition == -1) {
                ExhibitorListData info = (ExhibitorListData) adapter.getData().get(position);
                presenter.changeCollectionState(!info.getCollected(), info.getCollectionId(),
                        "ACTOR",info.getId());
                pendingCollectPosition = position;
            } else {
                LogUtils.d(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    /**
     * Applied to the filter button in onActivityCreated.
     */
    private int toolFilterVisibility = View.VISIBLE;

    public void setToolFilterVisibility(int visibility) {
        toolFilterVisibility = visibility;
    }

    /**
     * Opaque condition string sent with every load; it starts empty.
     */
    private String filterCondition = "";

    /**
     * Handles only the TAG_INDEX_EXHIBITOR and TAG_ETR_EXHIBITOR actions. It stores the list,
     * reloads from page 1 and keeps the current sort.
     */
    @Override
    public void onAction(String action, int position, List<FilterExhibitorData> t) {
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("TAG_INDEX_EXHIBITOR") || action.equals("TAG_ETR_EXHIBITOR")) {
                filterDataList = t;
                pageIndex = 1;
                onLoadMoreRequested();
                updateFilterDot();
            }

        }
    }

    /**
     * Only empties the list; there is no reload and no dot update, but the next
     * onLoadMoreRequested takes the unfiltered path.
     */
    public void clearFilterData() {
        if (filterDataList != null) {
            filterDataList.clear();
        }
    }

    /**
     * Called by the presenter with the total count shown above the list.
     */
    @Override
    public void onTotalUpdated(int count) {
        updateCountText(count);
    }

    @Override
    public void showGuide(boolean has) {

    }

}
