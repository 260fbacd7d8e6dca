/*
 * Shows, as a paged vertical list inside SendInviteActivity, the invitations the presenter returns
 * for the PENDING status and VISITOR role, and lets each one be cancelled. initView binds the
 * views and loading text, registers with the activity for refresh and session callbacks, and
 * creates the presenter. initNewLogic builds and attaches the adapter, reads the selected session
 * and loads page 1. The presenter's InviteCancelView callbacks fill or extend the shared invites
 * list and advance pageIndex. A cancel tap shows a progress dialog, sends the invite id with its
 * row position, and removes that row when the cancel succeeds.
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
import com.brivomex.imaster.exhibit.invite2.EmployeeListLauncher;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.kotlin.widget.ReceiveRefreshListener;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.UnconfirmedAdapter;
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

@SuppressLint("NonConstantResourceId")
public class UnconfirmedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, InviteCancelView, ReceiveRefreshListener {

    /**
     * Created in initView. Unbinding in onDestroyView nulls mRecyclerView but leaves mTipLoading
     * set.
     */
    private Unbinder unbinder;
    @BindView(R.id.rv_unconfirmed)
    RecyclerView mRecyclerView;
    /**
     * Loading text shown in the progress dialog while a cancel is pending.
     */
    @BindString(R.string.dialog_loding)
    String mTipLoading;

    private UnconfirmedAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter through its constructor and setNewData. First-page results clear and
     * refill it in place.
     */
    private List<InviteListData> invites = new ArrayList<>();

    private InvitePresenter presenter;
    /**
     * Next page to request. getData resets it to 1, and non-cache first-page successes and
     * non-empty load-more successes add 1. Example: 1 becomes 2 after the first page, a scroll
     * asks for 2, and a non-empty reply makes it 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Session label from SendInviteActivity. applySessionFilter turns it into currentOnly.
     */
    private String session;
    /**
     * Fed to adapter.setEnabled before each data change. It starts as true.
     */
    private boolean currentOnly = true;

    /**
     * Null-tolerant comparison with one fixed label. Only an exact match gives true. Null or any
     * other label gives false.
     */
    private void applySessionFilter(String session) {
        if (TextUtils.equals(session, "本届")) {
            currentOnly = true;
        } else {
            currentOnly = false;
        }
    }

    /**
     * Restarts paging at 1 and requests the first page again.
     */
    private void getData() {
        showRefreshView();
        pageIndex = 1;
        presenter.loadInviteList(pageIndex, pageSize, "PENDING","VISITOR");//未确认
    }

    /**
     * mRecyclerView must already be bound because it is passed to the load-more listener. This
     * must also run before initRecycler attaches the adapter.
     */
    private void initAdapter() {
        adapter = new UnconfirmedAdapter(getActivity(), invites);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemClickListener((BaseQuickAdapter baseQuickAdapter, View view, int position) -> {
            InviteListData item = (InviteListData) adapter.getData().get(position);
            if (null != item) {
                IntentUtils.intentToInviteExhibitor(mContext, item);
            }
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter baseQuickAdapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.tv_invite_cancel:
                    // Drops rapid repeat taps so one tap does not send two cancel requests.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    InviteListData inviteListData = (InviteListData) adapter.getData().get(position);
                    if (inviteListData == null) {
                        return;
                    }
                    // The row position goes to the presenter with the id, and showCancelSuccess
                    // later removes that same position.
                    String inviteId = inviteListData.getId();
                    startProgressDialog(mTipLoading);
                    presenter.cancelInvite(position, inviteId);
                    break;
                case R.id.tv_invite_advisory:
                    // Needs messaging enabled in the app config and a non-empty messaging account.
                    // Both failures show the same toast.
                    if (!AppConfigHelper.isImEnabled()) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }
                    InviteListData item = (InviteListData) adapter.getData().get(position);
                    if (item == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
                        showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                        return;
                    }
                    EmployeeListLauncher.Companion.launch(mContext, item);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * setHasFixedSize tells RecyclerView that item changes do not change its own size.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The adapter must exist before it is attached. currentOnly comes from the activity before
     * page 1 is requested, so the first result uses that filter.
     */
    @Override
    public void initNewLogic() {
        initAdapter();
        initRecycler();
        loadSessionFromActivity();
        getData();
    }

    /**
     * Only a SendInviteActivity host provides a session. Otherwise currentOnly stays true.
     */
    private void loadSessionFromActivity() {
        if (getActivity() instanceof SendInviteActivity) {
            session = ((SendInviteActivity) getActivity()).getSelectedSession();
            applySessionFilter(session);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Binds the views before initNewLogic uses mRecyclerView. It also fills mTipLoading.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof SendInviteActivity) {
            ((SendInviteActivity) getActivity()).addRefreshListener(this);
        }
        // The presenter replies through this fragment's InviteCancelView methods.
        presenter = new InvitePresenterImpl(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_unconfirmed;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView. The binding throws if unbind is called again.
        unbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String msg) {
        closeRefreshView();
        // A failed cache load only hides the indicator and keeps the current rows.
        if (isCache) {
            return;
        }
        // A first-page failure shows a retry view that reloads page 1. Other failures mark the
        // load-more footer as failed.
        if (isFirstPage) {
            showNetErrorView(view -> getData());
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * The empty view appears even for a cache result. The invites list stays as it was.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoneDataView();
    }

    /**
     * Replaces the list with page 1. hasMore false shows the end footer at once, and true re-arms
     * load-more.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection newData) {
        closeRefreshView();
        hiddenEmptyView();
        invites.clear();
        invites.addAll((Collection<? extends InviteListData>) newData);
        adapter.setEnabled(currentOnly);//方法调用就在setNewData之前
        adapter.setNewData(invites);

        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // A cache load leaves pageIndex as it was.
        if (!isCache) {
            pageIndex += 1;
        }
    }

    /**
     * Paging ends only on a null or empty page, since hasMorePage is not read. Example: with 12
     * rows, page 2 appends 2, and the end footer shows once page 3 comes back empty.
     */
    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMorePage, Collection newData) {
        if (CollectionUtils.isNullOrEmpty(newData)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnabled(currentOnly);//方法调用就在addData之前
            adapter.addData(newData);
            adapter.loadMoreComplete();
            // Moving forward only on non-empty pages keeps pageIndex at the first page not yet
            // shown.
            pageIndex += 1;
        }
    }

    /**
     * The adapter calls this at the footer. It uses the pageIndex that the success callbacks have
     * already advanced.
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.loadInviteList(pageIndex, pageSize, "PENDING","VISITOR");//未确认
    }

    @Override
    public void refreshData() {
        getData();
    }

    /**
     * The dialog is stopped before the null check, so it closes even if no adapter exists. The row
     * at the returned position is removed, the empty view shows when none remain, and the
     * count-update broadcast is sent.
     */
    @Override
    public void showCancelSuccess(int position) {
        stopProgressDialog();
        if (adapter == null) {
            return;
        }
        adapter.remove(position);
        if (adapter.getData().size() <= 0) {
            showNoneDataView();
        }
        BroadcastHelper.getInstance().send(getContext(), "com.invite.update.count");
    }

    @Override
    public void showCancelError(String msg) {
        // Closes the pending cancel's dialog before showing the error.
        stopProgressDialog();
        showToast(msg);
    }

    /**
     * The filter changes before the reload, so page 1 is displayed with the new setting.
     */
    @Override
    public void onSessionChanged(@NotNull String session) {
        applySessionFilter(session);
        getData();
    }
}
