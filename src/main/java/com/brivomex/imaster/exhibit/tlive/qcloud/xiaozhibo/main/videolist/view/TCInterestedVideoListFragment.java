/*
 * Shows a paged list of live broadcasts with a keyword search box and a three-tab drop-down menu
 * for broadcaster type, sort order and a custom filter panel of tags and a start date. Each filter
 * change writes into shared fields (keyWord, tagLiveParty, tagOrderDesc, tagSponsorRecommendation,
 * activityType, liveStartTime) and calls getListData, which restarts at page 1 and asks the
 * presenter for a list built from all of them. The presenter answers through the view callbacks,
 * which fill mDataSource, drive the adapter's load-more footer and advance pageNum, while
 * onLoadMoreRequested fetches the next page with the same filters. initView must run before
 * initNewLogic, because initNewLogic builds the adapter, recycler, search box and menu and then
 * sends the first request through mPresenter.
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
 * Serves both as the adapter's load-more listener and as the view that TCVideolistPresenter
 * reports results to.
 */
public class TCInterestedVideoListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCInterestedListView {
    private static final String TAG = TCInterestedVideoListFragment.class.getSimpleName();
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;
    @BindView(R.id.ll_top_search)
    AutoLinearLayout llTopSearch;
    @BindView(R.id.rv_live_tool_search)
    AutoRelativeLayout rv_live_tool_search;
    @BindView(R.id.et_tool_search)
    EditText et_tool_search;
    @BindView(R.id.live_backfround_view)
    View live_backfround_view;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    private LinearLayoutManager layoutManager;
    /**
     * Next page to request. getListData resets it to 1, and it goes up by one after a first page
     * loaded from the network and after each non-empty later page, so a fresh list asks for page
     * 1, then 2, then 3.
     */
    private int pageNum = 1;
    /**
     * Date label in the filter panel; the time listener writes the picked date here and the
     * picker's cancel button sets it back to the "all" text.
     */
    TextView custom_time;

    private String[] headers;
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    private GirdDropDownAdapter liveStreamSortingAdapter;
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;

    private String[] liveBroadcastTypes, liveStreamSortings;

    private TCVideoListContract.Presenter mPresenter;

    private TCVideoAdapter mAdapter;

    /**
     * Rows shown by mAdapter: a first-page success replaces its contents, while load-more rows are
     * appended through mAdapter.addData.
     */
    List<RecordsBean> mDataSource = new ArrayList<>();


    private Unbinder mUnbinder;
    /**
     * Trimmed text of the search box, stored by the overlay tap, the search key and clearing the
     * box; null until one of these runs.
     */
    private String keyWord;
    /**
     * Start-date filter in yyyy-MM-dd form, set by the time listener and cleared by the picker's
     * cancel button; it is sent only on the next request.
     */
    String liveStartTime;
    /**
     * Activity-type ids picked in the bottom tag group, rebuilt from scratch each time the panel
     * is confirmed.
     */
    private Set<Integer> activityType  =  new HashSet<>();


    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();

    /**
     * Index of the chosen entry in liveBroadcastTypes, passed unchanged to the presenter.
     */
    private int tagLiveParty = 0;
    /**
     * Number of selected tags in the top group; with the single top entry added in getTopTagDate
     * this is 0 or 1.
     */
    private int tagSponsorRecommendation = 0;
    private int tagOrderDesc = 0;//0 推荐排序 1时间降序,2人气降序,3时间升序
    /**
     * Tag selections from the last confirm, null until the panel is first confirmed; they are put
     * back when the panel reopens so unconfirmed ticks are dropped.
     */
    private Set<Integer> selected_con_top, selected_con_bottom;


