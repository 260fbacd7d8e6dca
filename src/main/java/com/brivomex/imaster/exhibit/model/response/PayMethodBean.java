package com.brivomex.imaster.exhibit.model.response;

/**
 * A payment method offered for VIP orders: payType is what the order and pay calls send.
 */
public class PayMethodBean {

    private String payType;
    private String payName;
    private String payIcon;

    public String getPayType() {
        return payType;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayIcon() {
        return payIcon;
    }
}
