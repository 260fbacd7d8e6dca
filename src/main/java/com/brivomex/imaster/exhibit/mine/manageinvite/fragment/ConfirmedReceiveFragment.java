/*
 * Shows, as a paged vertical list inside ReceiveInviteActivity, the invitations the presenter
 * returns for the APPROVE status and ACTOR role. initView binds the views, registers the fragment
 * with the activity for refresh and session callbacks, and creates the presenter. initNewLogic
 * then builds the adapter, attaches it, reads the activity's selected session and requests page 1.
 * The presenter answers through the InviteUpdateView callbacks, which refill or extend the shared
 * invites list and advance pageIndex. Row taps open the invitation's exhibitor page, and the
 * consult button opens an employee list when messaging is available.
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
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.ConfirmedAdapter;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.invite3.InvitePresenter;
import com.brivomex.imaster.exhibit.invite3.InviteUpdateView;
import com.brivomex.imaster.exhibit.invite.impl2.InvitePresenterImpl;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressLint("NonConstantResourceId")
public class ConfirmedReceiveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, InviteUpdateView, ReceiveRefreshListener {

    /**
     * Created in initView. onDestroyView unbinds it, which sets mRecyclerView back to null.
     */
    private Unbinder unbinder;

    @BindView(R.id.rv_confirmed)
    RecyclerView mRecyclerView;

    private ConfirmedAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list shared with the adapter: it is handed to the constructor and to setNewData, and
     * each first-page result clears and refills it in place.
     */
    private List<InviteListData> invites = new ArrayList<>();

    private InvitePresenter presenter;

    /**
     * Next page to request. getData resets it to 1, and each non-cache first-page success and each
     * non-empty load-more success adds 1. Example: page 1 arrives and it becomes 2,
     * onLoadMoreRequested asks for page 2, and a non-empty reply makes it 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Last session label read from the host activity. Only applySessionFilter interprets it.
     */
    private String session;
    /**
     * Passed to adapter.setEnabled before every data change. It starts true until a session label
     * is known.
     */
    private boolean currentOnly = true;

    /**
     * Compares against one fixed label using TextUtils.equals, which accepts null. A match sets
     * currentOnly to true. Any other value, null included, sets it to false.
     */
    private void applySessionFilter(String session) {
        if (TextUtils.equals(session, "本届")) {
            currentOnly = true;
        } else {
            currentOnly = false;
        }
    }

    /**
     * Restarts the list from page 1. The null check stops a late refresh or session change from
     * acting after onDestroyView has cleared mRecyclerView.
     */
    private void getData() {
        if (mRecyclerView == null) {
            return;
        }
        showRefreshView();
        pageIndex = 1;
        // These status and role literals must match the ones in onLoadMoreRequested, or later
        // pages would continue a different list.
        presenter.loadInviteList(pageIndex, pageSize, "APPROVE","ACTOR");
    }

    /**
     * Wires paging and clicks. mRecyclerView is passed to the load-more listener, so this needs
     * the binding from initView. It must run before initRecycler, which attaches the adapter
     * created here.
     */
    private void initAdapter() {
        adapter = new ConfirmedAdapter(getActivity(), invites);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the listener parameter uses the same
                // name.
                InviteListData item = (InviteListData) ConfirmedReceiveFragment.this.adapter.getData().get(position);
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
                        // The tap is recorded before any check, so blocked attempts are counted
                        // too.
                        StatisticsHelper.trackInviteAdvisory(mContext);
                        // Consulting needs messaging enabled in the app config and a non-empty
                        // messaging account. Both failures show the same toast.
                        if (!AppConfigHelper.isImEnabled()) {
                            showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                            return;
                        }
                        InviteListData inviteListData = (InviteListData) ConfirmedReceiveFragment.this.adapter.getData().get(position);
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
     * setHasFixedSize tells RecyclerView that item changes do not change the size of the list view
     * itself.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Order matters here. The adapter must exist before initRecycler attaches it, and currentOnly
     * is taken from the activity before page 1 is requested, so the first result is shown with
     * that filter.
     */
    @Override
    public void initNewLogic() {
        initAdapter();
        initRecycler();
        loadSessionFromActivity();
        getData();
    }

    /**
     * This does something only when the host is ReceiveInviteActivity. Under any other host,
     * currentOnly keeps its value, which starts as true.
     */
    private void loadSessionFromActivity() {
        if (getActivity() instanceof ReceiveInviteActivity) {
            session = ((ReceiveInviteActivity) getActivity()).getSelectedSession();
            applySessionFilter(session);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Binding comes first because initNewLogic and getData need mRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof ReceiveInviteActivity) {
            ((ReceiveInviteActivity) getActivity()).addRefreshListener(this);
        }
        // The presenter reports results back through this fragment's InviteUpdateView methods.
        presenter = new InvitePresenterImpl(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_confirmed;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView. The binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String msg) {
        closeRefreshView();
        // A failed cache load only hides the indicator and keeps the list already shown.
        if (isCache) {
            return;
        }
        // A first-page failure shows a retry view that reloads from page 1. Other failures mark the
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
     * Shows the empty view whether or not the result came from cache. The invites list itself is
     * left unchanged.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoneDataView();
    }

    /**
     * Replaces the whole list with the first page. If hasMore is false, the end footer appears at
     * once. If it is true, load-more is re-armed for the next scroll.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection newData) {
        closeRefreshView();
        hiddenEmptyView();

        // Clearing and refilling keeps the same list object that the adapter was given.
        invites.clear();
        invites.addAll((Collection<? extends InviteListData>) newData);
        adapter.setEnabled(currentOnly);//方法调用就在setNewData之前
        adapter.setNewData(invites);

        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // A cache load leaves pageIndex where it was.
        if (!isCache) {
            pageIndex += 1;
        }
    }

    /**
     * The end footer appears only when a load-more page is null or empty, because hasMorePage is
     * not read. Example: with 23 rows and pageSize 10, page 1 loads first, pages 2 and 3 append,
     * and paging ends only if page 4 comes back empty.
     */
    @Override
    public void onLoadMoreDataSuccess(int loadedPage, boolean hasMorePage, Collection newData) {
        if (CollectionUtils.isNullOrEmpty(newData)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnabled(currentOnly);//方法调用就在addData之前
            adapter.addData(newData);

            adapter.loadMoreComplete();
            // Advancing only on a non-empty result keeps pageIndex on the first page not yet
            // shown.
            pageIndex += 1;
        }
    }

    /**
     * The adapter calls this when the user scrolls to the footer. It requests pageIndex, which the
     * success callbacks have already advanced.
     */
    @Override
    public void onLoadMoreRequested() {
        presenter.loadInviteList(pageIndex, pageSize, "APPROVE","ACTOR");
    }

    @Override
    public void refreshData() {
        getData();
    }

    /**
     * position is the row index the presenter hands back, and removing it shifts later rows up.
     * When the last row goes, the empty view is shown. The count-update broadcast is sent either
     * way.
     */
    @Override
    public void showUpdateSuccess(String msg, int position) {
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
    public void showUpdateError(String msg) {
        showToast(msg);
    }

    /**
     * The filter changes before page 1 is requested again, so the reload is displayed with the new
     * setting.
     */
    @Override
    public void onSessionChanged(@NotNull String session) {
        applySessionFilter(session);
        getData();
    }
}
