/*
 * Loads the user's own package and the list of membership levels side by side through
 * PackageModelImpl, and turns each answer into a row bean. After every answer, success or failure
 * alike, it rebuilds the list of at most three rows. The pendingLoads counter, set to two by
 * loadData, keeps the refresh spinner turning until both loads have reported. Row buttons come
 * back through rowListener: item and buy taps go to openFor, which picks the next screen from the
 * tag, and a tap on the empty state reloads everything.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListItemAdapter;
import com.brivomex.imaster.exhibit.mine.VIP.adapter.VipAdapter;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;
import com.brivomex.imaster.exhibit.model.response.UserFuntionPackageResponse;
import com.brivomex.imaster.exhibit.presenter.packages.PackageListView;
import com.brivomex.imaster.exhibit.presenter.packages.PackageModel;
import com.brivomex.imaster.exhibit.presenter.packages.impl.PackageModelImpl;
import com.brivomex.imaster.exhibit.vip.bottom.listener.VipBottomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * "My VIP": the membership held (head row), the functions of the user's package with uses left
 * (content row) and the membership levels side by side (bottom row, one tab per level with renew /
 * upgrade). The rows are filled as the two loads of {@link PackageModel} answer.
 */
public class MyVipInfoActivity extends EFBaseActivity implements PackageListView {

    /** Tags the rows give to the listener for the "upgrade" and "renew" buttons. */
    static final String TAG_UPGRADE = "我的VIP页面升级权益按钮";
    /**
     * Neither the renew nor the upgrade tag matches a branch in openFor, so both lead to the
     * purchase screen.
     */
    static final String TAG_RENEW = "我的VIP页面我要续费按钮";
    static final String TAG_PACKAGE_LIST = "toPKList";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VipAdapter adapter;
    /**
     * Shared with VipAdapter by reference; loadFinished refills it in place and then notifies the
     * adapter.
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    private PackageModel presenter;

    private VipHeadBean headBean;
    private VipContentBean contentBean;
    private VipBottomBean bottomBean;
    /**
     * Count of loads not yet answered; each success or failure callback lowers it once through
     * loadFinished.
     */
    private int pendingLoads;

    /**
     * Only the click, buy and empty-state callbacks act; the code-entry, completion and cancel
     * callbacks do nothing on this screen.
     */
    private final VipBottomListener rowListener = new VipBottomListener() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onCodeEntered(String code) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onItemClick(String tag) {
            openFor(tag);
        }

        @Override
        public void onNoDataClick() {
            loadData();
        }

        @Override
        public void onBuyClick(String tag) {
            openFor(tag);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_info);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.my_vip_info_title), true)
                .setNavigationOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.srl_my_vip_info);
        recyclerView = findViewById(R.id.rv_my_vip_info);
        refreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor());
        refreshLayout.setOnRefreshListener(this::loadData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipAdapter(rows);
        adapter.setListener(rowListener);
        recyclerView.setAdapter(adapter);
        presenter = new PackageModelImpl(this);
        // The presenter must exist before this first load, since loadData calls it straight away.
        loadData();
    }

    private void loadData() {
        refreshLayout.setRefreshing(true);
        // Two, matching the two calls below; each answer subtracts one.
        pendingLoads = 2;
        presenter.loadUserPackage();
        presenter.loadMemberPackages();
    }

    /**
     * Where a row's button leads: the value-added package list, the privileges page, or the
     * purchase screen (renew / upgrade).
     */
    void openFor(String tag) {
        if (TextUtils.equals(TAG_PACKAGE_LIST, tag)) {
            startActivity(new Intent(this, PackageListVIPActivity.class));
        } else if (TextUtils.equals(PackageListItemAdapter.TAG_PRIVILEGE, tag)) {
            startActivity(new Intent(this, WebPackageItemInfoActivity.class));
        } else {
            startActivity(new Intent(this, BuyVipOnlineActivity.class));
        }
    }

    private void loadFinished() {
        pendingLoads--;
        // Example: after loadData the count is 2, so the first answer leaves 1 and the spinner
        // keeps turning, and the second leaves 0 and stops it; the <= also stops it if the count
        // ever goes below zero.
        if (pendingLoads <= 0 && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Rows are rebuilt from the beans each time, always in head, content, bottom order,
        // skipping any still null, so a partial answer shows what is known so far.
        rows.clear();
        if (headBean != null) {
            rows.add(headBean);
        }
        if (contentBean != null) {
            rows.add(contentBean);
        }
        if (bottomBean != null) {
            rows.add(bottomBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserPackageLoaded(UserFuntionPackageResponse response) {
        // A null answer keeps the previous head and content beans, so a refresh that returns
        // nothing does not blank rows already shown.
        if (response != null) {
            headBean = new VipHeadBean(response.getMembershipName(), response.getExhibitorName(),
                    response.getLogoImage(), response.getMembershipMarkImage(), response.getPackageEndTime());
            contentBean = new VipContentBean(getString(R.string.my_vip_content_title),
                    getString(R.string.my_vip_content_tips), response.getFunctionPackageList());
        }
        loadFinished();
    }

    @Override
    public void onUserPackageFailed(String msg) {
        // Failure also keeps the earlier beans; the count still has to drop, so loadFinished runs
        // either way.
        showToast(msg);
        loadFinished();
    }

    @Override
    public void onMemberPackageLoaded(List<MemberRunctionPackageListResponse> data) {
        // An empty answer is shown as the bottom row's empty state (null list).
        bottomBean = new VipBottomBean(data == null || data.isEmpty() ? null : data);
        loadFinished();
    }

    @Override
    public void onMemberPackageFailed(String msg) {
        // Unlike a failed user-package load, this replaces the bottom row with its empty state,
        // and a tap there reloads through onNoDataClick.
        bottomBean = new VipBottomBean(null);
        loadFinished();
    }
}
