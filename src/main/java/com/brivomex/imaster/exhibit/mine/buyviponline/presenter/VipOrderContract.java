package com.brivomex.imaster.exhibit.mine.buyviponline.presenter;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.model.response.VipOrderData;

import java.util.List;

/**
 * Ordering and paying a VIP package: payment methods, order creation, the payment data for the web
 * cashier, the order's payment state and cancelling. Whether an order is paid is only ever what the
 * server's order info says.
 */
public interface VipOrderContract {

    interface View extends BaseView<Presenter> {

        void onPayMethodsLoaded(List<PayMethodBean> methods);

        void onPayMethodsFailed(String msg);

        void onOrderCreated(VipOrderData order);

        /** payData is handed to the web cashier page. */
        void onPayDataLoaded(String orderId, String payData);

        void onOrderInfoLoaded(VipOrderData order);

        void onOrderCancelled(String orderId);

        /** Creating, paying, checking or cancelling failed. */
        void onOrderFailed(String msg);
    }

    interface Presenter extends BasePresenter {

        void loadPayMethods();

        void addOrder(String productId, String payType);

        void pay(String orderId, String payType);

        void loadOrderInfo(String orderId);

        void cancelOrder(String orderId);
    }
}
