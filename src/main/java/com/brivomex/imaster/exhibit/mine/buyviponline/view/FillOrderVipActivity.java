/*
 * Drives one VIP purchase in two modes chosen by the intent. With a new package (EXTRA_PACKAGE)
 * the pay tap first creates an order; with an existing order (EXTRA_ORDER) it goes straight to
 * fetching payment data. Once payment data arrives, awaitingPayment is set and the cashier page
 * opens; on return, onResume clears the flag and asks the server for the order, and the manual
 * check link does the same. The order field holds the latest server copy, so later taps pay or
 * check that order instead of creating another.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.VipOrderContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.VipOrderPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.model.response.VipOrderData;
import com.brivomex.imaster.exhibit.utils.PriceUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Order confirmation of a VIP package: the package, a payment method and the purchase agreement,
 * then "pay" creates the order, fetches its payment data and opens the web cashier. Back from the
 * cashier the order's state is asked again; only an order the server reports as paid finishes the
 * purchase (broadcast "com.buy.order.finish"). Anything else leaves the order unpaid.
 * <p>
 * Also reopened for an existing unpaid order (extra {@link #EXTRA_ORDER}) from the order list.
 */
public class FillOrderVipActivity extends EFBaseActivity implements VipOrderContract.View {

    public static final String EXTRA_PACKAGE = "package_bean";
    public static final String EXTRA_ORDER = "order_bean";
    /**
     * Sent only from onOrderInfoLoaded, when the server reports the order paid.
     */
    public static final String ACTION_ORDER_FINISH = "com.buy.order.finish";

    private IncrementOrMembersListBean packageBean;
    private VipOrderData order;
    private VipOrderContract.Presenter presenter;
    private final List<PayMethodBean> payMethods = new ArrayList<>();

    private RadioGroup payMethodGroup;
    private TextView noMethodView;
    private CheckBox agreementBox;
    private TextView checkView;
    /** True between opening the cashier and the state check that follows the return. */
    private boolean awaitingPayment;

    public static void start(Context context, IncrementOrMembersListBean bean) {
        Intent intent = new Intent(context, FillOrderVipActivity.class);
        intent.putExtra(EXTRA_PACKAGE, bean);
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForOrder(Context context, VipOrderData order) {
        Intent intent = new Intent(context, FillOrderVipActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_order_vip);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.fill_order_title), true)
                .setNavigationOnClickListener(v -> finish());
        // One of the two extras is expected. With neither, the screen closes before any view is
        // touched; with both, the package is displayed while the existing order is the one paid.
        packageBean = (IncrementOrMembersListBean) getIntent().getSerializableExtra(EXTRA_PACKAGE);
        order = (VipOrderData) getIntent().getSerializableExtra(EXTRA_ORDER);
        if (packageBean == null && order == null) {
            finish();
            return;
        }
        payMethodGroup = findViewById(R.id.rg_fill_order_pay_method);
        noMethodView = findViewById(R.id.tv_fill_order_no_method);
        agreementBox = findViewById(R.id.cb_fill_order_agreement);
        checkView = findViewById(R.id.tv_fill_order_check);
        TextView nameView = findViewById(R.id.tv_fill_order_name);
        TextView descView = findViewById(R.id.tv_fill_order_desc);
        TextView priceView = findViewById(R.id.tv_fill_order_price);
        TextView totalView = findViewById(R.id.tv_fill_order_total);
        String price;
        if (packageBean != null) {
            nameView.setText(packageBean.getName());
            descView.setText(packageBean.getDescribe());
            price = PriceUtils.formatAmount(String.valueOf(packageBean.getAmountPaid()));
        } else {
            nameView.setText(order.getProductName());
            descView.setText(getString(R.string.order_vip_no, order.getOrderNo()));
            price = PriceUtils.formatAmount(String.valueOf(order.getAmountPaid()));
        }
        priceView.setText(price);
        totalView.setText(getString(R.string.fill_order_total, price));
        // The agreement link only opens the web page; the checkbox beside it is what gates
        // payment.
        findViewById(R.id.tv_fill_order_agreement).setOnClickListener(v ->
                EFWebViewActivity.start(this, API.PAGE_VIP_BUY_AGREEMENT, ""));
        findViewById(R.id.tv_fill_order_pay).setOnClickListener(v -> onPayClick());
        checkView.setOnClickListener(v -> checkOrderState());
        presenter = new VipOrderPresenterImpl(this);
        // Pay methods load once on creation; until they arrive the group is empty and a pay tap
        // stops at the method check.
        presenter.loadPayMethods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so each cashier visit triggers exactly one automatic check.
        if (awaitingPayment) {
            awaitingPayment = false;
            checkOrderState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private String selectedPayType() {
        // Returns null when nothing is checked, the checked view is not found, or its tag is not a
        // string; the tag is the method's pay type set in onPayMethodsLoaded.
        int checkedId = payMethodGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return null;
        }
        View checked = payMethodGroup.findViewById(checkedId);
        Object tag = checked == null ? null : checked.getTag();
        return tag instanceof String ? (String) tag : null;
    }

