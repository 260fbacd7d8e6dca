/*
 * Lists the user's collected exhibits as a paged vertical list, with an optional category filter
 * supplied by a CollectionExhibitorActivity host. initView hides three toolbar labels, registers
 * the fragment as the host's filter listener, and creates the presenter; initNewLogic then builds
 * the list and loads page 1. Filter picks arrive through onAction and request page 1 through the
 * filtered call. getData, refreshData and the broadcast receiver reload page 1 without the filter.
 * The onLoad callbacks fill exhibitList and move pageIndex forward. Tapping a row shows a toast,
 * offers an invitation dialog, or opens the exhibit detail, depending on the exhibit's flags.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitSessionAdapter;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.presenter.collection.CollectionExhibitView;
import com.brivomex.imaster.exhibit.presenter.collection.CollectionListPresenter;
import com.brivomex.imaster.exhibit.presenter.collection.impl.CollectionListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.lzy.imagepicker.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CollectionExhibitFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, CollectionExhibitView, FilterActionListener {
    @BindView(com.brivomex.imaster.baoli.R.id.rv_mine_collection_exhibit)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(com.brivomex.imaster.baoli.R.id.tv_main_tool_guanzhudu)
    TextView mTvGuanZhuDu;
    @BindView(com.brivomex.imaster.baoli.R.id.tv_main_tool_video)
    TextView mTvVideo;
    @BindView(com.brivomex.imaster.baoli.R.id.tv_main_tool_az)
    TextView mTvSortAz;
    @BindString(com.brivomex.imaster.baoli.R.string.dialog_tips_limit)
    String mExitDialogTitle;
    @BindString(com.brivomex.imaster.baoli.R.string.dialog_btncancel)
    String mExitDialogCancel;
    @BindString(com.brivomex.imaster.baoli.R.string.dialog_limit_see_exhibit_content)
    String mExitDialogContent;
    @BindString(com.brivomex.imaster.baoli.R.string.dialog_limit_see_exhibit_positive)
    String mExitDialogConfirm;
    /**
     * This is the page to request next. getData and a filter pick reset it to 1; it advances after
     * a non-cache first page or a non-empty extra page.
     */
    private int pageIndex = 1;
    private Unbinder unbinder;
    private BaseQuickAdapter adapter;
    private CollectionListPresenter presenter;
    private List<HomeRecommendExhibit> exhibitList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Null until a filter pick arrives through onAction; onLoadMoreRequested sends it with the
     * request only when CollectionUtils.isEmpty reports it non-empty.
     */
    private List<FilterExhibitorData> filterExhibitors;

    @Override
    public int layoutResId() {
        return com.brivomex.imaster.baoli.R.layout.fragment_mine_collection_exhibit;
    }

    @Override
    public void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        // The three sort labels are made INVISIBLE rather than GONE, so they keep their space in
        // the layout.
        mTvGuanZhuDu.setVisibility(View.INVISIBLE);
        mTvVideo.setVisibility(View.INVISIBLE);
        mTvSortAz.setVisibility(View.INVISIBLE);
        // The fragment registers as a listener only under a CollectionExhibitorActivity host;
        // under any other host no listener is added.
        if (getActivity() instanceof CollectionExhibitorActivity) {
            ((CollectionExhibitorActivity) getActivity()).addListener(this);
        }
        presenter = new CollectionListPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }

    public void clearFilterList() {
        // The field holds the very list passed to onAction, so clearing it also empties that list
        // for anyone else holding it.
        if (filterExhibitors != null) {
            filterExhibitors.clear();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onAction(String tag, int position, String text) {

    }

    @Override
    public void onAction(String tag, int position, List<FilterExhibitorData> filterExhibitorDataList) {
        // Only this tag applies a filter. The list is stored and page 1 is requested through
        // onLoadMoreRequested, which takes the filtered path and shows no refresh indicator.
        if (!TextUtils.isEmpty(tag) && tag.equals("TAG_INDEX_PRODUCT")) {// 收藏分类筛选
            this.filterExhibitors = filterExhibitorDataList;
            pageIndex = 1;
            onLoadMoreRequested();
        }
    }

    @Override
    public void initNewLogic() {
        initRecycler();
        initAdapter();
        getData();
    }

    /**
     * This always loads page 1 without the filter, even while filterExhibitors holds entries; the
     * filtered request is reached only through onLoadMoreRequested.
     */
    private void getData() {
        showRefreshView();
        pageIndex = 1;
        presenter.loadExhibitCollection(pageIndex);
    }

    private void initAdapter() {
        adapter = new ExhibitSessionAdapter(exhibitList);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The adapter field is raw-typed, so each row is cast to HomeRecommendExhibit.
            HomeRecommendExhibit homeRecommendExhibit = (HomeRecommendExhibit) adapter.getData().get(position);
            if (homeRecommendExhibit != null) {
                // The checks run in order. A deleted or disabled exhibit only shows the same
                // toast. An exhibit with scope 1 that is not in the pool opens the invitation
                // dialog. Any other exhibit opens the detail screen with its exhibitor and product
                // ids.
                if (homeRecommendExhibit.getDeleted()) {
                    showToast("此展品已下架");
                    return;
                }
                if (!homeRecommendExhibit.getEnabled()) {
                    showToast("此展品已下架");
                    return;
                }
                if (homeRecommendExhibit.getScope() == 1 && !homeRecommendExhibit.getInPool()) {
                    showInviteDialog(homeRecommendExhibit);
                    return;
                }
                ExhibitDetailActivity.start(getContext(), homeRecommendExhibit.getExhibitorId(), homeRecommendExhibit.getProductId());
            }
        });
    }


    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }


    @OnClick(com.brivomex.imaster.baoli.R.id.iv_main_tool_filter)
    public void onHandleFilter(View v) {
        // The click is dropped when the fragment has no context, or when its context is not a
        // CollectionExhibitorActivity; otherwise the host's openFilter is called.
        if (mContext == null) return;
        if (mContext instanceof CollectionExhibitorActivity) {
            ((CollectionExhibitorActivity) mContext).openFilter();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver listens for both the exhibit-collection and the invite-count actions, and
        // is removed in onDestroyView.
        BroadcastHelper.getInstance().register(mContext, collectionReceiver, "com.collection.exhibit.success","com.invite.update.count");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.getInstance().unregister(collectionReceiver);
        // After this call the five bound views are null.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no filter, page pageIndex comes from the plain request; otherwise the stored filter
        // list is sent with it. For example, right after a filter pick pageIndex is 1, so the
        // filtered page 1 is requested.
        if (CollectionUtils.isEmpty(filterExhibitors)) {
            presenter.loadExhibitCollection(pageIndex);
        } else {
            presenter.loadExhibitCollectionByFilter(pageIndex, filterExhibitors);
        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshData() {
        getData();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int page, boolean isFirstPage, String desc) {
        closeRefreshView();
        // A failed cache load only closes the refresh indicator.
        if (isCache) {
            return;
        }
        // A failed first page shows the error view only when no rows are listed. When rows are
        // present, a toast is shown and the rows stay. A later page marks load-more as failed.
        if (isFirstPage) {
            if (CollectionUtils.isNullOrEmpty(exhibitList)) {
                showNetErrorView(view -> getData());
            } else {
                showToast("刷新数据失败");
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // Replaces the contents of the list the adapter was created with, dropping any earlier
        // pages.
        exhibitList.clear();
        exhibitList.addAll(data);
        adapter.notifyDataSetChanged();

        // When hasMore is false, load-more ends; when it is true, the current load is finished so
        // the next page can be requested.
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // pageIndex advances only when the load is reported as not from the cache.
        if (!isCache) {
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection data) {
        // A non-empty page is appended and pageIndex advances, for example 2 to 3; an empty result
        // ends load-more and keeps pageIndex.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            adapter.addData(data);
            adapter.loadMoreComplete();
            pageIndex++;
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        // The empty layout replaces the list whether or not the empty result came from the cache.
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private BroadcastReceiver collectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either action reloads page 1 without the filter.
            if (TextUtils.equals("com.collection.exhibit.success", intent.getAction()) || TextUtils.equals("com.invite.update.count", intent.getAction())) {//收藏成功刷新首页数据
                getData();
            }
        }
    };

    /**
     * The dialog cannot be dismissed by touching outside it. Cancel only dismisses; confirm may
     * open the invitation editor for the exhibit's exhibitor.
     */
    private void showInviteDialog(HomeRecommendExhibit homeRecommendExhibit) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mExitDialogTitle)
                .setMessage(mExitDialogContent)
                .setNegativeButton(mExitDialogCancel, (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton(mExitDialogConfirm, (dialog12, which) -> {
                    // 跳转邀约界面
                    if (ActionGuard.isBlocked(mContext)) {
                        // When ActionGuard.isBlocked is true, the handler stops before the
                        // invitation check and before its own dismiss call.
                        return;
                    }
                    // Only an exhibit not already invited opens InvitationEditActivity, carrying
                    // the exhibitor id as a string, the exhibitor name and three empty strings.
                    if (!homeRecommendExhibit.isInvite()) {
                        String exhibitName = homeRecommendExhibit.getExhibitorName();
                        String exhibitId = String.valueOf(homeRecommendExhibit.getExhibitorId());
                        InvitationIntentExtra intentExtra = new InvitationIntentExtra(exhibitId, exhibitName, "", "", "");
                        InvitationEditActivity.start(mContext, intentExtra);
                    }
                    dialog12.dismiss();
                })
                .create();

        // Dialog buttons exist only once the dialog is shown, so their theme color is applied in
        // the show listener.
        dialog.setOnShowListener(dialog13 -> {
            AlertDialog alert = (AlertDialog) dialog13;
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
