/*
 * Shows a paged, filterable list of live broadcasts with a keyword search box, a three-tab
 * drop-down filter bar, and open and share actions on each item. The current filter state lives in
 * fields: party, recommendation flag, order code, activity-type ids, keyword and start date. Any
 * change to it goes through getListData, which resets pageNum to 1 and asks the presenter for the
 * first page. The presenter answers through the view callbacks at the bottom. A first page
 * replaces mDataSource, later pages are appended by the adapter, and pageNum moves forward only
 * after a successful load. initNewLogic relies on the views bound and the presenter created in
 * initView, and on mContext set in onAttach.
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
import android.widget.AdapterView;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Module:   会议直播列表
 */
public class TCReVideoListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCReVideoListView {

    /**
     * List of broadcasts drawn from mDataSource through mAdapter; showNoDateError hides it and
     * shows llNoneDataRoot in its place, and the success callbacks reverse that.
     */
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;

    private static final String TAG = "TCReVideoListFragment";
    /**
     * Assigned in onAttach and used for the adapter, the drop-down lists, dialogs and the network
     * check, so those calls need the fragment to be attached first.
     */
    public Context mContext;

    /**
     * Search input that swaps visibility with the rv_live_tool_search placeholder: the input is
     * shown while searching and hidden again once its text is empty.
     */
    @BindView(R.id.et_tool_search)
    EditText et_tool_search;
    @BindView(R.id.rv_live_tool_search)
    AutoRelativeLayout rv_live_tool_search;
    /**
     * Dimming overlay shown while the search input is open; tapping it closes the search and
     * stores the keyword without reloading the list.
     */
    @BindView(R.id.live_backfround_view)
    View live_backfround_view;

    @BindView(R.id.ll_top_search)
    AutoLinearLayout llTopSearch;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;

    //用于分页
    private int pageNum = 1;
    private Unbinder mUnbinder;
    private LinearLayoutManager layoutManager;
    private TCVideoAdapter mAdapter;
    private TCVideoListContract.Presenter mPresenter;

    //下拉菜单标题
    private String[] headers;

    /**
     * Panels for the drop-down menu, added in initPom in the same order as headers (party list,
     * sorting list, custom filter view), because setDropDownMenu pairs titles and panels by index.
     */
    private List<View> popupViews = new ArrayList<View>();
    private String[] liveBroadcastTypes;
    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    private String[] liveStreamSortings;
    private GirdDropDownAdapter liveStreamSortingAdapter;
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;
    /**
     * Passed to the adapter's constructor; item click handlers read it by adapter position, and a
     * first-page load clears and refills it before notifyDataSetChanged.
     */
    List<RecordsBean> mDataSource = new ArrayList<>();
    /**
     * Starts empty, so queries sent before the first confirm in the filter panel carry an empty
     * set; each confirm replaces it with a new set.
     */
    private Set<Integer> activityType = new HashSet<>();//类型主键
    /**
     * Snapshot of tag positions selected at the last confirm. Both stay null until the first
     * confirm, and are restored into the tag adapters when the filter panel refreshes.
     */
    private Set<Integer> selected_con_top;
    private Set<Integer> selected_con_bottom;

    /**
     * Holds the single entry added in getTopTagDate, so the number of selected top tags, which
     * becomes tagSponsorRecommendation, can only be 0 or 1.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();//状态
    /**
     * Filled in place by getActivityTypeListSuccess; positions selected in the bottom tag layout
     * are turned into ids by looking them up in this list.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();//类型

    private int tagLiveParty = 0;//直播方    0 : 全部  1:主办  2:展商
    private int tagSponsorRecommendation = 0;//推荐排序 。取值范围 0～1。推荐排序时，0:推荐排序 为空  ;开启时，1: 推荐排序
    /**
     * Set in the sorting click handler by matching the chosen label; picking the Time_ascending
     * label, for example, sets it to 3.
     */
    private int tagOrderDesc = 0;//全部直播排序  0:推荐排序  1:时间倒序  2:人气倒序  3:时间升序
    /**
     * Date label inside the filter panel, assigned in initPom; both the date listener and the
     * picker's cancel handler write to it, so initPom must have run first.
     */
    private TextView custom_time;
    /**
     * Trimmed search text; null until one of the search handlers stores it, and it is sent with
     * every list request.
     */
    private String keyWord;//搜索关键字
    //开始直播时间
    private String liveStartTime;


