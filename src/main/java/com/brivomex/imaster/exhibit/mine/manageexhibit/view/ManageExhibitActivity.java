/*
 * Shows the signed-in user's exhibits as a paged, swipeable list and lets them filter, search,
 * add, edit and delete entries. Sort order, verify state, an applied date range and a search
 * keyword are kept in fields; every call to presenter.loadExhibitList sends all of them with
 * pageIndex, so changing one filter keeps the others. The presenter answers through the
 * ExhibitListView callbacks, which replace or extend the shared exhibits list and move pageIndex
 * forward. A matching local broadcast, the refresh gesture, or a change of filter or search
 * reloads from page 1.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.p.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.adapter.ManageExhibitAdapter;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeItemLayout;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeItemListener;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.presenter.product.ExhibitListPresenter;
import com.brivomex.imaster.exhibit.presenter.product.ExhibitListView;
import com.brivomex.imaster.exhibit.presenter.product.impl.ManageExhibitPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TimePickerViewUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.brivomex.imaster.exhibit.widget.drop.DropListener;
import com.brivomex.imaster.exhibit.widget.drop.GirdDropDownAdapter;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 管理展品/编辑页面.
 */
@SuppressLint("NonConstantResourceId")
public class ManageExhibitActivity extends EFBaseActivity implements ExhibitListView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Resource strings injected by ButterKnife.bind in onCreate; the four verify-state labels also
     * serve as the state list options and are matched by text to pick stateFilter.
     */
    @BindString(R.string.all)
    String mAll;

    @BindString(R.string.passed)
    String mPassed;

    @BindString(R.string.under_approve)
    String mUnderApprove;

    @BindString(R.string.failed)
    String mFailed;

    @BindString(R.string.exhibit_manage_title)
    String mTitle;

    @BindString(R.string.exhibit_manage_total)
    String mTotalCount;

    @BindString(R.string.exhibit_manage_label_add_product)
    String mAddProduct;

    /**
     * The three sort labels, matched by text in the sort list listener to choose sortField and
     * sortOrder.
     */
    @BindString(R.string.new_add_type_new_add)
    String mNewAddString;

    @BindString(R.string.new_add_type_name_az)
    String mNewAddAZString;

    @BindString(R.string.new_add_type_name_za)
    String mNewAddZAString;

    /**
     * Shown by showError for every error, whatever message the presenter passes.
     */
    @BindString(com.lzy.imagepicker.R.string.base_load_data_fail_try_again)
    String mHandleError;

    /**
     * Hosts three panels (sort list, date range, state list) whose order must follow headerTitles.
     */
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @BindView(R.id.rv_manage_exhibit_content)
    SwipeRecyclerView mRecyclerView;

    /**
     * Switched between content, a status view and a retry view by the load callbacks.
     */
    @BindView(R.id.manage_exhibit_state_view)
    EFEmptyView mEmptyView;

    @BindView(R.id.srl_manage_exhibit_refresh)
    SwipeRefreshLayout mRefreshView;

    /**
     * Set to the all-items label on pull-to-refresh.
     */
    @BindView(R.id.verify_state_content)
    TextView mStateContent;

    /**
     * Made visible only when the config switch enables product audit.
     */
    @BindView(R.id.filter_state_layout)
    AutoLinearLayout mFilterStateLayout;

    @BindView(R.id.searchview)
    SearchView mSearchView;

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;

    @BindView(R.id.add_editexhibit)
    Button addEditexhibit;
    @BindView(R.id.ifetv_search)
    EditText appCompatEditText;

    private ManageExhibitAdapter adapter;
    private ExhibitListPresenter presenter;
    /**
     * Next page to request: reset to 1 by every reload, raised after a non-cached first page and
     * after each non-empty load-more page.
     */
    private int pageIndex = 1;
    /**
     * The list handed to the adapter; first pages clear and refill it, load-more pages append, and
     * swipe edit and delete index into it by position.
     */
    private List<HomeRecommendExhibit> exhibits = new ArrayList<>();
    /**
     * Null means no state filter; otherwise one of "ONLINE", "PENDING" or "OFFLINE", set from the
     * state list.
     */
    private String stateFilter = null;
    /**
     * Empty until a search is submitted; cleared again when the search view is closed.
     */
    private String keyword = "";
    private String[] headerTitles;
    private String[] sortOptions;
    private String[] stateOptions;
    private List<View> dropViews = new ArrayList<>();
    private GirdDropDownAdapter sortAdapter;
    private TextView startTimeView;
    private TextView endTimeView;
    private GirdDropDownAdapter stateAdapter;
    /**
     * Applied date range sent with each request; set only by the confirm button from the pending
     * dates and cleared by reset.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Both null for the default newest-first order; otherwise "t1.initial" with "asc" or "desc".
     */
    private String sortField;
    private String sortOrder;

    private int lastDropPosition;
    /**
     * Set true by the confirm button; nothing in this class sets it back to false, so after the
     * first confirm the drop listener leaves the date labels alone.
     */
    private boolean dateFilterApplied = false;


    //更新广播接收
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TextUtils.equals returns false for a null action, so other or empty intents are
            // ignored.
            if (TextUtils.equals("com.product.add.update", intent.getAction())) {
                reloadData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_exhibit);

        //进入展品列表页面
        AppLogHelper.getInstance().trackEventWithParam("productsList_view", "", "");

        // Must run before initView and initDropMenu, which read the injected views and strings.
        ButterKnife.bind(this);
        registerRefreshReceiver();

        initView();
        initDropMenu();
        // The presenter has to exist before reloadData, which calls it.
        initPresenter();
        reloadData();
        initAdapter();
        initRecyclerView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate so the receiver does not outlive the activity.
        BroadcastHelper.getInstance().unregister(refreshReceiver);
    }

    private void initAdapter() {
        // swipeListener is a field initializer, so it is already set here even though it is
        // declared further down.
        adapter = new ManageExhibitAdapter(exhibits, this, swipeListener);

        adapter.openLoadAnimation();
        // Reaching the list end calls onLoadMoreRequested with the current pageIndex.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        //未通过查看原因
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // this.adapter is named explicitly because the lambda parameter named adapter shadows
            // the field.
            String verifyContent = ((HomeRecommendExhibit) this.adapter.getData().get(position)).getVerifyContent();
            switch (view.getId()) {
                case R.id.look_reason:
                    View view1 = LayoutInflater.from(this).inflate(R.layout.view_dialog_online_reason, null);
                    ((TextView) (view1.findViewById(com.lzy.widget.R.id.content))).setText(verifyContent);
                    DialogUtils.showViewDialog(this, view1, (dialog, which) -> dialog.dismiss());
                    break;
                default:
                    break;
            }
        });
    }

    private void registerRefreshReceiver() {
        // The action string must equal the one checked in onReceive.
        BroadcastHelper.getInstance().register(this, refreshReceiver, "com.product.add.update");
    }

    /**
     * Shows the spinner, restarts at page 1 and sends every current filter; for example, after
     * choosing the passed label, stateFilter "ONLINE" goes with the request.
     */
    private void reloadData() {
        startRefreshing();
        pageIndex = 1;
        presenter.loadExhibitList(pageIndex, stateFilter, keyword, startDate, endDate, sortField, sortOrder);
    }

    private void initDropMenu() {
        headerTitles = new String[]{
                getString(R.string.drop_menu_header_new_add),
                getString(R.string.drop_menu_header_time),
                getString(R.string.drop_menu_header_verify_state)
        };

        // Array order sets the list positions, so position 1 is A to Z and position 2 is Z to A in
        // the sort list.
        sortOptions = new String[]{mNewAddString, mNewAddAZString, mNewAddZAString};
        stateOptions = new String[]{mAll, mPassed, mUnderApprove, mFailed};

        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());

        ListView sortLv = new ListView(this);
        sortAdapter = new GirdDropDownAdapter(this, Arrays.asList(sortOptions));
        sortLv.setDividerHeight(0);
        sortLv.setAdapter(sortAdapter);
        sortLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                a_2.a(parent, view, position, id);
                // Marks the picked row and shows its label on the tab before closing the menu.
                sortAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(sortOptions[position]);
                mDropDownMenu.closeMenu();
                // The labels are distinct, so exactly one branch matches; choosing the A to Z
                // label gives sortField "t1.initial" and sortOrder "asc".
                if (TextUtils.equals(sortOptions[position], mNewAddString)) {
                    sortField = null;
                    sortOrder = null;
                }
                if (TextUtils.equals(sortOptions[position], mNewAddAZString)) {
                    sortField = "t1.initial";
                    sortOrder = "asc";
                }
                if (TextUtils.equals(sortOptions[position], mNewAddZAString)) {
                    sortField = "t1.initial";
                    sortOrder = "desc";
                }
                reloadData();
            }
        });

        // Date panel: tapping a label opens a picker that fills a pending date, and only the
        // confirm button applies the pair.
        View timeSelectView = LayoutInflater.from(this).inflate(R.layout.view_drop_menu_add_time, null);
        startTimeView = timeSelectView.findViewById(R.id.start_time);
        endTimeView = timeSelectView.findViewById(R.id.end_time);
        TextView resetView = timeSelectView.findViewById(R.id.reset);
        TextView sureView = timeSelectView.findViewById(R.id.btn_sure);

        // Both pending dates must be chosen; otherwise a toast asks for the missing one and
        // nothing is applied or reloaded.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                if (pendingStartDate == null) {
                    showToast(getString(R.string.toast_select_start_date));
                    return;
                }
                if (pendingEndDate == null) {
                    showToast(getString(R.string.toast_select_end_date));
                    return;
                }

                dateFilterApplied = true;
                startDate = pendingStartDate;
                endDate = pendingEndDate;
                reloadData();
                mDropDownMenu.closeMenu();
            }
        });
        // Only the applied dates and labels are cleared; pendingStartDate and pendingEndDate keep
        // their last picks.
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                startTimeView.setText(getString(R.string.text_start_time));
                startDate = null;
                endDate = null;
                endTimeView.setText(getString(R.string.text_stop_time));
                reloadData();
                mDropDownMenu.closeMenu();
            }
        });
        // Opens the date dialog with startTimeListener; when the shared picker instance exists,
        // its cancel button is rewired to restore the start placeholder text.
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                TimePickerViewUtils.initDateDialog(ManageExhibitActivity.this, startTimeListener, "", "");
                // mTimePickerView is a static field of TimePickerViewUtils, so the check guards
                // against a picker that was not created.
                if (TimePickerViewUtils.mTimePickerView != null) {
                    TimePickerViewUtils.mTimePickerView.l();
                    View cancelView = TimePickerViewUtils.mTimePickerView.a(R.id.btnCancel);
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            a_2.onClick(v);
                            // Cancelling restores the label text only; an earlier pendingStartDate
                            // stays in place.
                            startTimeView.setText(getString(R.string.text_start_time));
                            TimePickerViewUtils.mTimePickerView.b();
                        }
                    });
                }
            }
        });
        // Same flow as the start label, but fills pendingEndDate through endTimeListener.
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                TimePickerViewUtils.initDateDialog(ManageExhibitActivity.this, endTimeListener, "", "");
                if (TimePickerViewUtils.mTimePickerView != null) {
                    TimePickerViewUtils.mTimePickerView.l();
                    View cancelView = TimePickerViewUtils.mTimePickerView.a(R.id.btnCancel);
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            a_2.onClick(v);
                            endTimeView.setText(getString(R.string.text_stop_time));
                            TimePickerViewUtils.mTimePickerView.b();
                        }
                    });
                }
            }
        });

        ListView stateLv = new ListView(this);
        stateLv.setDividerHeight(0);
        stateAdapter = new GirdDropDownAdapter(this, Arrays.asList(stateOptions));
        stateLv.setAdapter(stateAdapter);
        stateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                a_2.a(parent, view, position, id);
                stateAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(stateOptions[position]);
                mDropDownMenu.closeMenu();
                // Maps the picked label to the server value; for example, the under-approve label
                // gives "PENDING" and the all label gives null.
                if (TextUtils.equals(stateOptions[position], mAll)) {
                    stateFilter = null;
                } else if (TextUtils.equals(stateOptions[position], mPassed)) {
                    stateFilter = "ONLINE";
                } else if (TextUtils.equals(stateOptions[position], mUnderApprove)) {
                    stateFilter = "PENDING";
                } else if (TextUtils.equals(stateOptions[position], mFailed)) {
                    stateFilter = "OFFLINE";
                }
                reloadData();
            }
        });

        // Added in the same order as headerTitles so each tab opens its own panel.
        dropViews.add(sortLv);
        dropViews.add(timeSelectView);
        dropViews.add(stateLv);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headerTitles), dropViews);

        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int position, boolean open) {
                // lastDropPosition holds the tab index from the previous drop change. Tab indexes
                // count the dividers: sort 0, time 2, state 4. The date labels go back to their
                // placeholders only when that earlier tab was time and no date range has ever been
                // confirmed.
                if (lastDropPosition == 2 && !dateFilterApplied) {
                    startTimeView.setText(getString(R.string.text_start_time));
                    endTimeView.setText(getString(R.string.text_stop_time));
                }
                lastDropPosition = position;
            }
        });

    }

    private void initRecyclerView() {
        // Vertical layout for the swipeable rows; the adapter built in initAdapter is attached
        // here.
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    private void stopRefreshing() {
        // Null check lets these helpers run safely before binding or after the view is gone.
        if (null != mRefreshView) {
            mRefreshView.setRefreshing(false);
        }
    }

    private void startRefreshing() {
        if (null != mRefreshView) {
            mRefreshView.setRefreshing(true);
        }
    }

    private void initPresenter() {
        presenter = new ManageExhibitPresenter(this);
    }

    private void initView() {
        // Keeps the search view from taking focus and opening the keyboard when the screen opens.
        mSearchView.setFocusable(false);
        mSearchView.clearFocus();

        mRefreshView.setColorSchemeColors(
                ThemeUtils.getThemeColor(),
                getResources().getColor(R.color.colorPrimaryDark));

        final String[] stateItems = {mAll, mPassed, mUnderApprove, mFailed};
        // Theme-colored rounded background with 5dp corners for the add button.
        addEditexhibit.setBackground(ThemeUtils.getRoundBackground(App.getInstance(),
                DensityUtils.dp2px(App.getInstance(), 5.0F)));
        mRlTop.setBackground(ThemeUtils.getTopBarBackground());
        // The toolbar back arrow closes this screen.
        initToolbar(com.hyphenate.easeui.R.drawable.back, mTitle, true).setNavigationOnClickListener(view -> finish());
        setSubTitleEnable(true);

        // When no switch data is available, the whole search setup below is skipped; the add
        // button and refresh listener are still wired.
        SwitchData switchData = AppConfigHelper.getSwitchData();

        if (switchData != null) {
            // Product audit enabled adds a toolbar item that opens the edit screen and shows the
            // state filter row.
            if (switchData.isProductAudit()) {
                //显示添加展品按钮
                ToolbarMenuItem toolbarMenuItem = new ToolbarMenuItem();
                toolbarMenuItem.setText(mAddProduct);
                toolbarMenuItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a_2.onClick(v);
                        startActivity(new Intent(ManageExhibitActivity.this, EditExhibitActivity.class));
                    }
                });
                addRightIcon(toolbarMenuItem);
                //展品状态筛选
                mFilterStateLayout.setVisibility(View.VISIBLE);
            }

            //搜索
            appCompatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        showToast("search");

                    }
                    return true;
                }
            });
            appCompatEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a_2.onClick(v);
                    showToast("click");
                    // Posting defers ClickUtils.handleViewClick until after the current click has
                    // been handled.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            ClickUtils.handleViewClick(v);
                        }
                    });
                }
            });

            // Fully transparent ARGB color removes the default underline plate behind the query
            // text.
            mSearchView.findViewById(com.lzy.widget.R.id.search_plate).setBackgroundColor(0x00000000);
            EditText searchText = mSearchView.findViewById(com.lzy.widget.R.id.search_src_text);
            searchText.setTextSize(13.0F);
            ImageView closeBtn = mSearchView.findViewById(com.lzy.widget.R.id.search_close_btn);

            // The close handler is attached only when the close button is clickable.
            if (closeBtn.isClickable()) {
                // Clears the keyword and text and reloads page 1 with the other filters; unlike
                // reloadData, it does not start the refresh spinner.
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a_2.onClick(v);
                        LogUtils.log("mSearchView closeBtn ");
                        keyword = "";
                        searchText.setText(null);
                        mSearchView.clearFocus();
                        pageIndex = 1;
                        presenter.loadExhibitList(pageIndex, stateFilter, keyword, startDate, endDate, sortField, sortOrder);
                    }
                });
            }
            searchText.setTextColor(Color.WHITE);
            searchText.setHintTextColor(Color.WHITE);
            mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {

                @Override
                public boolean onClose() {
                    LogUtils.log("mSearchView onClose ");
                    keyword = "";
                    searchText.setText(null);
                    mSearchView.clearFocus();
                    pageIndex = 1;
                    presenter.loadExhibitList(pageIndex, stateFilter, keyword, startDate, endDate, sortField, sortOrder);
                    // Returning false lets SearchView carry out its default close behavior after
                    // the reload is started.
                    return false;
                }
            });

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    LogUtils.log("mSearchView onQueryTextSubmit " + query);
                    // The submitted query becomes the keyword for this and every later page
                    // request until the search is closed.
                    keyword = query;
                    pageIndex = 1;
                    presenter.loadExhibitList(pageIndex, stateFilter, keyword, startDate, endDate, sortField, sortOrder);
                    // Returning false lets SearchView perform its default submit action as well.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }

        // Wired whether or not switch data exists; logs an analytics event before opening the edit
        // screen.
        addEditexhibit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                //统计
                AppLogHelper.getInstance().trackEventWithParam("productsList_addProducts", "", "");
                startActivity(new Intent(ManageExhibitActivity.this, EditExhibitActivity.class));
            }
        });

        // Pull-to-refresh calls onRefresh.
        mRefreshView.setOnRefreshListener(this);
    }

    /**
     * Formats the picked date as year-month-day for the label and stores it as pending; requests
     * are unaffected until the confirm button copies it.
     */
    com.bigkoo.pickerview.listener.OnTimeSelectListener startTimeListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(Date date, View v) {
            String startTime = DateUtils.format(date, "yyyy-MM-dd");
            startTimeView.setText(startTime);
            pendingStartDate = date;
        }
    };
    com.bigkoo.pickerview.listener.OnTimeSelectListener endTimeListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(Date date, View v) {
            String stopTime = DateUtils.format(date, "yyyy-MM-dd");
            endTimeView.setText(stopTime);
            pendingEndDate = date;
        }
    };
    /**
     * Picker results waiting for the confirm button; pickers set them and nothing in this class
     * clears them.
     */
    private Date pendingStartDate;
    private Date pendingEndDate;

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection collection) {
        stopRefreshing();
        mEmptyView.showContent();

        CollectionUtils.check(collection);

        // Clearing first makes a first page replace the list rather than append to it.
        exhibits.clear();
        exhibits.addAll(collection);
        adapter.setNewData(exhibits);

        // A cached first page always ends load-more; a network page keeps load-more open only if
        // the presenter reports more pages.
        if (isCache) {
            adapter.loadMoreEnd();
        } else {
            if (hasMorePage) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // A successful first page moves pageIndex from 1 to 2 only when isCache is false. When
        // isCache is true, pageIndex stays where it was and load-more is ended at once.
        if (!isCache) {
            pageIndex++;
        }
        updateEmptyView(adapter.getData().size());

    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        stopRefreshing();
        // The status view is shown only for a non-cached empty result; pageIndex is left
        // unchanged.
        if (!isCache) {
            mEmptyView.showStatus(11);
        }
        updateEmptyView(0);
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int failedPage, boolean isFirstPage, String msg) {
        // Failures with isCache set return before stopRefreshing, so the refresh indicator keeps
        // its current state.
        if (isCache) {
            return;
        }

        stopRefreshing();
        // With nothing on screen, the retry view requests page 1 again if the network is up, or
        // shows a no-network toast.
        if (null == adapter || CollectionUtils.isEmpty(adapter.getData())) {
            mEmptyView.showRetry(view -> {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    startRefreshing();
                    presenter.loadExhibitList(1, stateFilter, keyword, startDate, endDate, sortField, sortOrder);
                } else {
                    showToast(getResources().getString(R.string.toast_nouse));
                }
            });
        } else {
            // With rows already shown, only the load-more footer is marked as failed, and the list
            // stays as it is.
            if (null != adapter) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMorePage, Collection collection) {
        stopRefreshing();
        mEmptyView.showContent();

        // Appends to the shared list, so earlier pages stay in place.
        exhibits.addAll(collection);
        adapter.setNewData(exhibits);

        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        // This check runs after the hasMorePage branch, so its call is the last one made on the
        // adapter; a non-empty page also advances pageIndex, e.g. from 2 to 3.
        if (CollectionUtils.isEmpty(collection)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            pageIndex++;
        }

        updateEmptyView(adapter.getData().size());
    }

    private void updateEmptyView(int exhibitsCount) {
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadExhibitList(
                pageIndex,
                stateFilter,
                keyword,
                startDate, endDate,
                sortField, sortOrder);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        mStateContent.setText(mAll);
        presenter.loadExhibitList(pageIndex, stateFilter, keyword, startDate, endDate, sortField, sortOrder);
    }

    @Override
    public void showError(String msg) {
        showToast(mHandleError);
    }

    /**
     * 删除条目
     *
     * @param position
     */
    @Override
    public void removeItem(int position) {
        if (null != exhibits && exhibits.size() > 0) {
            exhibits.remove(position);
            adapter.setNewData(exhibits);
            updateEmptyView(exhibits.size());
        } else {
            showNoneDataView();
        }
    }

    /**
     * Row actions: edit and delete read the row from exhibits, while item click reads it from the
     * adapter's data.
     */
    SwipeItemListener swipeListener = new SwipeItemListener() {
        @Override
        public void onEditClick(SwipeItemLayout swipLayout, int position) {
            HomeRecommendExhibit exhibit = exhibits.get(position);
            Intent intent = new Intent(ManageExhibitActivity.this, EditExhibitActivity.class);
            // The exhibit is passed as an extra under "PRODUCT_BEAN" for the edit screen.
            intent.putExtra("PRODUCT_BEAN", exhibit);
            startActivity(intent);
        }

        @Override
        public void onDeleteClick(SwipeItemLayout swipLayout, int position) {
            String productId = exhibits.get(position).getProductId();
            // Sends the product id and position to the presenter and closes the swipe menu at
            // once, without waiting for the result.
            presenter.deleteExhibit(productId, position);
            swipLayout.close();
        }

        @Override
        public void onItemClick(SwipeItemLayout swipLayout, int position) {
            //跳转展品详情页面
            if (swipLayout.isOpen()) {
                swipLayout.close();
            }
            HomeRecommendExhibit data = (HomeRecommendExhibit) adapter.getData().get(position);
            // A null row is skipped rather than opening the detail screen.
            if (data == null) {
                return;
            }
            ExhibitDetailActivity.start(ManageExhibitActivity.this, data.getExhibitorId(), data.getProductId());
        }
    };

}
