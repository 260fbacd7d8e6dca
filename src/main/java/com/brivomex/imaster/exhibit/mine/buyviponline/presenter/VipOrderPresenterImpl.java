/*
 * Sends each order step as a single posted request and routes the answer to the view. Pay-method
 * loading has its own failure path, while the four order calls share OrderCallback, so every
 * failure there ends in onOrderFailed. Each returned Call is kept in calls; detachView cancels
 * them and drops the view. Every callback checks the view for null, so answers arriving after
 * detaching are ignored.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VipAddOrderRequest;
import com.brivomex.imaster.exhibit.model.request.VipOrderCancelRequest;
import com.brivomex.imaster.exhibit.model.request.VipOrderInfoRequest;
import com.brivomex.imaster.exhibit.model.request.VipOrderPayRequest;
import com.brivomex.imaster.exhibit.model.request.VipPayMethodRequest;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.model.response.VipOrderData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VipOrderPresenterImpl implements VipOrderContract.Presenter {

    private VipOrderContract.View view;
    /**
     * Calls are only added, never removed on completion, so the list grows with each request until
     * detachView cancels and clears it.
     */
    private final List<Call> calls = new ArrayList<>();

    public VipOrderPresenterImpl(VipOrderContract.View view) {
        this.view = view;
    }

    @Override
    public void loadPayMethods() {
        calls.add(new BaseNewRequest<>(new VipPayMethodRequest()).post(new EFDataCallback<List<PayMethodBean>>(PayMethodBean.class, true) {
            @Override
            public void onDataSuccess(List<PayMethodBean> data) {
                if (view != null) {
                    // An absent list becomes an empty one, so the view always receives a list and
                    // can show its no-method state.
                    view.onPayMethodsLoaded(data == null ? new ArrayList<PayMethodBean>() : data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // A developer failure runs the base handling first, then takes the same path as an
                // ordinary failure, so the view hears of both.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onPayMethodsFailed(msg);
                }
            }
        }));
    }

    @Override
    public void addOrder(String productId, String payType) {
        VipAddOrderRequest request = new VipAddOrderRequest();
        request.productId = productId;
        request.payType = payType;
        calls.add(new BaseNewRequest<>(request).post(new OrderCallback<VipOrderData>(VipOrderData.class) {
            @Override
            public void onDataSuccess(VipOrderData data) {
                if (view == null) {
                    return;
                }
                // A success answer without data is reported as a failure with an empty message.
                if (data == null) {
                    view.onOrderFailed("");
                } else {
                    view.onOrderCreated(data);
                }
            }
        }));
    }

    @Override
    public void pay(final String orderId, String payType) {
        VipOrderPayRequest request = new VipOrderPayRequest();
        request.orderId = orderId;
        request.payType = payType;
        calls.add(new BaseNewRequest<>(request).post(new OrderCallback<String>(String.class) {
            @Override
            public void onDataSuccess(String data) {
                if (view != null) {
                    // orderId is taken from the call, not the answer, because the answer carries
                    // only the payment data string.
                    view.onPayDataLoaded(orderId, data);
                }
            }
        }));
    }

    @Override
    public void loadOrderInfo(String orderId) {
        VipOrderInfoRequest request = new VipOrderInfoRequest();
        request.orderId = orderId;
        calls.add(new BaseNewRequest<>(request).post(new OrderCallback<VipOrderData>(VipOrderData.class) {
            @Override
            public void onDataSuccess(VipOrderData data) {
                if (view == null) {
                    return;
                }
                if (data == null) {
                    view.onOrderFailed("");
                } else {
                    view.onOrderInfoLoaded(data);
                }
            }
        }));
    }

    @Override
    public void cancelOrder(final String orderId) {
        VipOrderCancelRequest request = new VipOrderCancelRequest();
        request.orderId = orderId;
        calls.add(new BaseNewRequest<>(request).post(new OrderCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                // The cancel answer's body is not read; success alone reports back the id that was
                // asked for.
                if (view != null) {
                    view.onOrderCancelled(orderId);
                }
            }
        }));
    }

    @Override
    public void detachView() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        // Clearing the view after cancelling turns any callback still in flight into a no-op.
        view = null;
    }

    /** Failures of the order calls all end in onOrderFailed. */
    private abstract class OrderCallback<T> extends EFDataCallback<T> {

        OrderCallback(Class clazz) {
            super(clazz);
        }

        @Override
        public void onDevFailed(String msg) {
            super.onDevFailed(msg);
            onFailed(msg);
        }

        @Override
        public void onFailed(String msg) {
            // The view is read when the failure arrives, not when the callback was built, so
            // failures after detachView stay silent.
            if (view != null) {
                view.onOrderFailed(msg);
            }
        }
    }
}
