/*
 * Claims the cards listed in idList for the given phone number in the current exhibition.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 按卡号领取卡券
 */
public class AddCardCodeRequest extends ExhIdRequest {

    /**
     * Sent alongside idList and null unless the caller fills it.
     */
    @Expose
    public String phone;

    /** ids of the cards to claim */
    @Expose
    public List<String> idList;

    @Override
    public String getCmd() {
        return API.RECEIVE_CARDCODE;
    }
}
