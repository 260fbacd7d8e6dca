/*
 * Shows the paged list of confirmed invites, requested with status APPROVE and type VISITOR, in a
 * RecyclerView backed by ConfirmedAdapter, with load-more paging driven by pageIndex. The
 * presenter created in initView calls back into the load and cancel methods here. initNewLogic
 * builds the adapter and list, reads the session from the hosting SendInviteActivity, then loads
 * page 1. When hosted by that activity, the fragment also registers as its refresh listener, so
 * tab or session changes reload from page 1 and switch row interactivity; successful cancels
 * remove the row and broadcast a count update.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.kotlin.widget.ReceiveRefreshListener;
import com.brivomex.imaster.exhibit.invite2.EmployeeListLauncher;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.ConfirmedAdapter;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.invite3.InviteCancelView;
import com.brivomex.imaster.exhibit.invite3.InvitePresenter;
import com.brivomex.imaster.exhibit.invite.impl2.InvitePresenterImpl;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 邀请 已确认 Fragment.
 */
@SuppressLint("NonConstantResourceId")
public class ConfirmedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, InviteCancelView, ReceiveRefreshListener {

    @BindView(R.id.rv_confirmed)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private ConfirmedAdapter adapter;

    private InvitePresenter presenter;
    /**
     * Shared with the adapter: it is passed to the adapter's constructor and refilled in place on
     * each first-page success.
     */
    private List<InviteListData> inviteList = new ArrayList<>();
    /**
     * Next page to request. getData resets it to 1; a non-cached first-page success and each
     * non-empty load-more advance it, so after the first page it is 2 and the next load-more asks
     * for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Stays true when the host is not SendInviteActivity. Otherwise it follows applySession, and
     * it becomes the adapter's enabled flag each time data is applied.
     */
    private boolean isCurrentSession = true;
    private String sessionTab;//本届 届次

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_confirmed;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        //接受 tab 切换监听
        if (getActivity() instanceof SendInviteActivity) {
            ((SendInviteActivity) getActivity()).setRefreshListener(this);
        }
        // The presenter reports results back through this fragment's InviteCancelView methods.
        presenter = new InvitePresenterImpl(this);
    }

    @Override
    public void initData() {
    }

    /**
     * 初始化新架构逻辑.
     */
    @Override
    public void initNewLogic() {
        // The adapter is created before the RecyclerView is configured because initRecycler
        // attaches it. initAdapter also registers load-more on mRecyclerView, which ButterKnife
        // bound in initView.
        initAdapter();
        initRecycler();

        // The session is read before the first request, so isCurrentSession already holds the
        // right value when results arrive.
        loadSessionFromActivity();

        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取是否是本届
    private void loadSessionFromActivity() {
        if (getActivity() instanceof SendInviteActivity) {
            sessionTab = ((SendInviteActivity) getActivity()).getSessionTab();
            applySession(sessionTab);
        }
    }

    private void applySession(String sessionLabel) {
        // Any other label, including null, gives false, which hides the advisory buttons and makes
        // rows unclickable in the adapter.
        isCurrentSession = TextUtils.equals(sessionLabel, "\u672c\u5c4a");
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Always restarts from page 1, so retry, refresh and session changes discard the earlier
        // paging.
        showRefreshView();
        pageIndex = 1;
        presenter.loadInviteList(pageIndex, pageSize, "APPROVE", "VISITOR");
    }

    private void initRecycler() {
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new ConfirmedAdapter(getActivity(), inviteList);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InviteListData inviteListData = ConfirmedFragment.this.adapter.getData().get(position);
                // Null entries are ignored instead of being opened.
                if (inviteListData != null) {
                    IntentUtils.intentToInviteExhibitor(mContext, inviteListData);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_invite_advisory) {

                    // Consulting needs IM enabled, a non-null item and a non-empty mob account.
                    // The first and last failures show the same unavailable toast; a null item
                    // returns silently.
                    if (!AppConfigHelper.isImEnabled()) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }

                    InviteListData inviteListData = ConfirmedFragment.this.adapter.getData().get(position);
                    if (inviteListData == null) {
                        return;
                    }

                    if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }

                    EmployeeListLauncher.Companion.launch(mContext, inviteListData);
                }
            }
        });
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int failedPage, boolean isFirstPage, String message) {
        closeRefreshView();

        //加载更多失败
        if (!isCache) {
            // A first-page failure shows a retry view that reloads from page 1; later-page failures
            // mark load-more as failed. Cache failures only close the refresh view.
            if (isFirstPage) {
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.p.a_2.onClick(v);
                        getData();
                    }
                });
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection datas) {
        closeRefreshView();

        hiddenEmptyView();
        // Clearing and refilling the list shared with the adapter replaces the old pages instead
        // of appending to them.
        inviteList.clear();
        inviteList.addAll(datas);

        // Set before setNewData, so the rebind it triggers uses the current session's enabled
        // state.
        adapter.setEnabled(isCurrentSession);

        adapter.setNewData(inviteList);
        // loadMoreEnd stops further load-more requests when no further page is reported.
        if (!hasMorePage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // For a cached page, the page is not advanced, so the next load-more asks for the same page
        // again.
        if (!isCache) {
            pageIndex++;
        }

    }

    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMorePage, Collection datas) {
        // An empty page ends load-more without advancing pageIndex.
        if (CollectionUtils.isNullOrEmpty(datas)) {
            adapter.loadMoreEnd();
        } else {
            // Only rows bound from here on pick up the flag; rows already on screen keep the state
            // they were bound with.
            adapter.setEnabled(isCurrentSession);

            adapter.addData(datas);
            adapter.loadMoreComplete();
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses pageIndex as advanced by the last successful load. A load-more failure leaves it
        // unchanged, so a retry asks for the same page.
        presenter.loadInviteList(pageIndex, pageSize, "APPROVE", "VISITOR");
    }


    @Override
    public void showCancelSuccess(int adapterPosition) {
        if (adapter == null) {
            return;
        }
        // Once the last row is gone, the empty view replaces the list.
        adapter.remove(adapterPosition);
        if (adapter.getData().size() <= 0) {
            showNoneDataView();
        }
        // Sends the invite-count update action to any registered receivers after each successful
        // cancel.
        BroadcastHelper.getInstance().send(getContext(), "com.invite.update.count");
    }

    @Override
    public void showCancelError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void refreshData() {
        getData();
    }

    @Override
    public void onSessionChanged(@NotNull String sessionDes) {
        // Applies the new label before reloading, so the reloaded rows bind with the matching
        // enabled state.
        applySession(sessionDes);
        getData();
    }
}
