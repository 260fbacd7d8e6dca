package com.brivomex.imaster.exhibit.model.response;

/**
 * A virtual number to call through; customerPoolFlag tells whether the callee is in the customer pool.
 */
public class VirtualPhoneResponse {

    private String virtualPhone;
    private String subsId;
    private boolean customerPoolFlag;

    public String getVirtualPhone() {
        return virtualPhone;
    }

    public String getSubsId() {
        return subsId;
    }

    public boolean isCustomerPoolFlag() {
        return customerPoolFlag;
    }
}
