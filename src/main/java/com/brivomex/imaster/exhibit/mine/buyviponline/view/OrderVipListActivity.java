/*
 * Shows the user's VIP orders in a paged list with pull-to-refresh, and lets the user pay or
 * cancel an unpaid order. Two presenters feed it. The list presenter answers through the
 * PaymentSettingView callbacks implemented here. The order presenter answers a cancel through the
 * inner OrderActionView. Every resume reloads page one, which resets pageNum and replaces the
 * rows, while a load-more asks for pageNum + 1 and only a successful answer moves pageNum forward.
 * A successful cancel marks the matching rows cancelled in place instead of reloading.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.VipOrderContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.VipOrderPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.model.response.VipOrderData;
import com.brivomex.imaster.exhibit.presenter.payment.PaymentSettingPresenter;
import com.brivomex.imaster.exhibit.presenter.payment.PaymentSettingView;
import com.brivomex.imaster.exhibit.presenter.payment.impl.OrderListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.PriceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The user's VIP orders (paged). An unpaid order can be paid (order confirmation for that order) or
 * cancelled; the list is reloaded when the screen comes back.
 */
public class OrderVipListActivity extends EFBaseActivity implements PaymentSettingView,
        BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    /**
     * Rows on screen; the item child click handler and the cancel answer both find rows here by
     * adapter position or order id.
     */
    private final List<VipOrderData> orders = new ArrayList<>();
    private PaymentSettingPresenter listPresenter;
    private VipOrderContract.Presenter orderPresenter;
    /**
     * Last page that loaded successfully, not the next one to ask for: 1 after a first-page load,
     * pageIndex after a later page.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_vip_list);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.order_vip_list_title), true)
                .setNavigationOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.srl_order_vip_list);
        recyclerView = findViewById(R.id.rv_order_vip_list);
        refreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor());
        // Pull-to-refresh takes the same path as onResume, so both show the spinner and restart at
        // page one.
        refreshLayout.setOnRefreshListener(this::loadFirstPage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(orders);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Clicks whose position does not match a current row are dropped, for example after the
        // rows were replaced by a reload.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (position < 0 || position >= orders.size()) {
                return;
            }
            VipOrderData order = orders.get(position);
            if (view.getId() == R.id.tv_order_vip_pay) {
                // Pay does not create a new order; it opens order confirmation for this existing
                // order.
                FillOrderVipActivity.startForOrder(this, order);
            } else if (view.getId() == R.id.tv_order_vip_cancel) {
                // Cancel runs only after the user confirms; the progress dialog started here is
                // stopped by OrderActionView on success and on failure alike.
                DialogUtils.showConfirm(this, getString(R.string.order_vip_cancel_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    startProgressDialog("");
                    orderPresenter.cancelOrder(order.getOrderId());
                }, (dialog, which) -> dialog.dismiss());
            }
        });
        // Both presenters must exist before onResume, which calls loadFirstPage right after
        // onCreate.
        listPresenter = new OrderListPresenterImpl(this);
        orderPresenter = new VipOrderPresenterImpl(new OrderActionView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after paying or cancelling elsewhere, the states shown are the server's.
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listPresenter.detachView();
        orderPresenter.detachView();
    }

    private void loadFirstPage() {
        refreshLayout.setRefreshing(true);
        // Reset before the request; onLoadFirstDataSuccess sets it to 1 again once the answer
        // arrives.
        pageNum = 1;
        listPresenter.loadPaymentSettings(pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last successful one. Because pageNum moves only in
        // onLoadMoreDataSuccess, a failed load-more that is retried asks for the same page again.
        // Example: after pages 1 and 2 have loaded, pageNum is 2, so this requests page 3.
        listPresenter.loadPaymentSettings(pageNum + 1);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection data) {
        refreshLayout.setRefreshing(false);
        hiddenEmptyView();
        orders.clear();
        // Unchecked cast of the raw collection; the list presenter must deliver VipOrderData
        // items.
        orders.addAll((Collection<VipOrderData>) data);
        adapter.notifyDataSetChanged();
        pageNum = 1;
        // loadMoreComplete keeps the load-more footer ready for the next page, while loadMoreEnd
        // shows the end and stops further requests.
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        // Recorded from the answer, so the next load-more asks for pageIndex + 1.
        pageNum = pageIndex;
        adapter.addData((Collection<VipOrderData>) data);
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        refreshLayout.setRefreshing(false);
        // The rows are cleared as well, so a reload that comes back empty removes orders that were
        // shown before.
        orders.clear();
        adapter.notifyDataSetChanged();
        showNoneDataView();
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
        refreshLayout.setRefreshing(false);
        // When a first page fails and no rows are shown, the full error view appears with a retry
        // that reloads page one. When rows are already on screen, only a toast appears and the old
        // rows stay.
        if (isFirstPage) {
            if (orders.isEmpty()) {
                showNetErrorView(v -> loadFirstPage());
            } else {
                showToast(message);
            }
        } else {
            // Only the footer reports the failure, and the user can trigger the same page again
            // from it.
            adapter.loadMoreFail();
        }
    }

    /** Answers of the cancel call. */
    private class OrderActionView implements VipOrderContract.View {

        @Override
        public void onOrderCancelled(String orderId) {
            // Ends the progress dialog started by the cancel confirmation.
            stopProgressDialog();
            // Every row carrying this id is marked cancelled locally; the server's state is
            // fetched again on the next resume.
            for (int i = 0; i < orders.size(); i++) {
                if (TextUtils.equals(orderId, orders.get(i).getOrderId())) {
                    orders.get(i).setPayState(VipOrderData.STATE_CANCELLED);
                    adapter.notifyItemChanged(i);
                }
            }
        }

        @Override
        public void onOrderFailed(String msg) {
            stopProgressDialog();
            showToast(msg);
        }

        /**
         * On this screen only the cancel answers matter, so the other callbacks of the contract
         * are left empty.
         */
        @Override
        public void onPayMethodsLoaded(List<PayMethodBean> methods) {
        }

        @Override
        public void onPayMethodsFailed(String msg) {
        }

        @Override
        public void onOrderCreated(VipOrderData order) {
        }

        @Override
        public void onPayDataLoaded(String orderId, String payData) {
        }

        @Override
        public void onOrderInfoLoaded(VipOrderData order) {
        }
    }

    static class OrderAdapter extends BaseQuickAdapter<VipOrderData, BaseViewHolder> {

        OrderAdapter(@Nullable List<VipOrderData> data) {
            super(R.layout.item_order_vip, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipOrderData item) {
            // The amount is formatted from the string form of getAmountPaid. The time is left
            // blank unless getCreateTime is positive. The action row shows only for unpaid orders,
            // and its pay and cancel clicks reach the item child click listener set in onCreate.
            helper.setText(R.id.tv_order_vip_no, mContext.getString(R.string.order_vip_no, item.getOrderNo()))
                    .setText(R.id.tv_order_vip_name, item.getProductName())
                    .setText(R.id.tv_order_vip_amount, PriceUtils.formatAmount(String.valueOf(item.getAmountPaid())))
                    .setText(R.id.tv_order_vip_time, item.getCreateTime() > 0
                            ? DateUtils.formatDate(item.getCreateTime(), DateUtils.PATTERN_DATE_TIME) : "")
                    .setVisible(R.id.ll_order_vip_actions, item.isUnpaid())
                    .addOnClickListener(R.id.tv_order_vip_pay, R.id.tv_order_vip_cancel);
            TextView state = helper.getView(R.id.tv_order_vip_state);
            // Paid is checked first, then unpaid; any other state falls through and is shown as
            // cancelled, each with its own fixed colour.
            if (item.isPaid()) {
                state.setText(R.string.order_vip_state_paid);
                state.setTextColor(Color.parseColor("#52C41A"));
            } else if (item.isUnpaid()) {
                state.setText(R.string.order_vip_state_unpaid);
                state.setTextColor(Color.parseColor("#FAAD14"));
            } else {
                state.setText(R.string.order_vip_state_cancelled);
                state.setTextColor(Color.parseColor("#9AA0A8"));
            }
        }
    }
}
