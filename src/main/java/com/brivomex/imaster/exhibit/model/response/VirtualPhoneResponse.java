package com.brivomex.imaster.exhibit.model.response;

/**
 * A virtual number to call through; customerPoolFlag is true while the callee is not yet in the
 * customer pool (PhoneActivity then offers to add them after the call).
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