    /**
     * Restarts the list: shows the refresh indicator, resets pageNum to 1 and requests with every
     * current filter, so any filter change reloads from the first page.
     */
    private void getListData() {
        showRefreshView();
        pageNum = 1;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 3, keyWord, liveStartTime);
    }

    /**
     * Wires the search box and sets up the menu data; the headers and option arrays must be built
     * before initPom, which wraps them in adapters.
     */
    private void getTopTagDate() {
        // Captured by the listeners below to show and hide the keyboard for the search field.
        InputMethodManager inputManager = (InputMethodManager) et_tool_search.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        llTopSearch.setBackgroundColor(ThemeUtils.getThemeColor());
        rv_live_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the placeholder swaps it for the editable field and shows an overlay
                // behind it that the user taps to leave search.
                rv_live_tool_search.setVisibility(View.GONE);
                et_tool_search.setVisibility(View.VISIBLE);
                live_backfround_view.setVisibility(View.VISIBLE);
                inputManager.showSoftInput(et_tool_search, 0);
            }
        });
        live_backfround_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_backfround_view.setVisibility(View.GONE);
                // The placeholder returns only when the box is empty, so a typed keyword stays
                // visible after the overlay closes.
                if (TextUtils.isEmpty(et_tool_search.getText().toString().trim())) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                }

                // The keyword is stored but no reload is started here; it takes effect on the next
                // request.
                keyWord = et_tool_search.getText().toString().trim();
                inputManager.hideSoftInputFromWindow(et_tool_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });

        et_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only the keyboard search action stores the keyword and reloads from page 1.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();
                }

                // Returning false lets the editor's default handling run as well.
                return false;
            }
        });
        et_tool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Clearing the box folds the search back to the placeholder and reloads with the
                // now empty keyword, removing the text filter.
                if (length == 0) {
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


        // The three headers match, in order, the three views that initPom adds to popupViews.
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.Recommend_order), getString(R.string.live_filter)};
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        liveStreamSortings = new String[]{getString(R.string.Recommend_order), getString(R.string.Descending_by_popularity), getString(R.string.Time_ascending), getString(R.string.Time_descending)};

        // The top tag group holds this single locally built entry, while the bottom group is
        // filled from the server.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));

        // The result arrives in getActivityTypeListSuccess, which fills
        // liveConditionScreeningsbottom.
        mPresenter.getActivityTypeList(2);

        initPom();

    }

    /**
     * Builds the list adapter over mDataSource and routes child clicks by view id: opening
     * details, sharing, or a debounced tap on the want button.
     */
    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // Registers this fragment so that scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new TCVideoAdapter.OnItemChildClickListener() {
            @SingleClick
            @Override
            public void onItemChildClick(View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_live_exhibits_invite:
                    case R.id.all_item_layout: {

                        // Drops a second tap that comes too soon after the first, so details are
                        // not opened twice.
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Rows whose scope is 3 must pass both ActionGuard checks before details
                        // open; if either denies, the tap is ignored.
                        if (mDataSource.get(position).getScope() == 3) {
                            if (ActionGuard.isAccessDenied(mContext)) {
                                return;
                            }
                            if (ActionGuard.isRoleDenied(mContext)) {
                                return;
                            }
                        }
                        AppConfigHelper.openLiveDetail(mContext, mDataSource.get(position).getId(), false);
                    }
                    break;
                    case R.id.tl_live_share_bg: {

                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // The link is built once per tap and reused by both the platform share and
                        // the copy-link choice.
                        String shareUrl = TCLiveShareUtils.createShareUrl(mContext, String.valueOf(mDataSource.get(position).getId()));
                        SharePopWindow sharePopWindow = new SharePopWindow(mContext, 1);
                        sharePopWindow.show(rl_live_video_layout);
                        sharePopWindow.setOnShareItemClickListener((shareView, shareType) -> {
                            // 0 and 1 share to a platform, 3 copies the link
                            switch (shareType) {
                                case 0:
                                case 1:
                                    ShareDialogUtils.share(mContext, mDataSource.get(position).getShareImgUrl(), shareType, mDataSource.get(position).getLiveName(), mDataSource.get(position).getLiveDesc(), shareUrl, 3, mDataSource.get(position).getId() + "");
                                    break;
                                case 3:
                                    LinkUtils.copyLink(mContext, shareUrl);
                                    break;
                            }
                        });
                    }
                    break;
                    case R.id.ll_live_want: {
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                    }
                    break;
                }
            }
        });

    }

    /**
     * Builds the three drop-down panels (type list, sort list, custom filter) and their listeners,
     * then attaches them to mDropDownMenu in the order of headers.
     */
    private void initPom() {
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        final ListView liveBroadcastTypeView = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        liveBroadcastTypeView.setDividerHeight(0);
        liveBroadcastTypeView.setAdapter(liveBroadcastTypeAdapter);
        final ListView liveStreamSortingView = new ListView(mContext);
        liveStreamSortingView.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        liveStreamSortingView.setAdapter(liveStreamSortingAdapter);
        // The custom panel holds both tag groups, the date label and the cancel and confirm
        // buttons.
        View custom = getLayoutInflater().inflate(R.layout.custom_layout, null);
        TagFlowLayout liveConditionScreening_top = custom.findViewById(R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);

        AutoLinearLayout ll_liveConditionScreening_bottom = custom.findViewById(R.id.ll_liveConditionScreening_bottom);
        TagFlowLayout liveConditionScreening_bottom = custom.findViewById(R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        TextView tv_custom_cancel = custom.findViewById(R.id.tv_custom_cancel);
        custom_time = custom.findViewById(R.id.tv_custom_time);
        custom_time.setOnClickListener(view -> {
            // Tapping the date does nothing while TimePickerViewUtils.mTimePickerView is null;
            // otherwise the dialog is rebuilt with this fragment's listener before it is shown.
            if (TimePickerViewUtils.mTimePickerView != null) {
                TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
                TimePickerViewUtils.mTimePickerView.l();
                TimePickerViewUtils.mTimePickerView.a(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        custom_time.setText(getString(R.string.all));
                        liveStartTime = "";
                        TimePickerViewUtils.mTimePickerView.b();//关闭弹框
                    }
                });
            }

        });
        // Cancel only closes the menu; tag changes not yet confirmed are dropped when the panel
        // reopens.
        tv_custom_cancel.setOnClickListener(view -> {
            mDropDownMenu.closeMenu();
        });

        TextView tv_custom_sure = custom.findViewById(R.id.tv_custom_sure);
        // Confirm copies both selections, turns them into tagSponsorRecommendation and
        // activityType, then closes the menu and reloads from page 1.
        tv_custom_sure.setOnClickListener(view -> {
            selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
            selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
            tagSponsorRecommendation = selected_con_top.size();
            activityType = new HashSet<>();
            // Each selected index i is mapped to the id of entry i of
            // liveConditionScreeningsbottom; for example, picks 0 and 2 send the ids of the first
            // and third types.
            for (int i : selected_con_bottom) {
                activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(i).getId()));
            }
            mDropDownMenu.closeMenu();
            getListData();
        });

        // Order must match headers: type, sort, then the custom panel.
        popupViews.add(liveBroadcastTypeView);
        popupViews.add(liveStreamSortingView);
        popupViews.add(custom);
        liveBroadcastTypeView.setOnItemClickListener((parent, view, position, id) -> {
            liveBroadcastTypeAdapter.setCheckItem(position);
            // The list order sets the value: position 0 is the all entry, 1 organizer, 2
            // exhibitor.
            tagLiveParty = position;
            mDropDownMenu.setTabText(liveBroadcastTypes[position]);
            mDropDownMenu.closeMenu();
            getListData();
        });
        liveStreamSortingView.setOnItemClickListener((parent, view, position, id) -> {
            liveStreamSortingAdapter.setCheckItem(position);
            // The sort code comes from the chosen label, not its position: positions 0 to 3 give
            // codes 0, 2, 3 and 1, so picking the fourth entry (time descending) sends 1.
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
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int position, boolean isChecked) {
                // Runs only when the position reported is 4 and checked: it lets every bottom type
                // be selected, hides the bottom section when no types have loaded, refreshes both
                // groups and restores the last confirmed selections.
                if (position == 4 && isChecked) {
                    liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
                    ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);
                    liveConditionScreening_bottom.onChanged();
                    liveConditionScreening_top.onChanged();
                    //活动标签
                    if (selected_con_top != null && selected_con_bottom != null) {
                        liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                        liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                    }
                }
            }
        });
    }


    /**
     * Vertical list using the adapter from initAdapter, so initAdapter must run first.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);//创建布局管理
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void getActivityTypeListError(String errorMessage) {
    }

    /**
     * Prepares the date dialog with this fragment's listener, then replaces the bottom types with
     * the response and tells the bottom adapter to redraw.
     */
    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> responses) {
        TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(responses);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void wantLiveSuccess(Boolean responses) {

    }

    @Override
    public void wantLiveError(String errorMessage) {

    }


    public Context mContext;


    /**
     * mContext is used by the adapters, guards, sharing and network checks, so it is stored as
     * soon as the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }


    @Override
    public void initView(View root) {
        // Binds the annotated views; the binding is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, root);
        setTopSpaceVisible(View.GONE);

        // The presenter reports back to this fragment through the view callbacks.
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Order matters: the adapter before the recycler that uses it, the menu before the first
     * request.
     */
    @Override
    public void initNewLogic() {
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * A first page replaces any shown rows and hides the empty view.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean fromCache, boolean hasMoreData, Collection dataSource) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mDataSource.clear();
        mDataSource.addAll(dataSource);
        mAdapter.notifyDataSetChanged();
        // With no further data the footer shows the end state; otherwise it goes back to idle,
        // ready for the next scroll.
        if (!hasMoreData) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // A page from cache does not advance pageNum, so only network results move paging forward.
        if (!fromCache) {
            pageNum++;
        }
    }


    /**
     * An empty first page shows the empty view in its network-error or no-data form.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean fromCache) {
        closeRefreshView();
        showNoDateError();
    }


    @Override
    public void onLoadDataFailed(boolean fromCache, int pageIndex, boolean isFirstPage, String message) {
        closeRefreshView();
        // Failures of cached loads are ignored. With no rows shown the error view appears;
        // otherwise only the load-more footer is marked failed, so rows already shown stay
        // visible.
        if (!fromCache) {
            if (mDataSource.isEmpty()) {
                showNoDateError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Appends a later page; a null or empty page ends loading and leaves pageNum unchanged, and
     * hasMoreData is not read here.
     */
    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMoreData, Collection dataSource) {
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (CollectionUtils.isNullOrEmpty(dataSource)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(dataSource);
            mAdapter.loadMoreComplete();
            pageNum++;
        }
    }


    /**
     * A refresh always starts again from page 1 with the current filters.
     */
    @Override
    public void refreshData() {
        getListData();
    }


    /**
     * Sends the same filters as getListData but keeps pageNum and shows no refresh indicator, so
     * rows are appended rather than replaced.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 3, keyWord, liveStartTime);
    }


    public void setPresenter(Object presenter) {

    }


    /**
     * Picks the network-error image and text when no network is available, otherwise the
     * no-results pair, then shows that view in place of the list.
     */
    public void showNoDateError() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IV_live_none_data_logo.setImageResource(com.lzy.imagepicker.R.drawable.dqwwl_icon);
            TV_live_none_data_tips.setText(com.lzy.imagepicker.R.string.base_toast_network_error);
        } else {
            IV_live_none_data_logo.setImageResource(R.drawable.sswjg_img_collection);
            TV_live_none_data_tips.setText(com.lzy.imagepicker.R.string.base_none_data);
        }
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }


    /**
     * Writes the picked day as yyyy-MM-dd to both the label and liveStartTime; the list reloads
     * only when the panel is confirmed.
     */
    OnTimeSelectListener listener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View view) {
            custom_time.setText(DateUtils.format(date, "yyyy-MM-dd"));
            liveStartTime = DateUtils.format(date, "yyyy-MM-dd");

        }
    };

}
