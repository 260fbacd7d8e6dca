/*
 * Shows a paged list of live streams in a RecyclerView, with a search bar and a three-tab
 * drop-down filter, and serves as the view side of a presenter that loads pages and reports back
 * through the callback methods. Every query runs through getListData or onLoadMoreRequested with
 * the same filter fields, so a changed filter matters only once one of them runs. mDataSource is
 * shared with the adapter and with TCLiveItemChildClickListener, and selectPosition ties a want
 * request to its result. initNewLogic relies on the views bound and the mPresenter created in
 * initView, and sticky EventBus events update the want state of rows.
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
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.push.PushTagUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCVideolistPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TimePickerViewUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TCLiveListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCVideoListView {
    private static final String TAG = "TCLiveListFragment";
    private Unbinder mUnbinder;
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_live_tool_search)
    AutoRelativeLayout rv_live_tool_search;
    @BindView(R.id.et_tool_search)
    EditText et_tool_search;
    @BindView(R.id.ll_top_search)
    AutoLinearLayout llTopSearch;//搜索界面
    @BindView(R.id.live_backfround_view)
    View live_backfround_view;//背景view
    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;

    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;

    //下拉菜单
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;
    private TCVideoAdapter mAdapter;
    public Context mContext;
    private TextView custom_time;
    /**
     * The next page to request. getListData resets it to 1, and each non-cache first load or
     * non-empty later page adds one. Example: a refresh requests page 1 and success makes it 2; a
     * scroll then requests page 2 and success makes it 3.
     */
    private int pageNum = 1;
    List<RecordsBean> mDataSource = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    TCVideoListContract.Presenter mPresenter;
    /**
     * Row index of the last want request, set by the item click listener and read by
     * wantLiveSuccess and wantLiveError.
     */
    int selectPosition;
    /**
     * 搜索关键字
     */
    private String keyWord;
    /**
     * The start-date filter, in yyyy-MM-dd form from the time picker, or empty after the picker's
     * cancel button; null until either of these runs.
     */
    private String liveStartTime;

    /**
     * 筛选过滤
     */
    private String[] headers;
    private String[] liveBroadcastTypes;
    private String[] liveStreamSortings;
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    private GirdDropDownAdapter liveStreamSortingAdapter;
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;
    private Set<Integer> activityType = new HashSet<>();

    /**
     * Tag indexes confirmed by the filter panel's sure button, kept so the selection can be
     * restored when the panel reopens; null until the first confirm.
     */
    private Set<Integer> selected_con_top;
    private Set<Integer> selected_con_bottom;
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    /**
     * Broadcast type tab position, following liveBroadcastTypes: 0 is all, 1 is organizer, 2 is
     * exhibitor.
     */
    private int tagLiveParty = 0;
    /**
     * Count of selected tags in the top group. That group holds only the single "selected" entry
     * added in getTopTagDate, so the value is 0 or 1.
     */
    private int tagSponsorRecommendation = 0;
    /**
     * Sort code sent to the presenter; the sorting list listener sets it from the chosen option.
     */
    private int tagOrderDesc = 0;

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    @Override
    public void initView(View view) {
        // The views must be bound before getTopTagDate and initPom use them. The EventBus
        // registration made here is undone in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        setTopSpaceVisible(View.GONE);
        initRegisterBus();
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initNewLogic() {
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();
    }

    /**
     * Restarts from page 1 with the current filters. The result arrives in onLoadFirstDataSuccess,
     * onLoadFirstDataEmpty or onLoadDataFailed.
     */
    private void getListData() {
        showRefreshView();
        pageNum = 1;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 1, keyWord, liveStartTime);
    }


    /**
     * Wires up the search bar, builds the filter menu, then requests the activity types. The top
     * tag list must get its entry before initPom builds its adapter from that list.
     */
    private void getTopTagDate() {
        InputMethodManager inputManager = (InputMethodManager) et_tool_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        llTopSearch.setBackgroundColor(ThemeUtils.getThemeColor());
        rv_live_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the collapsed search bar for the edit field and shows the overlay that
                // later closes it.
                rv_live_tool_search.setVisibility(View.GONE);
                et_tool_search.setVisibility(View.VISIBLE);
                live_backfround_view.setVisibility(View.VISIBLE);
                inputManager.showSoftInput(et_tool_search, 0);
            }
        });

        live_backfround_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay only stores the keyword and hides the keyboard; no query
                // runs until the search key is pressed. If the text is empty, the collapsed bar
                // comes back.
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
                                                         //搜索键
                                                         if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                             keyWord = et_tool_search.getText().toString().trim();
                                                             getListData();
                                                         }
                                                         // Returning false leaves the editor's default
                                                         // handling of the action in place.
                                                         return false;
                                                     }
                                                 }
        );

        et_tool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable user) {

            }

            @Override
            public void beforeTextChanged(CharSequence user, int st, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence user, int st, int before, int count) {
                // Clearing the text restores the collapsed bar, sets keyWord to empty and reloads
                // the unfiltered list at once.
                if (user.toString().length() == 0) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();
                }
            }
        });
        // Tab titles in the same order as the three popup views added in initPom: type list,
        // sorting list, then condition panel.
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.Recommend_order), getString(R.string.live_filter)};

        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        liveStreamSortings = new String[]{getString(R.string.Recommend_order), getString(R.string.Descending_by_popularity), getString(R.string.Time_ascending), getString(R.string.Time_descending)};

        //加上已选
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));
        initPom();
        //活动类型列表
        mPresenter.getActivityTypeList(2);
    }

    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The click listener holds this fragment and reads mDataSource, mPresenter,
        // selectPosition, mContext and rl_live_video_layout from it directly.
        mAdapter.setOnItemChildClickListener(new TCLiveItemChildClickListener(this));
    }

    /**
     * Builds the three drop-down popups and their listeners. Each choice writes one filter field
     * and reloads the list; in the condition panel this happens only when sure is pressed.
     */
    private void initPom() {
        //下拉
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        final ListView broadcastTypeList = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        broadcastTypeList.setDividerHeight(0);
        broadcastTypeList.setAdapter(liveBroadcastTypeAdapter);

        final ListView sortingList = new ListView(mContext);
        sortingList.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        sortingList.setAdapter(liveStreamSortingAdapter);


        final View views = getLayoutInflater().inflate(R.layout.custom_layout, null);
        final TagFlowLayout liveConditionScreening_top = (TagFlowLayout) views.findViewById(R.id.liveConditionScreening_top);

        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);
        final AutoLinearLayout ll_liveConditionScreening_bottom = (AutoLinearLayout) views.findViewById(R.id.ll_liveConditionScreening_bottom);
        final TagFlowLayout liveConditionScreening_bottom = (TagFlowLayout) views.findViewById(R.id.liveConditionScreening_bottom);

        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        // The bottom group is still empty at this point because activity types arrive later; its
        // max count is set again when the panel opens.
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
        TextView tv_custom_cancel = views.findViewById(R.id.tv_custom_cancel);
        custom_time = views.findViewById(R.id.tv_custom_time);
        custom_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only if mTimePickerView already exists. Its cancel button is
                // rewired on each open so that it clears the date filter back to all.
                if (TimePickerViewUtils.mTimePickerView != null) {
                    TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
                    TimePickerViewUtils.mTimePickerView.l();
                    //清空
                    TimePickerViewUtils.mTimePickerView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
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
        tv_custom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the panel without copying the tag selections into the filter
                // fields, so the current filters stay in force.
                mDropDownMenu.closeMenu();
            }
        });
        TextView tv_custom_sure = (TextView) views.findViewById(R.id.tv_custom_sure);
        tv_custom_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selections are copied into new sets, so later changes in the tag views don't
                // alter the applied filter.
                selected_con_top = new HashSet<Integer>(liveConditionScreening_top.getSelectedList());
                selected_con_bottom = new HashSet<Integer>(liveConditionScreening_bottom.getSelectedList());
                tagSponsorRecommendation =  selected_con_top.size();
                activityType = new HashSet<Integer>();
                // activityType holds the ids of the chosen types, not their indexes: selecting
                // index 2 adds the id of liveConditionScreeningsbottom.get(2). A fresh set
                // replaces the old one, so deselected types drop out.
                for (int integer : selected_con_bottom) {
                    activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(integer).getId()));
                }
                mDropDownMenu.closeMenu();
                getListData();
            }
        });

        popupViews.add(broadcastTypeList);
        popupViews.add(sortingList);
        popupViews.add(views);
        broadcastTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveBroadcastTypeAdapter.setCheckItem(position);
                tagLiveParty = position;
                mDropDownMenu.setTabText(liveBroadcastTypes[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });
        sortingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveStreamSortingAdapter.setCheckItem(position);
                // The option text is matched against the string resources to pick the code:
                // recommended gives 0, popularity descending 2, time ascending 3 and time
                // descending 1.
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
            public void onSelectDropChange(int pos, boolean isOpen) {
                // When the listener reports this index opening, the bottom group is resized to the
                // loaded types and hidden if there are none. Both groups are then redrawn and get
                // back the last confirmed selections, once sure has been pressed.
                if (pos == 4 && isOpen) {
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

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setPresenter(Object presenter) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the EventBus registration made in initView, so no events arrive after
        // the views are unbound.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int requestPage, boolean isFirstPage, String msg) {
        closeRefreshView();
        // A failed cache load only stops the spinner and keeps the current rows. Any other failure
        // either shows the empty view (isFirstPage) or lets the footer offer a retry.
        if (!isCache) {
            if (isFirstPage) {
                showNoDateError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // An empty first page, whether cached or not, stops the spinner and shows the empty view.
        closeRefreshView();
        showNoDateError();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Refilled in place because the adapter was built on this same list object.
        mDataSource.clear();
        mDataSource.addAll(data);
        mAdapter.notifyDataSetChanged();
        // With no more pages the footer shows the end-of-list state; otherwise it is made ready
        // for the next load.
        if (!hasMore) {
            mAdapter.loadMoreEnd();//显示加载到底的提示
        } else {
            mAdapter.loadMoreComplete();
        }
        // pageNum advances only for non-cache first loads. After a cache load it stays at 1.
        if (!isCache) {
            pageNum++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int requestPage, boolean hasMore, Collection data) {
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty later page ends loading without advancing pageNum, so pageNum still names the
        // page that came back empty.
        if (CollectionUtils.isNullOrEmpty(data)) {
            mAdapter.loadMoreEnd();//显示加载到底的提示
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            pageNum++;
        }
    }

    @Override
    public void refreshData() {
        getListData();
    }


    @Override
    public void wantLiveError(String s) {
        // On error the row's live tag is removed, while its activity tag is still added.
        PushTagUtils.removeTag(mContext, ("live" + mDataSource.get(selectPosition).getId()));
        PushTagUtils.addTag(mContext, "" + mDataSource.get(selectPosition).getActivityId());

    }

    @Override
    public void wantLiveSuccess(Boolean aBoolean) {
        // Only a true result adds both push tags and redraws the row; false changes nothing.
        if (aBoolean) {
            PushTagUtils.addTag(mContext, ("live" + mDataSource.get(selectPosition).getId()));
            PushTagUtils.addTag(mContext, "" + mDataSource.get(selectPosition).getActivityId());
            mAdapter.notifyItemChanged(selectPosition);
        }
    }

    @Override
    public void getActivityTypeListError(String s) {

    }

    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> liveActivityTypeResponseList) {
        //数据
        TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
        // Cleared and refilled in place so that the bottom adapter, built on this list in initPom,
        // sees the new types.
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(liveActivityTypeResponseList);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 1, keyWord, liveStartTime);
    }

    /**
     * Puts the same yyyy-MM-dd string into the label and into liveStartTime. Nothing reloads here;
     * the date takes effect on the next query.
     */
    OnTimeSelectListener listener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            custom_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            liveStartTime = DateUtils.formatDate(date, "yyyy-MM-dd");
        }
    };

    /**
     * 刷新消息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        // Removing the sticky event keeps it from being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        switch (messageEvent.getmFrom()) {
            case 14:
                for (int i = 0; i < mDataSource.size(); i++) {
                    // Ids are compared as strings, so an extra of 57 matches a row whose id is 57.
                    // Every matching row is marked as wanted and redrawn.
                    if (TextUtils.equals(messageEvent.getmExtra() + "", mDataSource.get(i).getId() + "")) {
                        mDataSource.get(i).setWantLive(1);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
        }

    }

    /**
     * 暂无数据/网络异常时加载动画显示出来
     */
    public void showNoDateError() {
        // Picks the offline image and text when there is no connection and the no-data ones
        // otherwise, then swaps the list for the empty view.
        if (!NetworkUtils.isConnected(mContext)) {
            IV_live_none_data_logo.setImageResource(com.lzy.imagepicker.R.drawable.dqwwl_icon);
            TV_live_none_data_tips.setText(com.lzy.imagepicker.R.string.base_toast_network_error);
        } else {
            IV_live_none_data_logo.setImageResource(R.drawable.sswjg_img_collection);
            TV_live_none_data_tips.setText(com.lzy.imagepicker.R.string.base_none_data);
        }
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
}
