/*
 * Shows the notice list. When the activity is created, the fragment builds the RecyclerView with a
 * NotifyAdapter, creates NoticeListPresenter, requests the notices and registers a receiver for
 * "com.notify.list.update". Results return through NoticeListView. showNotices replaces the
 * adapter data, stores the unread count in UnreadCounter and broadcasts "com.message.list.update".
 * onLoadFailed shows an error state with a retry only when nothing is listed. Pull-to-refresh, the
 * broadcast and the retry all reload the same page. onDestroyView unregisters the receiver,
 * unbinds the views and destroys the presenter.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyAdapter;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyListActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.chat.media.UnreadCounter;
import com.brivomex.imaster.exhibit.mvp.notice.NoticeListPresenter;
import com.brivomex.imaster.exhibit.mvp.notice.NoticeListView;
import com.brivomex.imaster.exhibit.mvp.notice.impl.NoticeListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：  信息通知
 */
@SuppressLint("NonConstantResourceId")
public class MessageNotifyFragment extends BaseFragment2 implements NoticeListView {
    @BindView(R.id.rv_message_notify_content)  RecyclerView           mRecyclerView;
    @BindView(R.id.ev_message_notify_empty)    EFEmptyView             mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)  SwipeRefreshLayout    mRefreshView;

    private NotifyAdapter adapter;
    private NoticeListPresenter presenter;
    /**
     * Nothing in this class changes it, so every load asks for page 1.
     */
    private int page = 1;
    private View rootView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached root view is reused. It is first detached from its old parent, because a view
        // can have only one parent. It is then bound again, because onDestroyView unbound it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_message_notify, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        setupRefreshAndLoad();
        initListeners();
    }


    private BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a list-update broadcast the page is reloaded with the same flag that
            // pull-to-refresh uses.
            if (TextUtils.equals("com.notify.list.update", intent.getAction())) {
                //接收到重新请求通知列表的广播
                if (presenter != null) {
                    presenter.loadNotices(page, false);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered here, matching its registration in setupRefreshAndLoad.
        BroadcastHelper.getInstance().unregister(notifyReceiver);
        unbinder.unbind();
        presenter.destroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //仅在已恢复时记录可见性变化
        if (isResumed()) {
            logVisibilityChange(isVisibleToUser, true);
        }
    }

    /**
     * Logs whether the notice tab was shown or hidden.
     */
    public void logVisibilityChange(boolean isVisibleToUser, boolean isSetUserVisibleHint) {
        if (isVisibleToUser) {
            LogUtils.log("stat111111", "通知 onVisibilityChangedToUser 显示");
        } else {
            LogUtils.log("stat111111", "通知 onVisibilityChangedToUser 隐藏");
        }
    }





    @Override
    public void onLoadFailed(boolean isMoreLoad, String errMsg) {
        // Failures of a load-more request are ignored. A refresh failure switches to the error
        // state only when the adapter holds no data, so rows already shown stay visible.
        if (!isMoreLoad) {
            hideRefreshing();
            if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
                showErrorState();
            }
        }
    }


    @Override
    public void showNotices(boolean isMoreLoad, List<NoticeListData> notices) {
        hideRefreshing();
        showList();
        // An empty result shows the empty view and sets the unread count to zero.
        if (CollectionUtils.isEmpty(notices)) {
            showEmptyState();
            UnreadCounter.setCount(0);//如果通知列表为空，通知未读数为0，并广播刷新

            BroadcastHelper.getInstance()
                    .send(mContext, "com.message.list.update");
        } else {
            showList();
            adapter.setNewData(notices);

            // Counts notices that are not read. For example, five notices with two read give 3.
            int unRead = 0;//通知未读消息数
            for (NoticeListData noticeListData : notices) {
                if (!noticeListData.isRead()) unRead++;
            }

            UnreadCounter.setCount(unRead);//同步未读消息数

            // The count is stored before the broadcast goes out, in both branches.
            BroadcastHelper.getInstance().send(mContext, "com.message.list.update");
        }
    }



    private void showEmptyState() {
        mEmptyView.showEmpty();
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showErrorState() {
        // Null checks let this run even when the views are not bound.
        if (mEmptyView != null) {
            mEmptyView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.p.a_2.onClick(v);
                    // The retry shows the loading view and reloads only when the network is
                    // available. Otherwise it only shows a toast.
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        mEmptyView.showLoading();
                        presenter.loadNotices(page, false);
                    } else {
                        showToast(getResources().getString(R.string.toast_nouse));
                    }
                }
            });
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showList() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        // Starts with an empty list, and showNotices replaces it through setNewData.
        List<NoticeListData> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NotifyAdapter(list);
        mRecyclerView.setAdapter(adapter);
    }

    private void setupRefreshAndLoad() {
        // The refresh spinner cycles between the theme color and colorPrimaryDark.
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        //数据请求
        presenter = new NoticeListPresenterImpl(this);
        //初始化加载和刷新
        presenter.loadNotices(page,true);
        //注册广播
        BroadcastHelper.getInstance().register(mContext, notifyReceiver, "com.notify.list.update");
    }

    private void hideRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, NotifyInviteDetailActivity.class);
                startActivity(intent);
            }
        });
        // This NotifyAdapter listener opens NotifyListActivity for the clicked notice's type and
        // title.
        adapter.setOnItemClickListener(new NotifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //防止快速点击
                if (!ClickUtils.isNotFastClick(mContext)) {
                    return;
                }
                //数据有效验证
                List<NoticeListData> mData = adapter.getData();
                // A null entry at the clicked position ends the click without tracking or
                // navigation.
                NoticeListData data = mData.get(position);
                if (data == null) {
                    return;
                }

                // The click is tracked with the notice type before the list screen opens.
                AppLogHelper.getInstance().trackEventWithParam("notice_type_click", "notice_type", data.getNoticeType());
                NotifyListActivity.start(mContext, data.getNoticeType(), data.getTitle());
            }
        });
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadNotices(page, false);
            }
        });
    }


}
