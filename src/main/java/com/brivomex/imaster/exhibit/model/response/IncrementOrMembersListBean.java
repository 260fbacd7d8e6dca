package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * A VIP package or value-added service to buy; amountPaid is its price.
 */
public class IncrementOrMembersListBean implements Serializable {

    private String id;
    private String name;
    private String describe;
    private String validity;
    private double originalPrice;
    private double amountPaid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    /** How long the purchase lasts, as the server words it. */
    public String getValidity() {
        return validity;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getAmountPaid() {
        return amountPaid;
    }
}