    void onPayClick() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Checks run in order (double tap, agreement, method), and each failing check returns
        // before any dialog or request.
        if (!agreementBox.isChecked()) {
            showToast(getString(R.string.fill_order_tip_agreement));
            return;
        }
        String payType = selectedPayType();
        if (TextUtils.isEmpty(payType)) {
            showToast(getString(R.string.fill_order_tip_method));
            return;
        }
        startProgressDialog("");
        // With no order yet, a new one is created and onOrderCreated chains into pay; once an
        // order exists, for example after a first attempt, further taps reuse it.
        if (order == null) {
            presenter.addOrder(packageBean.getId(), payType);
        } else {
            presenter.pay(order.getOrderId(), payType);
        }
    }

    private void checkOrderState() {
        // The check link is shown only after payment data arrives, but this guard still keeps a
        // check without an order from reaching the presenter.
        if (order == null) {
            return;
        }
        startProgressDialog("");
        presenter.loadOrderInfo(order.getOrderId());
    }

    @Override
    public void onPayMethodsLoaded(List<PayMethodBean> methods) {
        payMethods.clear();
        payMethods.addAll(methods);
        payMethodGroup.removeAllViews();
        // Buttons get generated ids so the group can track the checked one, and the first method
        // is preselected; e.g. two methods give two buttons with the first checked.
        for (int i = 0; i < payMethods.size(); i++) {
            PayMethodBean method = payMethods.get(i);
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(method.getPayName());
            button.setTag(method.getPayType());
            payMethodGroup.addView(button);
            if (i == 0) {
                payMethodGroup.check(button.getId());
            }
        }
        // An empty answer shows the no-method notice instead of an empty group.
        noMethodView.setVisibility(payMethods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPayMethodsFailed(String msg) {
        noMethodView.setVisibility(View.VISIBLE);
        showToast(msg);
    }

    @Override
    public void onOrderCreated(VipOrderData created) {
        // Stored before paying so later checks and retries use this order; the pay type is read
        // from the group again at this point.
        order = created;
        presenter.pay(created.getOrderId(), selectedPayType());
    }

    @Override
    public void onPayDataLoaded(String orderId, String payData) {
        stopProgressDialog();
        // Set before the page opens so the onResume after returning runs the state check.
        awaitingPayment = true;
        checkView.setVisibility(View.VISIBLE);
        // The payment data is URL-encoded and appended to the cashier address; null becomes an
        // empty string so the address is still well formed.
        String url = API.PAGE_VIP_BUY_AROUSE_PAY_MENT + Uri.encode(payData == null ? "" : payData);
        EFWebViewActivity.start(this, url, getString(R.string.fill_order_pay));
    }

    @Override
    public void onOrderInfoLoaded(VipOrderData info) {
        stopProgressDialog();
        order = info;
        // On any state other than paid the screen stays, with order updated, so a pay tap reuses
        // it and the check link can be tapped again.
        if (info.isPaid()) {
            showToast(getString(R.string.fill_order_tip_paid));
            BroadcastHelper.getInstance().send(this, ACTION_ORDER_FINISH);
            finish();
        } else {
            showToast(getString(R.string.fill_order_tip_unpaid));
        }
    }

    @Override
    public void onOrderCancelled(String orderId) {
        stopProgressDialog();
    }

    @Override
    public void onOrderFailed(String msg) {
        stopProgressDialog();
        // An empty message, which the presenter sends for a success answer without data, closes
        // the dialog without a toast.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }
}
