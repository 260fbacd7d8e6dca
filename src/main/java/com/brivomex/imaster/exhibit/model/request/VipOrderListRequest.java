/*
 * Requests one page of the user's VIP orders under API.PAY_GET_ORDER_LIST.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The user's VIP orders, paged.
 */
public class VipOrderListRequest extends ExhIdRequest {

    /**
     * Pages are numbered from 1, not 0. Without changes the request asks for the first page of 20
     * orders.
     */
    @Expose
    public int pageNum = 1;
    @Expose
    public int pageSize = 20;

    @Override
    public String getCmd() {
        return API.PAY_GET_ORDER_LIST;
    }
}
