/*
 * Shows the invitations still waiting for confirmation as a paged list, and lets the user confirm
 * one or open a consultation. getData and onLoadMoreRequested ask the presenter for a page. The
 * results come back through onLoadFirstDataSuccess, onLoadFirstDataEmpty, onLoadMoreDataSuccess or
 * onLoadDataFailed, which fill inviteList and the adapter and keep pageIndex on the next page to
 * fetch. Confirming a row sends updateInviteState with the row's position, and showUpdateSuccess
 * then removes that row and broadcasts a count update. The host activity supplies the session
 * type, and its refresh and session-change callbacks both restart loading from page 1.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.invite2.EmployeeListLauncher;
import com.brivomex.imaster.exhibit.invite3.InvitePresenter;
import com.brivomex.imaster.exhibit.invite3.InviteUpdateView;
import com.brivomex.imaster.exhibit.invite.impl2.InvitePresenterImpl;
import com.brivomex.imaster.exhibit.kotlin.widget.ReceiveRefreshListener;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.UnconfirmedReceiveAdapter;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 功能描述：待确认
 */
@SuppressLint("NonConstantResourceId")
public class UnconfirmedReceiveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, InviteUpdateView, ReceiveRefreshListener {
    /**
     * Binding created in initView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.rv_unconfirmed)
    RecyclerView mRecyclerView;
    private UnconfirmedReceiveAdapter adapter;
    /**
     * Backing list shared with the adapter; its contents are replaced whenever a first page
     * arrives.
     */
    private List<InviteListData> inviteList = new ArrayList<>();
    /**
     * Next page number to request: reset to 1 by getData and advanced after each network page that
     * arrives.
     */
    private int pageIndex = 1;

