package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * A VIP package or value-added service to buy; amountPaid is its price.
 */
public class IncrementOrMembersListBean implements Serializable {

    private double amountPaid;

    public double getAmountPaid() {
        return amountPaid;
    }
}
