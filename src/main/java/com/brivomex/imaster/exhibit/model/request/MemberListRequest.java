/*
 * Field-free request; getCmd names the endpoint that lists VIP member packages for purchase.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * VIP packages on sale.
 */
public class MemberListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.PAY_GET_MEMBER_LIST;
    }
}