    @BindString(R.string.dialog_loding)
    String mTipLoading;
    /**
     * Rows requested per page, for both the first page and load-more.
     */
    private int pageSize = 10;
    private LinearLayoutManager layoutManager;
    /**
     * Created in initView; initNewLogic's getData needs it to exist already.
     */
    private InvitePresenter presenter;

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_unconfirmed;
    }

    @Override
    public void initData() {

    }

    /**
     * Read from the host activity in initSession; it stays null when the host is another activity.
     */
    private String sessionType;
    /**
     * 本届 true 曾届 false
     */
    private boolean isCurrentSession = true;

    /**
     * The order matters: the adapter must exist before the RecyclerView is given it, and the
     * session flag must be set before the first page arrives. It also relies on initView having
     * bound mRecyclerView and created the presenter.
     */
    @Override
    public void initNewLogic() {
        initAdapter();
        initRecycler();
        initSession();
        getData();
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        // The adapter is built on inviteList itself, so clearing and refilling that list changes
        // what it shows.
        adapter = new UnconfirmedReceiveAdapter(getActivity(), inviteList);
        adapter.openLoadAnimation();
        // Load-more is attached to mRecyclerView, so the view must already be bound here.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            InviteListData inviteData = (InviteListData) adapter.getData().get(position);
            if (inviteData != null) {
                //跳转邀请函详情
                IntentUtils.intentToInviteExhibitor(mContext, inviteData);
            }
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_invite_advisory: {
                    //数据采集
                    StatisticsHelper.onInviteAdvisoryClick(mContext);
                    //咨询
                    if (!AppConfigHelper.isImEnabled()) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }
                    InviteListData data = (InviteListData) adapter.getData().get(position);
                    if (data == null) return;
                    // Like the IM check above, an empty account shows the same unavailable toast
                    // and stops; the employee list opens only when both checks pass.
                    String userMobAccount = MobUserHelper.getUserMobAccount();
                    if (TextUtils.isEmpty(userMobAccount)) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }
                    EmployeeListLauncher.Companion.launch(mContext, data);
                    break;
                }
                case R.id.tv_invite_confirmed: {
                    // Drops rapid repeat taps so the same invitation is not confirmed twice.
                    if (ClickUtils.isFastClick()) return;
                    //数据采集
                    StatisticsHelper.onInviteConfirmClick(mContext);
                    //确认
                    List<InviteListData> inviteListData = adapter.getData();
                    if (CollectionUtils.isEmpty(inviteListData)) return;
                    // Guards against a position that no longer exists after rows were removed;
                    // such a tap does nothing and opens no dialog.
                    if (inviteListData.size() > position) {
                        InviteListData oto = inviteListData.get(position);
                        String id = oto.getId();
                        // The dialog stays open until showUpdateSuccess or showUpdateError closes
                        // it.
                        startProgressDialog(mTipLoading);
                        // The row position travels with the request so showUpdateSuccess can
                        // remove the matching row.
                        presenter.updateInviteState("APPROVE", id, "", "", position);
                    }
                    break;
                }
            }
        });
    }

    private void initSession() {
        // Outside ReceiveInviteActivity nothing is applied, and isCurrentSession keeps its default
        // of true.
        if(getActivity() instanceof ReceiveInviteActivity){
            sessionType = ((ReceiveInviteActivity) getActivity()).getSessionType();
            applySession(sessionType);
        }
    }

    /**
     * 填充当前session参数
     */
    private void applySession(String session) {
        // TextUtils.equals accepts null. Only the exact value "本届" gives true; any other value,
        // null included, gives false.
        if(TextUtils.equals(session,"本届")){
            isCurrentSession = true;
        }else {
            isCurrentSession = false;
        }
    }

    @Override
    public void initView(View view) {
        // Must run before initNewLogic, which uses the bound mRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        // Registers for the host's refreshData and onSessionChanged callbacks.
        if(getActivity() instanceof ReceiveInviteActivity){
            ((ReceiveInviteActivity) getActivity()).setRefreshListener(this);
        }
        presenter = new InvitePresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /**
         * 解绑操作
         */
        unbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String msg) {
        closeRefreshView();
        // A failed cache load only closes the refresh. Otherwise, a failed first page offers a
        // retry that reloads from page 1, and any other failure marks load-more as failed.
        if (!isCache) {
            if (isFirstPage) {
                // The retry action reloads from page 1 through getData.
                showNetErrorView(v -> getData());
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        //首页数据为空的时候展示缺省页
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean isHasNextPageData, Collection dataList) {
        closeRefreshView();
        // 第一页返回数据时，隐藏所有空状态页
        hiddenEmptyView();
        //第一页数据
        inviteList.clear();
        inviteList.addAll(dataList);
        // The session flag is set before setNewData, so the new rows are drawn with it.
        adapter.setEnabled(isCurrentSession);
        adapter.setNewData(inviteList);
        if (!isHasNextPageData) {
            //数据全部加载完毕
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Only a network result advances the page. For example, network page 1 sets pageIndex to
        // 2, so the next load-more asks for page 2. A cached first page leaves pageIndex at 1.
        if (!isCache) {
            pageIndex++;
        }

    }

    @Override
    public void onLoadMoreDataSuccess(int pageNum, boolean isHasNextPageData, Collection dataList) {
        // An empty page ends load-more and leaves pageIndex unchanged.
        if (CollectionUtils.isEmpty(dataList)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnabled(isCurrentSession);
            adapter.addData(dataList);
            adapter.loadMoreComplete();
            // For example, after page 2 is appended pageIndex becomes 3.
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same filters as getData, with the current pageIndex.
        presenter.loadInviteList(pageIndex, pageSize, "PENDING", "ACTOR");
    }

    @Override
    public void onSessionChanged(@NotNull String session) {
        // The flag is updated before the reload so the new rows get it.
        applySession(session);
        getData();
    }

    @Override
    public void refreshData() {
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        showRefreshView();
        // Restarting at 1 lets the first-page callbacks rebuild the list from scratch.
        pageIndex = 1;
        presenter.loadInviteList(pageIndex, pageSize, "PENDING", "ACTOR");
    }

    @Override
    public void showUpdateSuccess(String msg, int position) {
        stopProgressDialog();
        if (adapter == null) return;
        // Removes the row whose position was captured when confirm was tapped.
        adapter.remove(position);
        // Removing the last row switches to the empty view.
        if (adapter.getData().size() <= 0) {
            showNoneDataView();
        }
        //发送通知，更新新数量
        BroadcastHelper.getInstance().send(getContext(), "com.invite.update.count");
    }

    @Override
    public void showUpdateError(String msg) {
        stopProgressDialog();
        showToast(msg);
    }
}
