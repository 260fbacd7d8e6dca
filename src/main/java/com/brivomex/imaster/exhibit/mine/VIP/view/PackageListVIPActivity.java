/*
 * Shows the value-added packages in a RecyclerView inside a SwipeRefreshLayout and opens the
 * online purchase screen from each item's buy button. onCreate binds the views, then sets up the
 * toolbar and refresh listener, creates the presenter, builds the adapter over the shared
 * mPackageList, attaches it to the RecyclerView, and finally requests page mPage. The presenter
 * answers through the PackageBaseView callbacks below. Each callback first stops the spinner and
 * hides any empty view, then fills or extends the adapter and may advance mPage, so mPage always
 * names the next page to ask for.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListVIPAdapter;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.model.response.PackageListVipResponse;
import com.brivomex.imaster.exhibit.presenter.packages.PackageBaseView;
import com.brivomex.imaster.exhibit.presenter.packages.PackagePresenter;
import com.brivomex.imaster.exhibit.presenter.packages.impl.VipPackagePresenterImpl;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 增值包充值页
 */
@SuppressLint("NonConstantResourceId")
public class PackageListVIPActivity extends EFBaseActivity implements PackageBaseView,
        SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.rv_buy_vip_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_buy_vip_refresh)
    SwipeRefreshLayout mRefreshView;

    private PackageListVIPAdapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * Backing list handed to the adapter at construction; onLoadFirstDataSuccess clears and
     * refills this same instance rather than replacing it.
     */
    private List<PackageListVipResponse> mPackageList = new ArrayList<>();
    /**
     * Next page to request: starts at 1 and is raised only by the success callbacks, so a retry
     * after a failure asks for the same page again.
     */
    private int mPage=1;
    private PackagePresenter mPresenter;

    private void initAdapter() {
        mAdapter = new PackageListVIPAdapter(this, mPackageList);
        mAdapter.openLoadAnimation();
        // Only clicks on the tv_buy_vip child react; when ClickUtils.isFastClick reports a
        // repeated tap, the handler returns before tracking or starting a second purchase screen.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_buy_vip) {
                if(ClickUtils.isFastClick()) return;
                StatisticsHelper.trackBuyVip(App.getInstance());
                Intent intent = new Intent(this, BuyVipOnlineActivity.class);
                intent.putExtra("buyVipOnlineTag", "valueAdded");
                startActivity(intent);
            }
        });
    }


    /**
     * The spinner is shown before the request so that whichever callback answers can turn it off
     * through stopRefreshing.
     */
    private void loadData() {
        startRefreshing();
        mPresenter.loadPackages(mPage);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // mAdapter must already exist here, which is why onCreate calls initAdapter before
        // initRecyclerView.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Besides stopping the spinner this hides the empty or error view, so every result callback
     * starts from a clean state before deciding what to show; the null check covers callbacks that
     * arrive after onDestroy unbinding has cleared mRefreshView.
     */
    private void stopRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        hiddenEmptyView();
    }

    private void startRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(true);
        }
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        mPresenter = new VipPackagePresenterImpl(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.mine_vip_text_added_package_recharge), Boolean.valueOf(true))
                .setNavigationOnClickListener(v -> finish());
        initThemeColor(Color.parseColor("#000000"), 0);
        StatusBarUtils.setStatusBar(this);
        // mRefreshView is only non-null because ButterKnife.bind ran earlier in onCreate.
        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_list);
        // Binding has to come before initView, which uses mRefreshView; the Unbinder is kept so
        // that onDestroy can clear the bound fields.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
        initAdapter();
        initRecyclerView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call mRecyclerView and mRefreshView are null, which the null checks in
        // startRefreshing and stopRefreshing rely on.
        mUnbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean isFirstPage, String message) {
        stopRefreshing();
        // A failed load only shows the network error view when isCache is false and the failure is
        // on the first page. Tapping retry reloads the current mPage.
        if (!isCache) {
            if (isFirstPage) {
            showNetErrorView(v -> {
                loadData();
            });
        }
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        stopRefreshing();
        // getContentView may return null, so visibility is only forced when a content view exists,
        // and the none-data view is shown in either case.
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        stopRefreshing();
        mPackageList.clear();
        mPackageList.addAll(data);
        // The adapter gets the refilled shared list, so the first page replaces whatever was shown
        // before instead of being appended to it.
        mAdapter.setNewData(mPackageList);
        // The page counter advances only for a page not from the cache. For example, after page 1
        // returns with isCache false, mPage becomes 2.
        if (isCache) {
            // A cached first page always ends load-more, even when hasMore is true; only a network
            // page with hasMore true leaves load-more open.
            mAdapter.loadMoreEnd();
        } else if (hasMore) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        if (!isCache) {
            mPage++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection data) {
        stopRefreshing();
        // Only a null or empty page ends load-more, and it leaves mPage unchanged. A non-empty
        // page is appended and advances mPage, so for example three items for page 2 move mPage to
        // 3. hasMore is not read here.
        if (CollectionUtils.isNullOrEmpty(data)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            mPage++;
        }
    }

    @Override
    public void onRefresh() {

    }
}
