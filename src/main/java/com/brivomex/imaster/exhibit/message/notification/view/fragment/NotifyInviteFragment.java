/*
 * Lists invite notices of one type, given as the "type" argument through newInstance. After the
 * activity is created, the fragment reads that type, builds the presenter and adapter, registers a
 * receiver, wires its listeners and requests the list. InviteListPresenter answers through
 * onListLoaded or onLoadFailed. The whole list is reloaded on pull-to-refresh, on error retry, and
 * when "com.invite.status.change" or "com.notify.list.update" is broadcast. Tapping an item's
 * detail button opens NotifyInviteDetailActivity with that item's id.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyInviteAdapter;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;
import com.brivomex.imaster.exhibit.mvp.notice.InviteListPresenter;
import com.brivomex.imaster.exhibit.mvp.notice.InviteListView;
import com.brivomex.imaster.exhibit.mvp.notice.impl.InviteListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：通知列表 - 邀请函
 *
 */
@SuppressLint("NonConstantResourceId")
public class NotifyInviteFragment extends BaseFragment2 implements InviteListView {
    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;

    private NotifyInviteAdapter adapter;
    private Unbinder unbinder;
    private InviteListPresenter presenter;
    /**
     * Stays null when the fragment was created without arguments.
     */
    private String listType;
    private List<NoticeListData> notices;

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The order matters. initViews creates the presenter and adapter that setListeners and
        // requestList use.
        readArguments();
        initViews();
        setListeners();
        requestList(1);
    }


    private void requestList(int page) {
        // Only listType is sent to the presenter, so each call reloads the full list for that
        // type.
        presenter.loadInvites(listType);
    }

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions trigger the same full reload. The null check guards against a missing
            // intent.
            if (intent != null
                    && (TextUtils.equals(intent.getAction(), "com.invite.status.change")
                    || TextUtils.equals(intent.getAction(), "com.notify.list.update"))) {
                requestList(1);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_container, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The receiver is unregistered here, matching its registration in initViews.
        BroadcastHelper.getInstance().unregister(statusReceiver);
    }

    @Override
    public void onListLoaded(boolean isDrag, NoticeListResponse response) {
        stopRefreshing();
        // A null response and an empty page list both show the empty view. Otherwise the adapter's
        // data is replaced wholesale.
        if (response == null || CollectionUtils.isEmpty(response.getPageList())) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
            adapter.setNewData(response.getPageList());
        }
    }

    @Override
    public void onLoadFailed(boolean isDrag, String errMsg) {
        stopRefreshing();
        // With isDrag set, only the refresh indicator stops. Otherwise a non-empty message is
        // shown as a toast, and the error view offers a retry.
        if (!isDrag && !TextUtils.isEmpty(errMsg)) {
            showToast(errMsg);
        }
        if (!isDrag && mEmptyView != null) {
            mEmptyView.showErrorWithMessage(errMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry reloads without checking connectivity. It shows the loading view
                    // first.
                    com.bytedance.applog.p.a_2.onClick(v);
                    mEmptyView.showLoading();
                    requestList(1);
                }
            });
        }
    }

    /**
     * The "type" key must match the one read in readArguments.
     */
    public static NotifyInviteFragment newInstance(String type) {
        NotifyInviteFragment fragment = new NotifyInviteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setListeners() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestList(1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the detail button is handled. Other child clicks fall through the
                    // switch.
                    case R.id.tv_item_notify_invite_detail:
                        //查看详情
                        //数据有效验证
                        List<NoticeListData> mNotices = NotifyInviteFragment.this.adapter.getData();
                        // A null entry at the tapped position opens nothing.
                        NoticeListData data = mNotices.get(position);
                        if (data == null) {
                            return;
                        }
                        NotifyInviteDetailActivity.start(mContext, data.getId(), true);
                        break;
                }
            }
        });
    }

    private void initViews() {
        presenter = new InviteListPresenterImpl(this);
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        mEmptyView.showLoading();
        notices = new ArrayList<>();
        adapter = new NotifyInviteAdapter(notices);
        // Adds a spacing decoration of 10 in the vertical direction between rows.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(RecyclerView.VERTICAL, 10));
        mRecyclerView.setAdapter(adapter);
        // Registered in initViews, so it lives from setup until onDestroyView.
        BroadcastHelper.getInstance().register(mContext, statusReceiver, "com.invite.status.change", "com.notify.list.update");
    }

    private void stopRefreshing() {
        if (mRefreshView != null) {
            // Posted to the refresh view's queue, so the indicator stops after the current
            // callback returns.
            mRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshView.setRefreshing(false);
                }
            });
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getString("type");
        }
    }


}
