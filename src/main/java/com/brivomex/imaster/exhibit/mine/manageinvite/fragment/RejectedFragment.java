/*
 * Shows, as a paged vertical list inside SendInviteActivity, the invitations the presenter returns
 * for the DISAPPROVE status and VISITOR role. initView binds the RecyclerView, registers the
 * fragment with the activity for refresh and session-change callbacks, and creates the presenter.
 * initNewLogic builds and attaches the adapter, reads the selected session and loads page 1. The
 * presenter's InviteCancelView callbacks then fill or extend the shared invites list, move
 * pageIndex forward, and remove rows on a successful cancel. Row taps open the exhibitor page, and
 * the consult button opens an employee list when messaging is available.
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
import com.brivomex.imaster.exhibit.invite2.EmployeeListLauncher;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.kotlin.widget.ReceiveRefreshListener;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.RejectedAdapter;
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
public class RejectedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, InviteCancelView, ReceiveRefreshListener {

    /**
     * Set in initView. onDestroyView unbinds it, which makes mRecyclerView null again.
     */
    private Unbinder unbinder;

    @BindView(R.id.rv_rejected)
    RecyclerView mRecyclerView;

    private RejectedAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list is given to the adapter's constructor and to setNewData, so first-page results
     * clear and refill it in place.
     */
    private List<InviteListData> invites = new ArrayList<>();

    private InvitePresenter presenter;

    /**
     * Page to request next. getData sets it to 1. A non-cache first-page success or a non-empty
     * load-more success increments it. Example: after page 1 it is 2, a scroll asks for 2, and a
     * non-empty reply leaves it at 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Session label last read from SendInviteActivity. Only applySessionFilter turns it into
     * currentOnly.
     */
    private String session;
    /**
     * Handed to adapter.setEnabled before each data change. It is true until a session label
     * arrives.
     */
    private boolean currentOnly = true;

    /**
     * TextUtils.equals copes with null. Only an exact match with the fixed label gives true. Null
     * or any other label gives false.
     */
    private void applySessionFilter(String session) {
        if (TextUtils.equals(session, "本届")) {
            currentOnly = true;
        } else {
            currentOnly = false;
        }
    }

    /**
     * Reloads from page 1. It returns early once onDestroyView has nulled mRecyclerView, so late
     * refresh or session callbacks do nothing.
     */
    private void getData() {
        if (mRecyclerView == null) {
            return;
        }
        showRefreshView();
        pageIndex = 1;
        // Must use the same status and role literals as onLoadMoreRequested so later pages extend
        // this list.
        presenter.loadInviteList(pageIndex, pageSize, "DISAPPROVE","VISITOR");
    }

    /**
     * Needs mRecyclerView already bound, since it is passed to the load-more listener. It must run
     * before initRecycler, which attaches the adapter built here.
     */
    private void initAdapter() {
        adapter = new RejectedAdapter(getActivity(), invites);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the listener's parameter has the
                // same name.
                InviteListData item = (InviteListData) RejectedFragment.this.adapter.getData().get(position);
                if (null != item) {
                    IntentUtils.intentToInviteExhibitor(mContext, item);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invite_advisory:
                        // Requires messaging to be enabled in the app config and a non-empty
                        // messaging account. Either failure shows the same toast.
                        if (!AppConfigHelper.isImEnabled()) {
                            showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                            return;
                        }
                        InviteListData inviteListData = (InviteListData) RejectedFragment.this.adapter.getData().get(position);
                        if (inviteListData == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(MobUserHelper.getUserMobAccount())) {
                            showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                            return;
                        }
                        EmployeeListLauncher.Companion.launch(mContext, inviteListData);
                        break;
                }
            }
        });
    }

    /**
     * setHasFixedSize lets RecyclerView skip resizing itself when items change.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The adapter must exist before initRecycler attaches it. currentOnly is read from the
     * activity before page 1 is requested, so the first result uses the selected filter.
     */
    @Override
    public void initNewLogic() {
        initAdapter();
        initRecycler();
        loadSessionFromActivity();
        getData();
    }

    /**
     * Only a SendInviteActivity host supplies a session. Otherwise currentOnly keeps its value,
     * which starts as true.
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
        // Binding runs first because initNewLogic and getData use mRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof SendInviteActivity) {
            ((SendInviteActivity) getActivity()).addRefreshListener(this);
        }
        // Results come back through this fragment's InviteCancelView methods.
        presenter = new InvitePresenterImpl(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_rejected;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecyclerView. A second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String msg) {
        closeRefreshView();
        // A failed cache load just hides the indicator. Rows already shown stay.
        if (isCache) {
            return;
        }
        // A first-page failure offers a retry view that reloads page 1. Anything else marks the
        // load-more footer as failed.
        if (isFirstPage) {
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * The empty view is shown even for a cache result. The invites list is not touched.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoneDataView();
    }

    /**
     * Replaces the list with the first page. A false hasMore shows the end footer at once, and a
     * true one re-arms load-more.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection newData) {
        closeRefreshView();
        hiddenEmptyView();
        // Refilling in place keeps invites as the list the adapter was given.
        invites.clear();
        invites.addAll((Collection<? extends InviteListData>) newData);
        adapter.setEnabled(currentOnly);//方法调用就在setNewData之前
        adapter.setNewData(invites);
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // A cache load does not advance pageIndex.
        if (!isCache) {
            pageIndex += 1;
        }
    }

    /**
     * Paging ends only when a load-more page is null or empty, since hasMorePage is not read.
     * Example: with 15 rows at pageSize 10, page 2 appends 5 rows, and the end footer shows only
     * if page 3 comes back empty.
     */
    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMorePage, Collection newData) {
        if (CollectionUtils.isNullOrEmpty(newData)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnabled(currentOnly);//方法调用就在addData之前
            adapter.addData(newData);

            adapter.loadMoreComplete();
            // Incrementing only on non-empty pages keeps pageIndex on the first page not yet
            // shown.
            pageIndex += 1;
        }
    }

    /**
     * The adapter triggers this at the footer. It requests pageIndex, which the success callbacks
     * have already advanced.
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.loadInviteList(pageIndex, pageSize, "DISAPPROVE","VISITOR");
    }

    /**
     * A refresh from the activity reloads from page 1.
     */
    @Override
    public void refreshData() {
        getData();
    }

    /**
     * position is the row index the presenter returns, and later rows shift up once it is removed.
     * The empty view appears after the last row goes. The count-update broadcast is sent in every
     * case where the adapter exists.
     */
    @Override
    public void showCancelSuccess(int position) {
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
        showToast(msg);
    }

    /**
     * The filter is updated before the reload, so page 1 is shown with the new setting.
     */
    @Override
    public void onSessionChanged(@NotNull String session) {
        applySessionFilter(session);
        getData();
    }
}
