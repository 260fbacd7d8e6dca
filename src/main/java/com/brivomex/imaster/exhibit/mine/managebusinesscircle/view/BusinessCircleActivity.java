/*
 * Shows a paged, pull-to-refresh list of business-circle posts, using OwnBusinessCirclePresenter
 * when the intent carries no actorId and ActorBusinessCirclePresenter when it does. onCreate binds
 * views, reads the extras and registers an update receiver, then builds the toolbar, presenter,
 * layout manager and adapter before loadFirstPage sends the first request. The presenter answers
 * through the BusinessCircleView callbacks, which refill or extend circleList and advance
 * pageIndex, so later load-more requests pick up from the right page. The toolbar's publish item
 * opens a tag filter screen, and onActivityResult passes its result on to DemandPublishActivity.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.applog.p.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.AppConfig;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter.BusinessCircleAdapter;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCirclePresenter;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCircleView;
import com.brivomex.imaster.exhibit.presenter.businesscircle.impl.ActorBusinessCirclePresenter;
import com.brivomex.imaster.exhibit.presenter.businesscircle.impl.OwnBusinessCirclePresenter;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 品牌圈管理页面
 */

@SuppressLint("NonConstantResourceId")
public class BusinessCircleActivity extends EFBaseActivity implements BusinessCircleView
        , BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code that lets onActivityResult recognise the result coming back from the tag filter
     * screen.
     */
    static final int REQUEST_PUBLISH_TAGS = 120;

    @BindView(R.id.rv_business_circle)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_business_circle)
    SwipeRefreshLayout mRefreshLayout;

    @BindString(R.string.message_title_movement)
    String mTitleNameByOther;

    @BindString(R.string.mine_movement_management_title)
    String mTitleNameSelf;

    @BindString(R.string.mine_movement_management_publish)
    String mTitleNamePublish;

    private BusinessCirclePresenter presenter;
    private BusinessCircleAdapter adapter;
    /**
     * List handed to the adapter; the first-page callback clears and refills it in place, and
     * onLoadDataFailed checks it to tell whether anything is already on screen.
     */
    private List<BusinessCircleData> circleList = new ArrayList<>();
    /**
     * Next page to request, 1-based. loadFirstPage resets it to 1 and each non-empty successful
     * page adds one, so after the first page arrives it is 2 and the next load-more asks for page
     * 2.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private String actorId;
    private String pageTag;
    private Unbinder unbinder;
    /**
     * Read once, when the activity object is created; it selects the pageId extra sent to the
     * filter screen.
     */
    private Boolean isAudience = UserHelper.getInstance().isAudience();

    /**
     * Reloads from page 1 whenever the update action arrives; BusinessCircleDetailActivity sends
     * this action after a like, a comment or a successful handle.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null
                    && intent.getAction().equals("com.exhibitor.circle.update")) {
                loadFirstPage();
            }
        }
    };

    /**
     * Shows the spinner and resets paging before the request; each result callback turns the
     * spinner off again.
     */
    private void loadFirstPage() {
        mRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.loadData(pageIndex, pageSize, actorId);
    }

    private void initAdapter() {

        adapter = new BusinessCircleAdapter(this, circleList);
        adapter.openLoadAnimation();
        // Registers this activity as the load-more listener on the RecyclerView, which is how
        // onLoadMoreRequested gets called.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Ignores the click when the data is empty or the position is past its end, otherwise
        // opens the detail screen with the post's district id and this page's tag.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BusinessCircleData circleData = null;
            final List<BusinessCircleData> data = adapter.getData();
            if (CollectionUtils.isNullOrEmpty(data)) {
                return;
            }
            if (data.size() > position) {
                circleData = data.get(position);
            }
            if (circleData == null) {
                return;
            }
            String districtId = circleData.getCommercialDistrictId();
            Intent intent = new Intent(this, BusinessCircleDetailActivity.class);
            intent.putExtra("DISTRICT_ID", districtId);
            intent.putExtra("page_tag", pageTag);
            startActivity(intent);
        });

        // Each of the three reason buttons shows the post's verifyContent in a dialog; any other
        // child view is ignored.
        adapter.setOnItemChildClickListener((adapter12, view, position) -> {
            BusinessCircleData businessCircleData = (BusinessCircleData) adapter.getData().get(position);
            // 驳回理由*
            String verifyContent = businessCircleData.getVerifyContent();
            View inflate = LayoutInflater.from(this)
                    .inflate(R.layout.view_dialog_online_reason, null);
            // 内容
            TextView content = inflate.findViewById(com.lzy.widget.R.id.content);
            content.setText(verifyContent);
            switch (view.getId()) {
                case R.id.look_text_reason:
                case R.id.look_image_text_reason:
                case R.id.look_video_reason:
                    DialogUtils.showViewDialog(this, inflate,
                            (dialogI, which) -> dialogI.dismiss());
                    break;
                default:
                    break;
            }
        });
        adapter.setPageTag(pageTag);
    }

    private void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(),
                getResources().getColor(R.color.colorPrimaryDark));
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * An empty or null actorId selects the presenter for the user's own posts; actorId is also
     * passed to every loadData call.
     */
    private void initPresenter() {
        if (TextUtils.isEmpty(actorId)) {
            presenter = new OwnBusinessCirclePresenter(this);
        } else {
            presenter = new ActorBusinessCirclePresenter(this);
        }
    }

    /**
     * page_tag "detail" selects the other-user title and returns before the publish item is added,
     * so only other page tags offer publishing.
     */
    private void initView() {
        String title = TextUtils.equals(pageTag, "detail") ? mTitleNameByOther :
                mTitleNameSelf;
        initToolbar(com.hyphenate.easeui.R.drawable.back, title, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                finish();
            }
        });
        setSubTitleEnable(true);
        if (TextUtils.equals(pageTag, "detail")) {
            return;
        }
        ToolbarMenuItem rightMenuItem = new ToolbarMenuItem();
        rightMenuItem.setTitle(mTitleNamePublish);
        rightMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                // The click event is logged before the guard check, so blocked clicks are still
                // counted.
                AppLogHelper.getInstance().onEvent("momentManagePage_edit","","");
                if (ActionGuard.isBlocked(BusinessCircleActivity.this)) {
                    return;
                }
                StatisticsHelper.trackPublishClick(BusinessCircleActivity.this);
                // When the limit flag is set, the limit message is shown on a translucent screen
                // instead of opening the filter.
                if (AppConfig.isBusinessCircleLimited) {
                    TranslucentActivity.Companion.startWithText(BusinessCircleActivity.this,
                            8,
                            App.getInstance()
                                    .getString(R.string.shangmaiquan_limit_msg)
                    );
                } else {
                    // The pageId extra depends on whether the user is an audience member; the
                    // result comes back under REQUEST_PUBLISH_TAGS.
                    startActivityForResult(new Intent(BusinessCircleActivity.this,
                            FilterV2Activity.class)
                            .putExtra("pageId",isAudience ? 12
                                    : 13
                            ), REQUEST_PUBLISH_TAGS);
                }
            }
        });
        addRightIcon(rightMenuItem);
    }

    /**
     * Reads the actor id and page tag, and registers the receiver that onDestroy unregisters.
     */
    private void obtainIntent() {
        getIntent().getStringExtra("exhibitorId");
        actorId = getIntent().getStringExtra("actorId");
        pageTag = getIntent().getStringExtra("page_tag");
        BroadcastHelper.getInstance().register(this, refreshReceiver, "com.exhibitor.circle.update");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before anything touches them, the extras must be read
        // before initView and initPresenter use pageTag and actorId, and the presenter and adapter
        // must exist before loadFirstPage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_circle);
        AppLogHelper.getInstance().onEvent("momentManagePage_view","","");
        unbinder = ButterKnife.bind(this);
        obtainIntent();
        initRefreshLayout();
        initView();
        initPresenter();
        initLayoutManager();
        initAdapter();
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, which is why the callbacks below check
        // mRefreshLayout for null.
        BroadcastHelper.getInstance().unregister(refreshReceiver);
        unbinder.unbind();
    }

    /** The chosen audience tags lead on to writing the post. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is acted on; the two tag lists and the demand model
        // are passed on to the post editor.
        if (requestCode == REQUEST_PUBLISH_TAGS && resultCode == RESULT_OK && data != null) {
            DemandPublishActivity.start(this, data.getParcelableArrayListExtra("dataTags"),
                    data.getParcelableArrayListExtra("dataTagsNew"), (DemandModel) data.getSerializableExtra("demandModel"));
        }
    }


    @Override
    public void onLoadDataFailed(boolean isCache, int failedPage, boolean isFirstPage, String msg) {
        // Stops the spinner whatever the source; a failure reported from cache ends here with no
        // further feedback.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        if (isCache) {
            return;
        }
        // A failed first page on an empty list replaces the page with a retry view. With data
        // already shown it only toasts. A failed later page puts the adapter's load-more footer
        // into its failed state.
        if (isFirstPage) {
            // On the first page, an empty list is replaced by a retry view that calls
            // loadFirstPage, while already shown data is kept and only a toast appears. A failed
            // later page puts the load-more footer into its failed state.
            if (CollectionUtils.isNullOrEmpty(circleList)) {
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        a_2.onClick(view);
                        loadFirstPage();
                    }
                });
            } else {
                showToast("刷新数据失败");
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // Makes the content view visible again before the empty-state view is shown.
        View view = getContentView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        showNoneDataView();
    }

    /**
     * Replaces the whole list with the first page, sets the footer to ended or ready from
     * loadMoreEnable, then moves pageIndex from 1 to 2.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean loadMoreEnable,
                                       Collection data) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        hiddenEmptyView();
        circleList.clear();
        circleList.addAll(data);
        adapter.notifyDataSetChanged();
        if (!loadMoreEnable) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        pageIndex++;
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page stored in pageIndex, which the success callbacks have already
        // advanced.
        presenter.loadData(pageIndex, pageSize, actorId);
    }


    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean canLoadMore, Collection data) {
        // An empty page ends load-more without advancing. A non-empty page is appended and the
        // field is incremented; the parameter of the same name shadows the field, hence
        // this.pageIndex.
        if (CollectionUtils.isNullOrEmpty(data)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            adapter.addData(data);
            this.pageIndex++;
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }
}
