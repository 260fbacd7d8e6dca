package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.applog.p.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyTodoListAdapter;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyTodoDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;
import com.brivomex.imaster.exhibit.mvp.notice.TodoNoticeView;
import com.brivomex.imaster.exhibit.mvp.notice.TodoPresenter;
import com.brivomex.imaster.exhibit.mvp.notice.impl.TodoNoticePresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class NotifyTodoFragment extends BaseFragment2 implements TodoNoticeView {

    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    /**
     * Filled from a string resource at bind time. initViews passes it to the adapter, so binding
     * must come first.
     */
    @BindString(R.string.notify_todo_detail_guide_title)
    String mGuideTitle;

    private Unbinder unbinder;

    private TodoPresenter presenter;


    private List<NoticeTodoDetailResponse> notices;
    private NotifyTodoListAdapter adapter;

    @Override
    public void initData() {

    }

    /**
     * The category is fixed, so every load asks for the same to-do list regardless of the caller.
     */
    private void requestData(int page) {
        presenter.getTodoNotices("INVITE");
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
                // There is no check on the clicked view's id, so any child click the adapter
                // reports opens the detail screen.
                NoticeTodoDetailResponse response = (NoticeTodoDetailResponse) NotifyTodoFragment.this.adapter.getData().get(position);
                if (response == null) return;
                String date = response.getInviteTime();
                // The detail screen receives the row's invite time, not an id, with the flag
                // always true.
                NotifyTodoDetailActivity.start(mContext, date, true);
            }
        });
    }

    private void initViews() {
        mEmptyView.showLoading();
        notices = new ArrayList<>();
        adapter = new NotifyTodoListAdapter(notices, mGuideTitle);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1, 10));
        mRecyclerView.setAdapter(adapter);
        // The presenter is created last in setup but before onActivityCreated issues the first
        // request.
        presenter = new TodoNoticePresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initListeners();

        requestData(1);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_container, container, false);
        // Besides the three views, binding resolves mGuideTitle from resources.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Detaching after unbinding stops the presenter from referring to this view once the views
        // are gone.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showEmptyError(String msg) {
        // Unlike the other notice lists, the spinner is stopped directly here rather than posted.
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        if (mEmptyView != null) {
            // Any error message, even an empty one, replaces the list area with the error state
            // and a retry that shows loading and reloads.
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
    public void onDataLoaded(List<NoticeTodoDetailResponse> details) {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        // The empty view is hidden first, then shown again as empty when details has no items.
        // With 4 details, it stays hidden and the adapter takes those 4.
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
        if (CollectionUtils.isEmpty(details)) {
            if (mEmptyView != null) {
                mEmptyView.showEmpty();
            }
        }else {
            adapter.setNewData(details);
        }
    }
}
