/*
 * Places an intended order. createRequest fills all five exposed fields in one call (unit id and
 * name, space, contact and pay mode), and getCmd names the order-add endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 意向下单
 */
public class OrderAddRequest extends ExhIdRequest {

    @Expose
    public String unitId;

    @Expose
    public String unitName;

    @Expose
    public String spaceId;

    @Expose
    public String contactId;

    @Expose
    public String payMode;

    /**
     * Each argument is stored unchanged in the field of the same name. No argument is checked, so
     * a null argument stays null in the request.
     */
    public static OrderAddRequest createRequest(String unitId, String unitName, String spaceId,
                                                String contactId, String payMode) {
        OrderAddRequest request = new OrderAddRequest();
        request.unitId = unitId;
        request.unitName = unitName;
        request.spaceId = spaceId;
        request.contactId = contactId;
        request.payMode = payMode;
        return request;
    }

    @Override
    public String getCmd() {
        return API.ORDER_ADD;
    }
}
