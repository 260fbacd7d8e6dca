/*
 * Lists selectable items fetched page by page through ListPresenterImpl.loadPaymentDetails and
 * shows the chosen item's formatted paid amount. The buy button opens FillOrderVipActivity with
 * the chosen item. initView binds the views and creates the presenter with this fragment as its
 * PaymentDetailView, and initNewLogic then prepares the list and asks for page 1. The presenter
 * reports first-page, extra-page, empty and failure results through the callbacks, which update
 * the shared data list, the adapter footer and pageNum. Scrolling to the footer requests the page
 * that pageNum points at.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.mine.buyviponline.adapter.BuyVipOnlineAdapter;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.presenter.payment.PaymentDetailView;
import com.brivomex.imaster.exhibit.presenter.payment.PaymentPresenter;
import com.brivomex.imaster.exhibit.presenter.payment.impl.ListPresenterImpl;
import com.brivomex.imaster.exhibit.presenter.payment.listener.OnItemClickListener;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.PriceUtils;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class BuyVipOnlineValueAddedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, PaymentDetailView {
    @BindView(R.id.prv_buy_vip_online)
    RecyclerView mRecyclerView;
    /**
     * 加载选中的会员数据
     */
    @BindView(R.id.buy_vip_total_amount)
    TextView tvBuyVipTotalAmount;
    /**
     * Renders the data list directly, so clear and addAll on data followed by a notify are enough.
     */
    private BuyVipOnlineAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 会员数据
     */
    private List<IncrementOrMembersListBean> data = new ArrayList<>();
    private Unbinder unbinder;
    private PaymentPresenter presenter;
    /**
     * The page that load-more asks for; getData resets it to 1.
     */
    private int pageNum = 1;
    /**
     * 上一个选中的位置
     */
    private int previousPosition = 0;
    /**
     * 记录当前选中的
     */
    private int selectedPosition = -1;

    @Override
    public int layoutResId() {
        // Shares its layout with the package fragment, so the bound ids are the same.
        return R.layout.fragment_buy_vip_online;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Created here, before initNewLogic requests any data.
        presenter = new ListPresenterImpl(this);
        isShowRefreshLayout(false);
    }


    /**
     * 请求列表数据
     */
    private void getData() {
        // Shows the refresh indicator and restarts paging at 1. The network error view also calls
        // this to retry.
        showRefreshView();
        pageNum = 1;
        presenter.loadPaymentDetails(pageNum);
    }

    @Override
    public void initData() {

    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        setTopSpaceVisible(View.GONE);
    }
    private void initAdapter() {
        adapter = new BuyVipOnlineAdapter(mContext, data);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // Set before setAdapter because RecyclerView.Adapter refuses this change once an observer
        // is registered.
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Example: taps on rows 3 then 0 call updateSelected(0, 3) and then
                // updateSelected(3, 0), leaving both position fields at 0.
                StatisticsHelper.trackSelectItem(App.getInstance());
                // 取得当前选中的项数
                selectedPosition = position;
                // 把之前选中的项改变状态
                adapter.updateSelected(previousPosition, position);
                // 记录当前的选中项
                previousPosition = position;

                // The label shows the tapped row's paid amount, formatted from its string form.
                tvBuyVipTotalAmount.setText(PriceUtils.formatAmount(String.valueOf(data.get(position).getAmountPaid())));
            }
        });
    }
    @Override
    public void initNewLogic() {
        initRecycler();
        initAdapter();
        // Requested last because its callbacks write into the adapter created just above.
        getData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // After a network first page, pageNum is 2. The first scroll-load therefore requests page
        // 2, and a non-empty result moves it to 3.
        presenter.loadPaymentDetails(pageNum);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection collection) {
        closeRefreshView();
        hiddenEmptyView();
        // The first page replaces every row.
        data.clear();
        data.addAll(collection);
        adapter.notifyDataSetChanged();

        // When hasMore is false the footer ends; otherwise it returns to idle for the next
        // request.
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // pageNum advances here only when the presenter reports this page was not from the cache.
        if (!isCache) {
            pageNum++;
        }
    }


    @Override
    public void onLoadMoreDataSuccess(int pageNum, boolean hasMorePage, Collection collection) {
        // For a null or empty page, the footer ends and pageNum stays, so no page is skipped.
        if (CollectionUtils.isNullOrEmpty(collection)) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.addData(collection);
            adapter.loadMoreComplete();
            // this.pageNum targets the field, which the parameter of the same name hides.
            this.pageNum++;
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isLoadFirstData, String message) {
        closeRefreshView();
        // Cache failures only stop the refresh indicator and show no error.
        if (isCache) return;
        // A first-load failure with an empty list swaps in an error view that retries through
        // getData. With rows shown, a toast appears and the rows are kept. A failed extra page
        // sets the footer to its failed state.
        if (isLoadFirstData) {
            if (CollectionUtils.isNullOrEmpty(data)) {
                showNetErrorView(view -> getData());
            } else {
                showToast("刷新数据失败");
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void refreshData() {
        closeRefreshView();
    }

    @OnClick(R.id.tv_go_buy_vip_now)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_go_buy_vip_now) {
            // Fast repeat taps stop here, before tracking.
            if (ClickUtils.isFastDoubleClick()) return;
            StatisticsHelper.trackGoBuy(App.getInstance());
            // 当前选中的位置判断
            if (selectedPosition == -1){
                // Reached when no row has been tapped; the message is filled with the added
                // benefits string.
                showToast(String.format(getString(R.string.buy_vip_online_toast_select_one), getString(R.string.mine_vip_added_benefits)));
                return;
            }
            // Passes the item at the last tapped index.
            FillOrderVipActivity.start(mContext, data.get(selectedPosition));
        }
    }
}
