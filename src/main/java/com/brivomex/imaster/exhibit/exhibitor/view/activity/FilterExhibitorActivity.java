/*
 * Lists keyword search results page by page and lets the user sort, filter and act on rows.
 * onCreate reads the keyword, builds the list through the overridable hooks and asks for page 1.
 * The presenter answers through the ExhibitorListView callbacks, which fill the adapter and move
 * pageIndex on. A sort tap or a filter result starts again at page 1 through reload, and load
 * picks the plain or the label-filtered request by whether filters is empty. Favourite toggles run
 * one at a time, tracked by pendingCollectPosition until the add or cancel callback clears it.
 */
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
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Exhibitor tab of the search results (SearchresultsActivity): exhibitors matching the keyword
 * "filterCode", sortable by attention, video and name, and filterable by labels (FilterV2Activity
 * page 13, "SEARCH_EXHIBITOR"). Registers itself as the exhibitor filter of ListManager. The
 * exhibit tab (FilterExhibitActivity) is the same screen over exhibits: it overrides the hooks.
 */
@SuppressLint("NonConstantResourceId")
@SuppressWarnings({"rawtypes", "unchecked"})
public class FilterExhibitorActivity extends EFBaseActivity implements ExhibitorListView, ListManager.Filter,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvSortGZD;
    @BindView(R.id.tv_main_tool_video_2)
    TextView mTvSortVieo;
    @BindView(R.id.tv_main_tool_az_2)
    TextView mTvSortAz;
    @BindView(R.id.layout_exhibit)
    ViewGroup mFilterTabLayoutPruduct;
    @BindView(R.id.rv_exhibit_content)
    protected RecyclerView mRecyclerView;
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
    // Assigned only by createAdapter in this class, so it stays null when a subclass overrides
    // that hook; cancelRequests checks for this.
    private ExhibitorPagePresenter presenter;
    protected BaseQuickAdapter adapter;
    // Looked up with findViewById rather than bound, so it is null when the layout has no such
    // view; onTotalUpdated checks for that.
    private TextView countView;

    // Search keyword from the intent, never null after onCreate; it is sent with every request and
    // fills the empty-state text.
    protected String filterCode = "";
    /** The sort key sent: a field of {@link #sortFields()} with "_ASC" or "_DESC". */
    protected String sortOrder;
    /** Per sort button (attention, video, name): descending. Tapping one resets the others. */
    private final boolean[] descending = new boolean[3];
    // Label filters returned by FilterV2Activity; an empty list means the unfiltered request.
    protected List<FilterExhibitorData> filters = new ArrayList<>();
    // Next page to ask for: 1 on reload, 2 after the first page, then the page the presenter
    // reports plus one.
    protected int pageIndex = 1;
    // Row whose favourite request is running, or -1 when none; while it is set, further favourite
    // taps are ignored.
    protected int pendingCollectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_exhibitor);
        unbinder = ButterKnife.bind(this);
        hiddenToolBar();
        filterCode = getIntent().getStringExtra("filterCode");
        // A missing extra becomes an empty string, so the requests and the String.format of the
        // empty text never get null.
        if (filterCode == null) {
            filterCode = "";
        }
        countView = findViewById(R.id.tv_filter_result_count);
        // Starts on the first (attention) field ascending, which matches the all-false descending
        // flags.
        sortOrder = sortFields()[0] + "_ASC";
        register(this);

        adapter = createAdapter();
        adapter.setEnableLoadMore(true);
        // Passing the RecyclerView ties load-more to scrolling that list; onLoadMoreRequested is
        // then called when the list nears its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Row taps are debounced by ClickUtils.canClick and skip positions with no item, so
            // openItem always gets a row.
            if (ClickUtils.canClick(this) && adapter.getItem(position) != null) {
                openItem(position);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Child taps use a separate fast-click check; the clicked view's id tells onItemChild
            // which action to run.
            if (!ClickUtils.isFastClick() && adapter.getItem(position) != null) {
                onItemChild(view.getId(), position);
            }
        });

        // The icons are drawn from the all-ascending state before the first request.
        updateSortIcons();
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from ListManager and cancels requests before unbinding the views that the
        // callbacks write to.
        register(null);
        cancelRequests();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // ------------------------------------------------------------------ what the exhibit tab overrides

    /** Makes the list's presenter and adapter and lays the list out. */
    protected BaseQuickAdapter createAdapter() {
        presenter = new ExhibitorPagePresenterImpl(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive through onLoadFirstDataSuccess.
        return new ExhibitorV2Adapter(this, new ArrayList<>());
    }

    /** Registers this screen (null: none) as its tab's filter with ListManager. */
    protected void register(ListManager.Filter filter) {
        ListManager.getInstance().setExhibitorFilter(filter);
    }

    /** The filter screen's page id, also the request code of its result. */
    protected int filterPage() {
        return 13;
    }

    /** The sort fields of the attention, video and name buttons. */
    protected String[] sortFields() {
        // Index order matches the buttons and the descending flags: 0 attention, 1 video, 2 name.
        return new String[]{"EXHIBITOR_PAGE_VIEW", "EXHIBITOR_ADVERTS_VIDEO", "EXHIBITOR_INITIAL"};
    }

    protected void load() {
        // With no labels chosen, the keyword-only request is sent; otherwise the labels go along
        // with the same page, keyword and sort.
        if (filters.isEmpty()) {
            presenter.loadExhibitors(pageIndex, sortOrder, filterCode);
        } else {
            presenter.loadFilteredExhibitors(pageIndex, filters, filterCode, sortOrder);
        }
    }

    protected void cancelRequests() {
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    protected void openItem(int position) {
        IntentUtils.intentToExhibitorByData(this, (ExhibitorListData) adapter.getItem(position));
    }

    protected void onItemChild(int id, int position) {
        ExhibitorListData item = (ExhibitorListData) adapter.getItem(position);
        // Invite, message and favourite stop without a message when ActionGuard blocks them; the
        // tag switch has no such check.
        if (id == R.id.tv_exhibitor_item_invite) {
            if (ActionGuard.isBlocked(this)) {
                return;
            }
            // An exhibitor who has already been invited gets a toast instead of the invitation
            // editor.
            if (item.isInvite()) {
                showToast(mTipInvitationUnable);
                return;
            }
            InvitationEditActivity.start(this, new InvitationIntentExtra(String.valueOf(item.getId()), item.getName(), "", "", ""));
        } else if (id == R.id.tv_exhibitor_item_message) {
            if (ActionGuard.isBlocked(this)) {
                return;
            }
            // Started with the application context rather than this activity.
            EmployeeListActivity.Companion.start(App.getInstance(), String.valueOf(item.getId()), item.getAtrLogo(), "");
        } else if (id == R.id.tv_item_tag_switch) {
            ((ExhibitorV2Adapter) adapter).toggleTagSwitch(position);
        } else if (id == R.id.rl_collection) {
            if (ActionGuard.isBlocked(this)) {
                return;
            }
            // Only one favourite request runs at a time: taps made while one runs are dropped, and
            // the callback frees the slot.
            if (pendingCollectPosition == -1) {
                pendingCollectPosition = position;
                // Asks for the opposite of the row's current state; a cancel sends the collection
                // id stored on the row.
                presenter.changeCollectionState(!item.getCollected(), item.getCollectionId(), "ACTOR", item.getId());
            }
        }
    }

    /** Marks a row as favourite (with its collection id) or not. */
    protected void markCollected(Object row, boolean collected, String collectionId) {
        ExhibitorListData item = (ExhibitorListData) row;
        item.setCollected(collected);
        // On a cancel, the old collection id is left on the row.
        if (collected) {
            item.setCollectionId(collectionId);
        }
    }

    // ------------------------------------------------------------------ loading

    private void reload() {
        // Goes back to page 1 and shows the loading view until a first-page callback hides it or
        // shows the empty or error view.
        pageIndex = 1;
        mEmptyView.showLoading();
        load();
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads pageIndex as the last success left it; a failed page does not change it, so a
        // retry asks for the same page.
        load();
    }

    // ------------------------------------------------------------------ filter

    @Override
    public void openFilter() {
        // Debounced, and it needs the network; when offline, networkReady shows the toast.
        if (ClickUtils.isFastClick() || !networkReady()) {
            return;
        }
        // The same number is sent as the pageId extra and used as the request code, so
        // onActivityResult accepts only this screen's filter result.
        startActivityForResult(new Intent(this, FilterV2Activity.class).putExtra("pageId", filterPage()), filterPage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled screens and results without data are ignored, and the current
        // filters are kept.
        if (requestCode != filterPage() || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<FilterExhibitorData> result = data.getParcelableArrayListExtra("dataFilter");
        // Copied into a fresh list; a missing list clears the filters, so load falls back to the
        // unfiltered request.
        filters = result == null ? new ArrayList<>() : new ArrayList<>(result);
        reload();
    }

    // ------------------------------------------------------------------ sorting

    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View view) {
        sortBy(0);
    }

    @OnClick(R.id.tv_main_tool_video_2)
    public void onSortVideo(View view) {
        sortBy(1);
    }

    @OnClick(R.id.tv_main_tool_az_2)
    public void onSortAz(View view) {
        sortBy(2);
    }

    private void sortBy(int field) {
        // A tap toggles that button and resets the others to ascending, so a newly tapped button
        // starts descending. Example: from all false, tapping video gives
        // EXHIBITOR_ADVERTS_VIDEO_DESC, tapping it again gives EXHIBITOR_ADVERTS_VIDEO_ASC, and
        // tapping name next gives EXHIBITOR_INITIAL_DESC.
        boolean down = !descending[field];
        Arrays.fill(descending, false);
        descending[field] = down;
        if (!networkReady()) {
            return;
        }
        sortOrder = sortFields()[field] + (down ? "_DESC" : "_ASC");
        updateSortIcons();
        reload();
    }

    private void updateSortIcons() {
        setSortIcon(mTvSortGZD, descending[0]);
        setSortIcon(mTvSortVieo, descending[1]);
        setSortIcon(mTvSortAz, descending[2]);
    }

    private static void setSortIcon(TextView view, boolean descending) {
        if (view != null) {
            // Only the right-hand drawable is set: the down icon marks descending and the up icon
            // ascending.
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    descending ? R.drawable.icon_sort_down : R.drawable.icon_sort_up, 0);
        }
    }

    // ------------------------------------------------------------------ ExhibitorListView

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection data) {
        // The first page replaces all rows, and the next request will be page 2.
        mEmptyView.hide();
        adapter.setNewData(new ArrayList<>(data));
        pageIndex = 2;
        // With more pages, the footer waits for the next scroll; otherwise loadMoreEnd(true) ends
        // paging and hides the end footer.
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        adapter.addData(data);
        // Moves on from the page the presenter reports rather than adding one to the field.
        this.pageIndex = pageIndex + 1;
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // Clears old rows, shows a zero count and puts the keyword into the empty text.
        adapter.setNewData(new ArrayList<>());
        onTotalUpdated(0);
        mEmptyView.showEmptyView(String.format(mExhibitSearchKeyword, filterCode));
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
        // A first-page failure replaces the list with an error view whose retry reloads page 1; a
        // failure on a later page only marks the load-more footer as failed.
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
        onCollectionChanged(success, true, id, msg);
    }

    @Override
    public void onCallbackCancleCollection(boolean success, String id, String msg) {
        onCollectionChanged(success, false, id, msg);
    }

    private void onCollectionChanged(boolean success, boolean collected, String id, String msg) {
        // The range check keeps a position that the current list no longer has, such as after a
        // reload while the request ran, from being used.
        if (success && pendingCollectPosition >= 0 && pendingCollectPosition < adapter.getData().size()) {
            markCollected(adapter.getData().get(pendingCollectPosition), collected, id);
            adapter.notifyItemChanged(pendingCollectPosition);
            showToast(collected ? mCollectionSuccess : mRemoveSuccess);
        } else if (!success && !TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        // Cleared on every outcome, so the next favourite tap is accepted.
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