    /**
     * Formats the picked date as yyyy-MM-dd twice: once for the label and once for liveStartTime.
     * The list is not reloaded here; the new date applies to the next request.
     */
    OnTimeSelectListener listener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            custom_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            liveStartTime = DateUtils.formatDate(date, "yyyy-MM-dd");
        }
    };


    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // The empty-state screen is shown whether or not the load came from the cache.
        closeRefreshView();
        showNoDateError();
    }

    /**
     * Called by the adapter when the load-more footer is reached. It reuses the current pageNum,
     * which the success callbacks have already moved past the last page loaded. After a first
     * page, for example, it requests page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 2, keyWord, liveStartTime);
    }

    /**
     * Chooses between two empty states. With no network connection it shows the network-error
     * image and text; otherwise it shows the no-results pair. Both cases hide the list.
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

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    /**
     * Keeps the Unbinder so onDestroyView can release the bindings, and creates the presenter with
     * this fragment as its view, so its results arrive through the callbacks below.
     */
    @Override
    public void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        setTopSpaceVisible(View.GONE);
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void wantLiveSuccess(Boolean aBoolean) {
    }

    @Override
    public void wantLiveError(String message) {
    }

    /**
     * Refills the bottom type list in place so the list object given to the bottom adapter in
     * initPom stays the same, then tells that adapter to redraw. The date dialog is set up here
     * too; the custom_time click does nothing while TimePickerViewUtils.mTimePickerView is null.
     */
    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> response) {
        TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(response);//底部类型
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void getActivityTypeListError(String message) {

    }


    @Override
    public void initData() {

    }

    /**
     * Order matters. The adapter must exist before initRecycler attaches it, and the menus and
     * type request come before the first list load.
     */
    @Override
    public void initNewLogic() {
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();
    }


    /**
     * Sets up the search UI, builds the menu labels, adds the single top filter entry and builds
     * the menus through initPom, then requests the activity types that fill the bottom filter.
     */
    private void getTopTagDate() {
        // Captured by the click listeners below to show and hide the keyboard for the search
        // input.
        InputMethodManager inputManager = (InputMethodManager) et_tool_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        llTopSearch.setBackgroundColor(ThemeUtils.getThemeColor());
        rv_live_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_live_tool_search.setVisibility(View.GONE);
                et_tool_search.setVisibility(View.VISIBLE);
                //全屏黑色
                live_backfround_view.setVisibility(View.VISIBLE);
                //打开键盘
                inputManager.showSoftInput(et_tool_search, 0);
            }
        });


        //全屏监听背景
        live_backfround_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消黑色
                live_backfround_view.setVisibility(View.GONE);
                // A blank entry puts the placeholder back. The keyword is stored either way, but
                // no request is sent, so it only takes effect on the next load.
                if (TextUtils.isEmpty(et_tool_search.getText().toString().trim())) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                }
                keyWord = et_tool_search.getText().toString().trim();
                //关闭键盘
                inputManager.hideSoftInputFromWindow(et_tool_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });


        et_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action from the keyboard stores the keyword and reloads;
                // returning false leaves the editor's own handling of the action in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //执行搜索请求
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
                // Checks the untrimmed text, so only a fully emptied field counts. Clearing the
                // field restores the placeholder and reloads with an empty keyword, which drops
                // the search filter at once.
                if (s.toString().length() == 0) {
                    //执行搜索请求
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

        //直播活动推荐排序
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.Recommend_order), getString(R.string.live_filter)};

        //直播方/全部直播
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        //直播排序
        liveStreamSortings = new String[]{getString(R.string.Recommend_order), getString(R.string.Descending_by_popularity), getString(R.string.Time_ascending), getString(R.string.Time_descending)};

        //状态
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));
        //筛选
        initPom();

        // Uses the same value 2 that getListData passes to getLiveQueryList; the result arrives in
        // getActivityTypeListSuccess or getActivityTypeListError.
        mPresenter.getActivityTypeList(2);
    }

    private void initRecycler() {
        //此处也是线性布局
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list's own size does not depend on its contents, since items are only added or
        // replaced inside it.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Stable ids are on, and load-more is wired to this fragment, whose onLoadMoreRequested
     * fetches the next page.
     */
    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new TCVideoAdapter.OnItemChildClickListener() {
            @SingleClick
            @Override
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_live_want://想听
                        // Repeated taps that come too quickly are dropped before any action runs.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        break;
                    case R.id.all_item_layout://列表点击
                    case R.id.tv_live_exhibits_invite://邀请按钮
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        //判断邀请展商登录限制
                        if (mDataSource.get(position).getScope() == 3) {
                            if (ActionGuard.isFirstLimit(mContext)) {
                                return;
                            }
                            if (ActionGuard.isSecondLimit(mContext)) {
                                return;
                            }
                        }
                        AppConfigHelper.openLiveDetail(mContext, mDataSource.get(position).getId(), false);
                        break;
                    case R.id.tl_live_share_bg://分享
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // The share link is built once from the item id and reused both for
                        // platform sharing and for opening the link.
                        final String shareUrl = TCLiveShareUtils.createShareUrl(mContext, String.valueOf(mDataSource.get(position).getId()));
                        SharePopWindow share = new SharePopWindow(mContext, 1);
                        share.a(rl_live_video_layout);
                        share.a((shareView, tag) -> {
                            // Tags 0 and 1 share the item's image, name, description and link
                            // through ShareDialogUtils; tag 3 opens the link; any other tag does
                            // nothing.
                            switch (tag) {
                                case 0:
                                case 1:
                                    ShareDialogUtils.share(mContext, mDataSource.get(position).getShareImgUrl(), tag, mDataSource.get(position).getLiveName(), mDataSource.get(position).getLiveDesc(), shareUrl, 3, "" + mDataSource.get(position).getId());
                                    break;
                                case 3:
                                    LinkUtils.openLink(mContext, shareUrl);
                                    break;
                            }

                        });
                        break;
                }
            }
        });

    }

    /**
     * Builds the three drop-down panels and their handlers. The party and sorting lists apply and
     * reload as soon as an item is tapped, while the custom panel applies only when its confirm
     * button is pressed.
     */
    private void initPom() {
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        //init types menu
        final ListView broadcastTypeListView = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        broadcastTypeListView.setDividerHeight(0);
        broadcastTypeListView.setAdapter(liveBroadcastTypeAdapter);
        //init sorting menu
        final ListView sortingListView = new ListView(mContext);
        sortingListView.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        sortingListView.setAdapter(liveStreamSortingAdapter);

        final View customView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        final TagFlowLayout liveConditionScreening_top = (TagFlowLayout) customView.findViewById(R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);

        final AutoLinearLayout ll_liveConditionScreening_bottom = (AutoLinearLayout) customView.findViewById(R.id.ll_liveConditionScreening_bottom);
        final TagFlowLayout liveConditionScreening_bottom = (TagFlowLayout) customView.findViewById(R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        // Types may not have loaded yet, so this limit can be 0 here; it is set again from the
        // current list size when the filter panel refreshes.
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());

        final TextView leftHandle = (TextView) customView.findViewById(R.id.tv_custom_cancel);
        custom_time = (TextView) customView.findViewById(R.id.tv_custom_time);
        final TextView tv_custom_sure = (TextView) customView.findViewById(R.id.tv_custom_sure);

        custom_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is opened only once TimePickerViewUtils.mTimePickerView exists. Its
                // cancel button is rebound so that it resets the label to the all text and clears
                // liveStartTime.
                if (null != TimePickerViewUtils.mTimePickerView) {
                    TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
                    TimePickerViewUtils.mTimePickerView.l();
                    //设置
                    TimePickerViewUtils.mTimePickerView.a(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            custom_time.setText(getString(R.string.all));
                            liveStartTime = "";
                            TimePickerViewUtils.mTimePickerView.b();
                        }
                    });
                }
            }
        });

        leftHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu without copying the selections into the filter fields, so the
                // current query is unchanged.
                mDropDownMenu.closeMenu();
            }
        });

        //底部滚动栏确定
        tv_custom_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拿到适配器保持的可变列表
                selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
                selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
                //直播状态
                tagSponsorRecommendation = selected_con_top.size();
                activityType = new HashSet<>();
                Iterator<Integer> iterators = selected_con_bottom.iterator();
                //处理勾选状态
                while (iterators.hasNext()) {
                    // Each selected position is mapped to the id at that position in the bottom
                    // list; positions {0, 2}, for example, give the ids of the first and third
                    // types.
                    int position = iterators.next();
                    activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(position).getId()));
                }

                mDropDownMenu.closeMenu();
                getListData();
            }
        });

        // Index 0 is the party list, 1 the sorting list and 2 the custom panel, matching the three
        // titles in headers.
        popupViews.add(broadcastTypeListView);
        popupViews.add(sortingListView);
        popupViews.add(customView);
        broadcastTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is used directly as the party code: 0 is all, 1 is organizer
                // and 2 is exhibitor, matching the order of liveBroadcastTypes.
                liveBroadcastTypeAdapter.setCheckItem(position);
                tagLiveParty = position;
                mDropDownMenu.setTabText(liveBroadcastTypes[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });
        sortingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveStreamSortingAdapter.setCheckItem(position);
                // The code is chosen by matching the label, because the label order (recommend,
                // popularity, ascending, descending) differs from the codes 0, 2, 3, 1; the fourth
                // label, for example, gives 1. If no label matches, tagOrderDesc keeps its old
                // value.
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
            }
        });

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int pit, boolean isOpen) {
                // When the listener reports index 4 opening, the panel is refreshed. It resets the
                // bottom selection limit, hides the bottom section if there are no types, redraws
                // both tag layouts, and restores the last confirmed selections once a confirm has
                // happened.
                if (pit == 4 && isOpen) {
                    //底部选中项目
                    liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
                    ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);
                    liveConditionScreening_bottom.onChanged();
                    liveConditionScreening_top.onChanged();
                    if (selected_con_top != null && selected_con_bottom != null) {
                        liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                        liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                    }
                }
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attaching context, which every later UI call in this fragment uses.
        mContext = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView when the view goes away.
        mUnbinder.unbind();
    }


    //获取列表数据
    private void getListData() {
        // pageNum is reset to 1 before the request, so the success callbacks count up from the
        // first page under the new filters.
        showRefreshView();
        pageNum = 1;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 2, keyWord, liveStartTime);
    }

    public void setPresenter(Object presenter) {
    }

    /**
     * A refresh is the same as a filter change: it reloads from the first page with the current
     * filters.
     */
    @Override
    public void refreshData() {
        getListData();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String msg) {
        // The refresh indicator is closed before any branch, so it ends for every kind of failure.
        closeRefreshView();
        // A failure of a cache load only closes the refresh view. On the first page it shows the
        // empty or network state instead. On later pages it marks the load-more footer as failed.
        if (!isCache) {
            if (isFirstPage) {
                showNoDateError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection collection) {
        // Hides every empty view before showing the list, then replaces the data rather than
        // adding to it.
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mDataSource.clear();
        mDataSource.addAll(collection);
        mAdapter.notifyDataSetChanged();
        // Without more pages, load-more is marked as ended, so onLoadMoreRequested is not
        // triggered for further pages.
        if (!hasMorePage) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // On a load that is not from the cache, page 1 succeeds and pageNum becomes 2, so the next
        // load-more asks for page 2. When isCache is true, pageNum is left as it is.
        if (!isCache) {
            //当不是缓存的时候页码锁定累加 下一页就直接+1操作
            pageNum = pageNum + 1;
        }

    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection collection) {
        // hasMorePage is not read here. An empty page ends load-more and leaves pageNum unchanged;
        // otherwise the items are appended through the adapter and pageNum moves on, for example
        // from 2 to 3 after page 2 arrives.
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (CollectionUtils.isNullOrEmpty(collection)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(collection);
            mAdapter.loadMoreComplete();
            //下一页就直接+1操作
            pageNum = pageNum + 1;
        }
    }
}
