/*
 * Holds one VIP order: its ids, product, amount, payment type, creation time and pay state. isPaid
 * and isUnpaid compare the state with the constants below. setPayState is the only mutator and
 * changes the state in place.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * A VIP order. payState: 0 unpaid, 1 paid, 2 cancelled (or closed); only 1 counts as paid.
 */
public class VipOrderData implements Serializable {

    public static final int STATE_UNPAID = 0;
    public static final int STATE_PAID = 1;
    public static final int STATE_CANCELLED = 2;

    private String orderId;
    private String orderNo;
    private String productId;
    private String productName;
    /**
     * A double, so amounts are not exact in binary: 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double amountPaid;
    private int payState;
    private String payType;
    private long createTime;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getAmountPaid() {
        return amountPaid;
    }

    public int getPayState() {
        return payState;
    }

    /**
     * Accepts any int; there is no check against the three constants.
     */
    public void setPayState(int payState) {
        this.payState = payState;
    }

    public String getPayType() {
        return payType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isPaid() {
        return payState == STATE_PAID;
    }

    /**
     * This is not the negation of isPaid: with payState 2, or any value other than 0 and 1, both
     * isPaid and isUnpaid return false.
     */
    public boolean isUnpaid() {
        return payState == STATE_UNPAID;
    }
}
