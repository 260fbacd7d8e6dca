/*
 * Shows a pageable list of live broadcasts in a RecyclerView, filtered by a three-tab drop-down
 * menu (party type, sort order, tag and date filters) and a keyword search box. Every filter
 * change stores its value in a field and calls getListData, which resets paging to page 1 and asks
 * the presenter for the list using all current filter fields. The presenter reports back through
 * the contract callbacks, which replace or append rows in the shared mDataSource and advance
 * pageNum. The activity-type list arrives asynchronously and fills the bottom tag group of the
 * third tab and sets up the date picker.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCVideolistPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TimePickerViewUtils;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.LinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareDialogUtils;
import com.brivomex.imaster.exhibit.widget.drop.ConstellationAdapter;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.brivomex.imaster.exhibit.widget.drop.DropListener;
import com.brivomex.imaster.exhibit.widget.drop.GirdDropDownAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as both the load-more listener for the adapter and the view side of the presenter
 * contract, so paging requests and their results both pass through this class.
 */
public class TCWatchedVideoListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCWatchedVideoListView {
    private static final String TAG = TCWatchedVideoListFragment.class.getSimpleName();
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_live_tool_search)
    AutoRelativeLayout rv_live_tool_search;
    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.et_tool_search)
    EditText et_tool_search;
    @BindView(R.id.ll_top_search)
    AutoLinearLayout llTopSearch;
    @BindView(R.id.live_backfround_view)
    View live_backfround_view;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;
    public Context mContext;
    private String[] headers;
    private String[] liveBroadcastTypes;
    private String[] liveStreamSortings;
    private LinearLayoutManager layoutManager;
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;
    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    private GirdDropDownAdapter liveStreamSortingAdapter;
    /**
     * Index sets confirmed in the third tab; they stay null until the user first confirms it, and
     * after that they are used to restore the tag selections when the tab is reopened.
     */
    private Set<Integer> selected_con_top;
    private Set<Integer> selected_con_bottom;
    private Unbinder mUnbinder;
    /**
     * Search text sent with every query; it stays null until a search or clear action stores the
     * trimmed field text.
     */
    private String keyWord;
    /**
     * Start date as "yyyy-MM-dd" from the date picker, or "" after the picker's cancel button; it
     * stays null until either happens.
     */
    private String liveStartTime;
    /**
     * Next page to request; getListData resets it to 1 and each successful non-cache load moves it
     * forward by one.
     */
    private int pageNum = 1;
    private List<View> popupViews = new ArrayList<>();
    /**
     * Backing list shared with mAdapter; click handlers index into it with adapter positions, so
     * it must stay in the same order as the rows on screen.
     */
    List<RecordsBean> mDataSource = new ArrayList<>();
    private TCVideoAdapter mAdapter;
    /**
     * Activity type ids chosen in the bottom tag group, sent to the presenter as a filter; an
     * empty set is sent until the user confirms a choice.
     */
    private Set<Integer> activityType = new HashSet<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    private TCVideoListContract.Presenter mPresenter;
    //直播类型下标 0全部 1主办方 2参展商
    private int tagLiveParty = 0;
    //顶部筛选条件的选中数量
    private int tagSponsorRecommendation = 0;
    //0根据推荐排序   1按时间降序 2按热度降序 3 按时间升序
    private int tagOrderDesc = 0;

    /**
     * Starts a fresh query: pageNum goes back to 1 before the request, so the first result
     * replaces the list instead of appending to it.
     */
    private void getListData() {
        showRefreshView();
        pageNum = 1;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 4, keyWord, liveStartTime);
    }

    @Override
    public void initView(View view) {
        // Binds the @BindView fields; every later method that touches views depends on this having
        // run, and onDestroyView undoes it.
        mUnbinder = ButterKnife.bind(this, view);
        setTopSpaceVisible(View.GONE);
        // The presenter is created here, before initNewLogic, because getTopTagDate and
        // getListData both call it.
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    @Override
    public void initNewLogic() {
        // initAdapter must run before initRecycler, which attaches mAdapter, and getTopTagDate
        // builds the menus before the first query runs.
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();
    }

    @Override
    public void refreshData() {
        getListData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept from attach time and used later to build adapters, list views, share
        // dialogs and network checks.
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Sets up the search box and the drop-down menu labels, then asks the presenter for the
     * activity types that fill the bottom tag group.
     */
    private void getTopTagDate() {
        final InputMethodManager inputManager = (InputMethodManager) et_tool_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        llTopSearch.setBackgroundColor(ThemeUtils.getThemeColor());
        // Tapping the collapsed search bar swaps it for the edit field and shows the overlay view,
        // which the next tap outside uses to close the keyboard.
        rv_live_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_live_tool_search.setVisibility(View.GONE);
                et_tool_search.setVisibility(View.VISIBLE);
                live_backfround_view.setVisibility(View.VISIBLE);
                inputManager.showSoftInput(et_tool_search, 0);
            }
        });
        // Closing the overlay stores the keyword but does not reload; the list only changes on the
        // search key or when the field is cleared. The collapsed bar comes back only when the
        // field is blank.
        live_backfround_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_backfround_view.setVisibility(View.GONE);
                if (TextUtils.isEmpty(et_tool_search.getText().toString().trim())) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                }
                keyWord = et_tool_search.getText().toString().trim();
                inputManager.hideSoftInputFromWindow(et_tool_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        et_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false leaves the
                // editor to handle the action in its default way as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();
                }
                return false;
            }
        });
        et_tool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text becomes empty, for example when the user deletes the last
                // character, the keyword becomes "" and the unfiltered list is reloaded right
                // away.
                if (s.toString().length() == 0) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The header labels must match the first entry of each option array, so each tab shows its
        // default choice before anything is picked.
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.Recommend_order), getString(R.string.live_filter)};
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        liveStreamSortings = new String[]{getString(R.string.Recommend_order), getString(R.string.Descending_by_popularity), getString(R.string.Time_ascending), getString(R.string.Time_descending)};
        // This single placeholder tag is the whole top group; its selected count becomes
        // tagSponsorRecommendation, so that value is 0 or 1 while the list holds this one entry.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));
        //自定义布局
        initPom();
        mPresenter.getActivityTypeList(2);
    }

    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        // Stable ids are turned on for the adapter; row identity then follows the adapter's id for
        // each item rather than its position.
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // Ties load-more to the RecyclerView so that scrolling to the end calls
        // onLoadMoreRequested on this fragment.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new TCVideoAdapter.OnItemChildClickListener() {
            @Override
            @SingleClick
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_live_want:
                        // Each branch first drops clicks that ClickUtils reports as a fast double
                        // click, so one tap opens at most one dialog or page.
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        break;
                    case R.id.tl_live_share_bg:
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // The share link is built once from the row's id; the popup listener below
                        // then uses it both for sharing and for copying.
                        String shareUrl = TCLiveShareUtils.createShareUrl(mContext, String.valueOf(mDataSource.get(position).getId()));
                        SharePopWindow sharePopWindow = new SharePopWindow(mContext, 1);
                        sharePopWindow.show(rl_live_video_layout);
                        sharePopWindow.setOnShareItemClickListener((View v, int shareType) -> {
                            // Share types 0 and 1 send the row's image, name, description and link
                            // to the share dialog, type 3 copies only the link, and any other type
                            // does nothing.
                            switch (shareType) {
                                case 0:
                                case 1:
                                    ShareDialogUtils.share(mContext, mDataSource.get(position).getShareImgUrl(), shareType, mDataSource.get(position).getLiveName(),
                                            mDataSource.get(position).getLiveDesc(), shareUrl, 3, mDataSource.get(position).getId() + "");
                                    break;

                                case 3:
                                    LinkUtils.copyLink(mContext, shareUrl);
                                    break;

                                default:
                                    break;
                            }

                        });
                        break;
                    case R.id.all_item_layout:
                    case R.id.tv_live_exhibits_invite:
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Rows with scope 3 must pass both ActionGuard checks before the detail
                        // page opens; rows with any other scope open it directly.
                        if (mDataSource.get(position).getScope() == 3) {
                            if (ActionGuard.isAccessBlocked(mContext)) {
                                return;
                            }
                            if (ActionGuard.isEntryBlocked(mContext)) {
                                return;
                            }
                        }
                        AppConfigHelper.openLiveDetail(mContext, mDataSource.get(position).getId(), false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the three drop-down panels in tab order: party type list, sort order list and the
     * custom tag/date panel. popupViews must follow the same order as headers.
     */
    private void initPom() {
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        //筛选1
        final ListView liveBroadcastTypeView = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        liveBroadcastTypeView.setDividerHeight(0);
        liveBroadcastTypeView.setAdapter(liveBroadcastTypeAdapter);

        //筛选2
        final ListView liveStreamSortingView = new ListView(mContext);
        liveStreamSortingView.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        liveStreamSortingView.setAdapter(liveStreamSortingAdapter);


        //筛选3
        View constellationView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        final TagFlowLayout liveConditionScreening_top = constellationView.findViewById(R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);
        final AutoLinearLayout ll_liveConditionScreening_bottom = constellationView.findViewById(R.id.ll_liveConditionScreening_bottom);
        final TagFlowLayout liveConditionScreening_bottom = constellationView.findViewById(R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        // The limit is taken while the bottom list may still be empty, so it is set again when the
        // panel opens, after the activity types have arrived.
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
        TextView tv_custom_cancel = constellationView.findViewById(R.id.tv_custom_cancel);
        custom_time = constellationView.findViewById(R.id.tv_custom_time);
        custom_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker exists only after getActivityTypeListSuccess has initialised it, so
                // taps before then do nothing. Each tap re-initialises it with the shared listener
                // and re-attaches the cancel handler.
                if (TimePickerViewUtils.mTimePickerView != null) {
                    TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
                    TimePickerViewUtils.mTimePickerView.l();
                    TimePickerViewUtils.mTimePickerView.a(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker's cancel button clears the date filter to "" and puts the
                            // generic label back, but does not reload the list.
                            custom_time.setText(getString(R.string.all));
                            liveStartTime = "";
                            TimePickerViewUtils.mTimePickerView.b();
                        }
                    });
                }
            }
        });
        TextView tv_custom_sure = constellationView.findViewById(R.id.tv_custom_sure);
        tv_custom_cancel.setOnClickListener(view -> mDropDownMenu.closeMenu());
        // Confirm copies the current selections, takes the top count as tagSponsorRecommendation,
        // and maps each bottom index to its item id. For example, if indices {0, 2} are selected
        // and those items have ids "7" and "9", activityType becomes {7, 9}. Ids must parse as
        // integers.
        tv_custom_sure.setOnClickListener(view -> {
            selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
            selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
            tagSponsorRecommendation = selected_con_top.size();
            activityType = new HashSet<>();
            for (int i : selected_con_bottom) {
                activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(i).getId()));
            }
            mDropDownMenu.closeMenu();
            getListData();
        });
        //init tab_title
        popupViews.add(liveBroadcastTypeView);
        popupViews.add(liveStreamSortingView);
        popupViews.add(constellationView);
        // The list position is used directly as tagLiveParty, so the order of liveBroadcastTypes
        // sets the party codes.
        liveBroadcastTypeView.setOnItemClickListener((parent, view, position, id) -> {
            liveBroadcastTypeAdapter.setCheckItem(position);
            tagLiveParty = position;
            mDropDownMenu.setTabText(liveBroadcastTypes[position]);
            mDropDownMenu.closeMenu();
            getListData();
        });
        liveStreamSortingView.setOnItemClickListener((parent, view, position, id) -> {
            liveStreamSortingAdapter.setCheckItem(position);
            // Maps the chosen label to the sort code by text rather than by position, because the
            // display order differs from the codes. For example, the fourth entry,
            // Time_descending, gives code 1, and Time_ascending gives 3.
            if (liveStreamSortings[position].equals(getString(R.string.Recommend_order))) {
                tagOrderDesc = 0;
            } else if (liveStreamSortings[position].equals(getString(R.string.Descending_by_popularity))) {
                tagOrderDesc = 2;
            } else if (liveStreamSortings[position].equals(getString(R.string.Time_ascending))) {
                tagOrderDesc = 3;
            } else if (liveStreamSortings[position].equals(getString(R.string.Time_descending))) {
                tagOrderDesc = 1;
            }
            mDropDownMenu.setTabText(liveStreamSortings[position]);
            mDropDownMenu.closeMenu();
            getListData();
        });
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        // When the filter panel opens, its tag groups are refreshed from the latest activity
        // types, and the group is hidden if there are none.
        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int position, boolean open) {
                if (position == 4 && open) {
                    liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
                    ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);
                    liveConditionScreening_bottom.onChanged();
                    liveConditionScreening_top.onChanged();
                    // Previously confirmed selections are restored only after a confirm has
                    // happened; before that both sets are null and the tags keep whatever state
                    // they have.
                    if (selected_con_top != null && selected_con_bottom != null) {
                        liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                        liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                    }
                }
            }
        });
    }


    private void initRecycler() {
        // Vertical, non-reversed list. setHasFixedSize below states that item changes do not
        // change the RecyclerView's own size.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setPresenter(Object presenter) {

    }


    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mDataSource.clear();
        mDataSource.addAll(data);
        mAdapter.notifyDataSetChanged();
        // hasMore decides whether the footer stays ready for another load or shows the end of the
        // list.
        if (hasMore) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        if (!isCache) {
            pageNum++;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Requests pageNum with the same filter fields as getListData, so the new page matches the
        // rows already shown.
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 4, keyWord, liveStartTime);
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty page ends paging without advancing pageNum; a non-empty page is appended and
        // the counter moves on, for example from 2 to 3.
        if (CollectionUtils.isEmpty(data)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            pageNum++;
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoDateError();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
        closeRefreshView();
        // Failures of cached loads are ignored. A failed first page shows the empty view.
        // Otherwise the load-more footer shows a failure so the user can retry.
        if (!isCache) {
            if (isFirstPage) {
                showNoDateError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Shows the empty-state panel in place of the list. The icon and text depend on connectivity:
     * with no network it shows a network error, otherwise a no-data message.
     */
    public void showNoDateError() {
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            IV_live_none_data_logo.setImageResource(R.drawable.dqwwl_icon);
            TV_live_none_data_tips.setText(R.string.base_toast_network_error);
        } else {
            IV_live_none_data_logo.setImageResource(R.drawable.sswjg_img_collection);
            TV_live_none_data_tips.setText(R.string.base_none_data);
        }
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void wantLiveSuccess(Boolean aBoolean) {

    }

    @Override
    public void wantLiveError(String message) {

    }


    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> listLiveStartTime) {
        TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
        // Clearing and refilling the list keeps the same list object that was passed to the bottom
        // adapter in initPom, rather than putting a new list in its place.
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(listLiveStartTime);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void getActivityTypeListError(String message) {

    }

    /**
     * Shared by both picker initialisations; it writes the same "yyyy-MM-dd" text to the label and
     * to liveStartTime, but does not reload the list until another action triggers a query.
     */
    OnTimeSelectListener listener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            custom_time.setText(DateUtils.format(date, "yyyy-MM-dd"));
            liveStartTime = DateUtils.format(date, "yyyy-MM-dd");
        }
    };
    /**
     * Assigned in initPom; the picker listener and the cancel handler both write to it, so they
     * must not run before initPom.
     */
    private TextView custom_time;

}
