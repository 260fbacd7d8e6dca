/*
 * Lists one category of sponsor-side notices with pull-to-refresh, fetched through
 * InviteListPresenterImpl. The category comes from the arguments written by newInstance.
 * onActivityCreated sets up the presenter, adapter and listeners after onCreateView has bound the
 * views, then makes the first request. showNotices and showError take the presenter's answers,
 * stop the spinner and choose between the list, empty, error and loading states. Tapping an item's
 * detail text opens NotifyInviteDetailActivity with the notice id and whether it is still unread.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.annotation.SuppressLint;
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

import com.bytedance.applog.p.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifySponsorAdapter;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;
import com.brivomex.imaster.exhibit.mvp.notice.InviteListPresenter;
import com.brivomex.imaster.exhibit.mvp.notice.InviteListView;
import com.brivomex.imaster.exhibit.mvp.notice.impl.InviteListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class NotifySponsorFragment extends BaseFragment2 implements InviteListView {

    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    private InviteListPresenter presenter;

    private List<NoticeListData> notices;
    /**
     * Rows go through NotifySponsorAdapter, which starts with the empty notices list.
     */
    private NotifySponsorAdapter adapter;
    /**
     * Notice category. It is null if no arguments were given, because readArguments then leaves it
     * unset.
     */
    private String type;


    @Override
    public void initData() {

    }

    /**
     * Every load, including refresh and retry, asks the presenter for the full list of type.
     * Answers come back through the InviteListView callbacks, because the presenter holds this
     * fragment as its view.
     */
    private void requestData(int page){
        presenter.getNoticeList(type);
    }

    /**
     * The tag goes in the arguments so it is restored along with the fragment when the system
     * recreates it.
     */
    public static NotifySponsorFragment newInstance(String tag) {
        NotifySponsorFragment fragment = new NotifySponsorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initListeners() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_notify_invite_detail:
                        // Reads through the outer adapter field because the parameter of the same
                        // name shadows it. A null entry at position ends the click without
                        // navigation.
                        NoticeListData response = (NoticeListData) NotifySponsorFragment.this.adapter.getData().get(position);
                        if (response == null) return;
                        // The third argument is true when the notice has not been read yet.
                        NotifyInviteDetailActivity.start(mContext, response.getId(), !response.isRead());
                        break;
                    default:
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
        adapter = new NotifySponsorAdapter(notices);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1, 10));
        mRecyclerView.setAdapter(adapter);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // type must be read before the first request. The adapter and presenter from initViews
        // must exist before initListeners and requestData use them.
        readArguments();
        initViews();
        initListeners();

        requestData(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_container, container, false);

        // Assigns the bound view fields. The returned Unbinder lets onDestroyView null them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    private void stopRefreshing() {
        if (mRefreshView != null) {
            // Posted so the spinner change runs on the UI thread. Skipped entirely when the views
            // have already been unbound.
            mRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshView.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void showError(boolean isSuccess, String msg) {
        stopRefreshing();
        // A failed result shows a toast only when the message has text. The error view with a
        // retry button appears on any failure while the empty view is bound.
        if (!isSuccess && !TextUtils.isEmpty(msg)) {
            showToast(msg);
        }


        if (!isSuccess && mEmptyView != null) {
            mEmptyView.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // report the click to the AppLog tracker
                    a_2.onClick(view);
                    mEmptyView.showLoading();
                    requestData(1);
                }
            });
        }
    }

    @Override
    public void showNotices(boolean isSuccess, NoticeListResponse response) {
        stopRefreshing();
        // After onDestroyView the views are null, so a late answer only stops refreshing and
        // leaves the adapter as it was.
        if (mEmptyView == null) return;
        // A null response or empty page list shows the empty state. For example, 5 notices in the
        // page list hide the empty view and become the adapter's data.
        if (response == null || CollectionUtils.isEmpty(response.getPageList())) {
            mEmptyView.showEmpty();
        }else {
            mEmptyView.hide();
            adapter.setNewData(response.getPageList());
        }
    }

}
