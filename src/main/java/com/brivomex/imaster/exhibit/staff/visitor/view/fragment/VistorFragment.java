/*
 * Shows a paged list of visitors in a RecyclerView, fetching pages through a ListPresenter and
 * getting the results back through the VisitorListCallback methods. The field pageIndex ties
 * requests to results: onLoadMoreRequested asks for pageIndex, and each fresh success callback
 * moves it forward. staffMode chooses the request (a staff query with a keyword and filters,
 * otherwise a plain or filtered query) and changes adapter and analytics behaviour. onCreateView
 * binds views and creates the presenter. onActivityCreated must then register EventBus, build the
 * recycler and adapter, init the presenter and start the first load, and onDestroyView undoes
 * this. Collection toggles are limited to one request at a time through pendingCollectPosition.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InviteBean;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.point.ClientPoolAspect;
import com.brivomex.imaster.exhibit.staff.visitor.adapter.VisitorAdapter;
import com.brivomex.imaster.exhibit.staff.visitor.view.activity.FilterVisitorActivity;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StateFlags;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.brivomex.imaster.exhibit.list.contract.ListPresenter;
import com.brivomex.imaster.exhibit.list.contract.VisitorListCallback;
import com.brivomex.imaster.exhibit.list.contract.impl.ListPresenterImpl;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.shuyu.gsyvideoplayer.utils.g;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VistorFragment extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener,
        VisitorListCallback, FilterActionListener, ScrollableContainer {


    /**
     * List handed to the adapter when it is created; after that the code reads and changes rows
     * only through adapter.getData().
     */
    private List<VisitorListData> visitorList = new ArrayList<>();
    VisitorAdapter adapter;
    /**
     * Set through setStaffMode; it picks loadStaffVisitors over the other loads, is passed to the
     * adapter, gates the staff analytics calls and hides the divider line in onResume.
     */
    private boolean staffMode;

    private LinearLayoutManager layoutManager;
    /**
     * Next page to request, starting at 1. A value of 1 makes onLoadMoreRequested reset the count
     * text and show the loading view.
     */
    private int pageIndex = 1;

    private Unbinder unbinder;

    /**
     * Filter selections. initRecycler starts it as an empty list in onActivityCreated, and
     * onAction or setFilterData replace it later. In non-staff mode an empty list means the
     * unfiltered query.
     */
    private List<FilterExhibitorData> filterData;
    private ListPresenter presenter;
    /**
     * Sent only with staff-mode requests.
     */
    private String filterKeyword = "";

    /**
     * Row last opened in the detail screen, so collectEvent can update it. It is -1 when no row
     * applies and is reset on resume and on each first-page load, because positions from an old
     * list are stale.
     */
    private int clickedPosition = -1;
    /**
     * Row whose invite or call action was tapped last.
     */
    private VisitorListData selectedVisitor;

    @BindView(R.id.ll_audience_root)
    AutoLinearLayout llAudienceRoot;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;

    @BindView(R.id.rv_main_exhibitor_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_title)
    AutoLinearLayout mLl_title;
    @BindView(R.id.rl_filter_root)
    AutoRelativeLayout mRlFilterRoot;
    @BindView(R.id.line)
    View mLineView;
    @BindView(R.id.tv_main_exhibitor_count)
    TextView mTextCount;

    @BindString(R.string.dialog_loding)
    String mDialogLoading;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    @BindString(R.string.visitor_count_stat)
    String mVisitorCountStat;

    @BindString(R.string.word_invite_unable)
    String mInviteUnable;

    /**
     * Format string that takes the visitor name and the corporate name, used as the chat title.
     */
    @BindString(R.string.title_im)
    String spliceImTitle;

    /**
     * 在集合中的位置
     */
    private int pendingCollectPosition = -1;

    /**
     * Drops empty messages and skips the toast once the fragment is detached, so late callbacks
     * can't show one.
     */
    private void showToastIfAttached(String toastStr) {
        if (TextUtils.isEmpty(toastStr)) return;
        if (isDetached()) return;
        showToast(toastStr);
    }

    @Override
    public void onAction(String code, int viewId, String extra) {

    }

    /**
     * On success it marks the row at pendingCollectPosition as collected and stores the collection
     * id returned. If that position no longer exists (the list was replaced or shortened
     * meanwhile), get throws and the catch only prints it. The position is cleared in every case
     * so toggleCollection accepts the next request.
     */
    @Override
    public void onCallbackAddCollection(boolean callbackSuccess, final String id, String msg) {
        LogUtils.debug("dbg onCallbackAddCollection" + " success: " + callbackSuccess + " id: " + id + " msg: " + msg);
        if (callbackSuccess) {
            try {
                adapter.getData().get(pendingCollectPosition).setCollected(true);
                adapter.getData().get(pendingCollectPosition).setCollectionId(id);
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
     * Same flow as the add callback, except that it only clears the collected flag and keeps the
     * old collection id.
     */
    @Override
    public void onCallbackCancleCollection(boolean callbackSuccess, String id, String msg) {
        LogUtils.debug("dbg onCallbackCancleCollection" + " success: " + callbackSuccess + " id: " + id + " msg: " + msg);
        if (callbackSuccess) {
            try {
                adapter.getData().get(pendingCollectPosition).setCollected(false);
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
     * The MessageEvent is posted before the validity check, so listeners learn that the load ended
     * even when this fragment is gone. For a failed first page: with no rows and no network, it
     * shows a network-error view with retry. With no rows but a connection, it shows the empty
     * view and a toast. With rows already shown, it shows only a toast. A failed later page puts
     * the adapter into its load-more failure state.
     */
    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirst, String msg) {
        EventBus.getDefault().post(new MessageEvent(3));
        if (FragmentStateUtils.isInvalid(this)) return;
        // Failures of a cache load are silent; the current list stays as it is.
        if (isCache) {
            return;
        }
        if (isFirst) {
            if (CollectionUtils.isEmpty(adapter.getData())) {
                if (mEmptyView != null) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        final String finalErrorMessage = msg;
                        // The retry checks connectivity again. If the network is back, it reloads
                        // through onLoadMoreRequested, which still asks for the same page because
                        // pageIndex only advances on success.
                        mEmptyView.showNetworkError(view -> {
                            if (NetworkUtils.isConnected(mContext)) {
                                mEmptyView.showLoading();
                                onLoadMoreRequested();
                            } else {
                                showToastIfAttached(TextUtils.isEmpty(finalErrorMessage) ? mNoneNetWorkStr : finalErrorMessage);
                            }
                        });
                    } else {
                        mEmptyView.showEmpty();
                        showToastIfAttached(TextUtils.isEmpty(msg) ? mNoneNetWorkStr : msg);
                    }
                }
            } else {
                showToastIfAttached(TextUtils.isEmpty(msg) ? mNetWorkUnused : msg);
            }
        } else {
            // Makes the failure footer tappable; BaseQuickAdapter then retries through
            // onLoadMoreRequested with the unchanged pageIndex.
            adapter.enableLoadMoreEndClick(true);
            adapter.loadMoreFail();
        }
    }

    /**
     * Replaces the whole list with a first page. For a fresh load with no further pages, it ends
     * paging and appends an EFFooterLayout. That footer gets a bottom margin of 4 unless the host
     * is FilterVisitorActivity. A cache result ends paging without advancing the page.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        EventBus.getDefault().post(new MessageEvent(3));
        hiddenEmptyView();
        if (FragmentStateUtils.isInvalid(this)) return;
        // Old footers are removed first so repeated first loads don't stack end footers.
        adapter.removeAllFooterView();

        adapter.notifyDataSetChanged();
        // Data is sanitized before it becomes the adapter's list, and the same is done for
        // appended pages.
        CollectionUtils.sanitize(data);
        adapter.setNewData((List) data);
        // Row positions from the previous list no longer apply after setNewData.
        clickedPosition = -1;
        if (!isCache) {
            if (!hasMore) {
                adapter.loadMoreEnd(true);
                if (getActivity() instanceof FilterVisitorActivity) {
                    adapter.addFooterView(new EFFooterLayout(App.getInstance()));
                } else {
                    adapter.addFooterView(new EFFooterLayout(App.getInstance()).setFooterMarginBottom(4));
                }
            } else {
                adapter.loadMoreComplete();
            }
            // Advances only for a fresh first load; a cache load ends paging instead of moving to
            // page 2.
            pageIndex++;
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Appends a later page. An empty result is taken as the end of the list: paging ends and the
     * same end footer as in the first-page case is added. A non-empty page is appended and
     * pageIndex advances, e.g. from 2 to 3 after page 2 arrives.
     */
    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMorePage, Collection data) {
        EventBus.getDefault().post(new MessageEvent(3));
        hiddenEmptyView();
        if (FragmentStateUtils.isInvalid(this)) return;
        adapter.removeAllFooterView();
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd(true);
            if (getActivity() instanceof FilterVisitorActivity) {
                adapter.addFooterView(new EFFooterLayout(App.getInstance()));
            } else {
                adapter.addFooterView(new EFFooterLayout(App.getInstance()).setFooterMarginBottom(4));
            }
        } else {
            CollectionUtils.sanitize(data);
            adapter.addData(data);
            adapter.loadMoreComplete();
            pageIndex++;
        }
    }

    /**
     * Runs when a fresh first page has no rows. It shows the empty view, which also stays the
     * visible state until another load hides it.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        EventBus.getDefault().post(new MessageEvent(3));
        if (FragmentStateUtils.isInvalid(this)) return;
        // A cache load that comes back empty leaves the list and empty view unchanged.
        if (isCache) {
            return;
        }
        if (mEmptyView != null) mEmptyView.showEmpty();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_exhibitor2, container, false);
        unbinder = ButterKnife.bind(this, v);
        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).addActionListener(this);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addActionListener(this);
        }
        presenter = new ListPresenterImpl(this);
        return v;
    }

    /**
     * Shows the total in the count text and, when hosted by FilterVisitorActivity, passes the
     * total on to it as well.
     */
    @Override
    public void onTotalCount(int total) {
        updateCountText(total);

        if (getActivity() instanceof FilterVisitorActivity) {
            ((FilterVisitorActivity) getActivity()).setTotalCount(total);
        }
    }

    /**
     * Used by the nested-scroll container: the title bar is the view outside the scrolling part.
     */
    @Override
    public View getOtherView() {
        return mLl_title;
    }

    /**
     * The list is the part the nested-scroll container scrolls.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    public void setFilterKeyword(String filterkey) {
        this.filterKeyword = filterkey;
    }

    /**
     * Views are bound only from onCreateView on, so this needs to be called after that.
     */
    public void hideFilterRoot() {
        mRlFilterRoot.setVisibility(View.GONE);
    }

    /**
     * Reacts only to the "TAG_INDEX_VISTOR" code sent from the filter tool view. It swaps in the
     * new selections and reloads from page 1. In non-staff mode a non-empty result list means the
     * filtered query is used.
     */
    @Override
    public void onAction(String code, int viewId, List<FilterExhibitorData> resultList) {
        if (!TextUtils.isEmpty(code) && code.equals("TAG_INDEX_VISTOR") && viewId == R.id.iv_main_tool_filter) {
            this.filterData = resultList;
            pageIndex = 1;
            onLoadMoreRequested();
        }
    }

    /**
     * Asks whichever supported host is attached to open its filter panel; the chosen filters come
     * back later through onAction.
     */
    @OnClick(2131297165)
    public void onHandleFilter(View view) {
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
     * Records a page view whenever the fragment becomes visible again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatisticsHelper.onVisitorPageShow(mContext);
        }
    }

    @Override
    public void onResult(boolean result) {

    }

    private void hiddenEmptyView() {
        if (mEmptyView != null) mEmptyView.hide();
    }

    /**
     * Order matters here. The recycler needs its layout manager before initAdapter attaches the
     * adapter and load-more listener to it, and presenter.init runs before the first request. The
     * loading view is shown and the page reset to 1 before the request is sent.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRegisterBus();
        initRecycler();
        initAdapter();
        initPresenterData();
        mEmptyView.showLoading();
        pageIndex = 1;

        // Audience users get no initial request from here.
        if (!UserHelper.getInstance().isAudience()) {
            if (staffMode) {
                presenter.loadStaffVisitors(pageIndex, filterKeyword, filterData);
            } else {
                presenter.loadVisitors(pageIndex, false);
            }
        }
        // The receiver registered here is unregistered in onDestroyView.
        BroadcastHelper.getInstance().register(mContext, refreshReceiver, "com.exhibitors.list.update");
    }

    private void initRecycler() {
        filterData = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes don't alter its own size, which saves
        // re-layout when rows are added or changed.
        mRecyclerView.setHasFixedSize(true);
    }

    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In staff mode the divider line is hidden each time the page resumes.
        if (staffMode) {
            mLineView.setVisibility(View.GONE);
        }
        clickedPosition = -1;
        StatisticsHelper.onVisitorPageShow(mContext);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Reloads from page 1. Outside staff mode it also clears the filters, so the reload uses the
     * plain visitor query. In staff mode the keyword and filters stay. It also frees the
     * collection lock so a new toggle is accepted even if an earlier callback has not arrived.
     */
    public void refreshData() {
        pageIndex = 1;
        if (!staffMode) {
            if (filterData != null) filterData.clear();
        }
        onLoadMoreRequested();
        pendingCollectPosition = -1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Applies a collection change made elsewhere to the row last opened from this list. Only
     * "TYPE_VISTOR" events count, and the bounds check skips a position that is -1 or past the
     * current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {
        LogUtils.debug("dbg collectEvent : " + event);
        if (event.getType().equals("TYPE_VISTOR") && clickedPosition >= 0 && clickedPosition < adapter.getData().size()) {
            adapter.getData().get(clickedPosition).setCollected(event.isAdd());
            adapter.getData().get(clickedPosition).setCollectionId(event.getCollectId());
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Central entry for every load: adapter scrolling, retry, filter results and refresh. Page 1
     * first sets the count to 0 and shows loading. Staff mode always sends the keyword and
     * filters. Otherwise an empty filter list picks loadVisitors and a non-empty one picks
     * loadFilteredVisitors.
     */
    @Override
    public void onLoadMoreRequested() {

        if (mEmptyView != null && pageIndex == 1) {
            updateCountText(0);
            mEmptyView.showLoading();
        }
        if (staffMode) {
            presenter.loadStaffVisitors(pageIndex, filterKeyword, filterData);
            return;
        }
        if (CollectionUtils.isEmpty(filterData)) {
            presenter.loadVisitors(pageIndex, false);
        } else {
            presenter.loadFilteredVisitors(pageIndex, filterData);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Undoes what onCreateView and onActivityCreated set up: view binding, the broadcast receiver,
     * EventBus, the presenter and the host's action listener. It also clears the "PERSON_LIST"
     * label selector and the current filters.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        BroadcastHelper.getInstance().unregister(refreshReceiver);
        EventBus.getDefault().unregister(this);
        presenter.detach();
        if (mContext instanceof FindActorActivity) {
            ((FindActorActivity) mContext).removeActionListener(this);
        }
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).removeActionListener(this);
        }
        FilterV2Activity.clearLabelSelector("PERSON_LIST");
        if (filterData != null) filterData.clear();
    }

    /**
     * Builds the adapter with load-more enabled and a tappable end state, passes staffMode to it
     * and wires its listeners. It has to run after initRecycler because it uses mRecyclerView.
     */
    private void initAdapter() {
        adapter = new VisitorAdapter(getActivity(), visitorList);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setStaffMode(staffMode);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // A row click is dropped while ActionGuard blocks or ClickUtils rejects it. Otherwise it
        // opens the visitor detail and remembers the position for collectEvent.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ActionGuard.isBlocked(mContext))                     return;
            if (!ClickUtils.canClick(mContext))                    return;
            VisitorListData visitorListData = (VisitorListData) VistorFragment.this.adapter.getData().get(position);
            if (visitorListData == null) {
                return;
            }
            StatisticsHelper.onVisitorItemClick(mContext);
            clickedPosition = position;
            IntentUtils.intentToVisitorDetail(mContext, visitorListData.getId());
        });
        // Child clicks are dispatched by view id after a fast-click check. The invite, IM, call
        // and client-pool actions also return early while ActionGuard blocks.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) return;
            if (view.getId() == R.id.ll_exhibitor_item_invite) {
                if (ActionGuard.isBlocked(mContext)) return;
                if (staffMode) {
                    StatisticsHelper.onInviteClick(App.getInstance());
                }
                selectedVisitor = (VisitorListData) VistorFragment.this.adapter.getData().get(position);

                // An invite is sent only for a row not yet invited. The screen is opened with the
                // row's account id and an InviteBean built from its id, English company name,
                // visitor name, chat account and portrait.
                if (!selectedVisitor.isInvite()) {

                    if (staffMode) {
                        StatisticsHelper.onInviteSend(App.getInstance());
                    }

                    TranslucentActivity.Companion.startWithVisitor(getActivity(), 5, ((VisitorListData) VistorFragment.this.adapter.getData().get(position)).getUserAccountId(), new InviteBean(((VisitorListData) VistorFragment.this.adapter.getData().get(position)).getId(),
                            ((VisitorListData) VistorFragment.this.adapter.getData().get(position)).getCorporateEnName(),
                            ((VisitorListData) VistorFragment.this.adapter.getData().get(position)).getVisitorName(),
                            ((VisitorListData) VistorFragment.this.adapter.getData().get(position)).getEasemobAccount(),
                            ((VisitorListData) VistorFragment.this.adapter.getData().get(position)).getHeadPortrait()));
                }
            } else if (view.getId() == R.id.ll_exhibitor_item_im) {
                if (ActionGuard.isBlocked(mContext)) return;
                VisitorListData itemData = (VisitorListData) VistorFragment.this.adapter.getData().get(position);
                // Rows with IM disabled ignore the tap. A row without a chat account shows an
                // offline toast. Otherwise the conversation title is built from visitor and
                // company name and saved locally before the chat opens.
                if (itemData.disableIm()) {
                    return;
                }
                StatisticsHelper.recordIM(itemData.getId());
                String easemobAccount = itemData.getEasemobAccount();
                if (TextUtils.isEmpty(easemobAccount)) {
                    showToast(getResources().getString(R.string.exhibitor_consulting_offline));
                    return;
                }
                String visitorName = itemData.getVisitorName();
                String corporateName = itemData.getCorporateName();
                String headPortrait = itemData.getHeadPortrait();
                String tempIMTitle = String.format(spliceImTitle, visitorName, corporateName);
                EFDBHelper.updateOrInsertIMConversation(headPortrait, tempIMTitle, easemobAccount);
                ChatActivity.start(mContext, easemobAccount, tempIMTitle);
            } else if (view.getId() == R.id.rl_collection) {
                if (staffMode) {
                    StatisticsHelper.onCollectClick(App.getInstance());
                }
                // The request runs only if no other collection request is waiting; see
                // toggleCollection.
                toggleCollection(position);
            } else if (view.getId() == R.id.tv_third_label) {
                // Shows a custom centered toast view explaining the match degree label.
                View labelsView = LayoutInflater.from(getContext()).inflate(R.layout.layout_toast_match_degree, null);
                ToastUtils.showView(labelsView, Gravity.CENTER, 0);
            } else if (view.getId() == R.id.tv_exhibitor_item_call) {
                if (ActionGuard.isBlocked(mContext)) return;
                selectedVisitor = (VisitorListData) VistorFragment.this.adapter.getData().get(position);
                if (staffMode) {
                    StatisticsHelper.onCallClick(App.getInstance());
                    // Staff-mode calls set a shared flag that is left pending until it is handled
                    // outside this fragment.
                    StateFlags.trackPending = true;
                }
                TranslucentActivity.Companion.startActivityForPhone(getActivity(), 4, ((VisitorListData) VistorFragment.this.adapter.getData().get(position)).getUserAccountId());
            } else if (view.getId() == R.id.ll_exhibitor_item_client_pool) {
                if (ActionGuard.isBlocked(mContext)) return;
                if (staffMode) {
                    StatisticsHelper.onClientPoolClick(App.getInstance());
                }
                // A confirmation dialog comes first. Only the positive button adds the row to the
                // client pool, with the visitor name as the source and the row id. The negative
                // button does nothing.
                DialogUtils.showConfirm(mContext, getString(R.string.string_client_pool_add),
                        (dialog, which) -> {
                            insertClientPool(VistorFragment.this.adapter.getData().get(position).getVisitorName(), VistorFragment.this.adapter.getData().get(position).getId());
                        }, (dialog, which) -> {
                        });
            }

        });
    }

    //客户池功能
    public void insertClientPool(String source, String userId) {
        ClientPoolAspect.insert(mContext, source, userId);
    }

    private void updateCountText(int total) {
        // The total is formatted as text into the count string, e.g. 0 for the reset before a
        // page-1 load.
        mTextCount.setText(String.format(mVisitorCountStat, String.valueOf(total)));
    }

    private void initPresenterData() {
        presenter.init(mContext);
    }

    /**
     * Records the collect analytics first. When g.b returns true and no request is pending, it
     * asks for the opposite of the row's current state, passing the existing collection id, type
     * "VISITOR" and the row id. It then locks the position until a callback clears it. A second
     * tap meanwhile shows a wait toast. When g.b returns false, the toast_nouse message is shown.
     */
    private void toggleCollection(int position) {
        StatisticsHelper.recordCollect(adapter.getData().get(position).getId());
        if (g.b(App.getInstance().getApplicationContext())) {
            if (pendingCollectPosition == -1) {
                VisitorListData itemData = adapter.getData().get(position);
                presenter.changeCollectionState(!itemData.getCollected(), itemData.getCollectionId(), "VISITOR", itemData.getId());
                pendingCollectPosition = position;
            } else {
                showToast(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    /**
     * A list set before onActivityCreated is replaced by the empty list from initRecycler, so this
     * takes effect only for loads after that.
     */
    public void setFilterData(List<FilterExhibitorData> filterData) {
        this.filterData = filterData;
    }

    /**
     * Needs to be called before onActivityCreated, because initAdapter and the first load read the
     * flag there.
     */
    public void setStaffMode(boolean staffMode) {
        this.staffMode = staffMode;
    }
}
