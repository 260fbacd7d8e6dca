/*
 * Sends one ID card number under API.UPDATE_ID_CARD. The only constructor takes that number, so
 * there is no way to build the request without supplying it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Stores the visitor's ID card number.
 */
public class UpdateIdCardRequest extends ExhIdRequest {

    @Expose
    public String idCard;

    public UpdateIdCardRequest(String idCard) {
        this.idCard = idCard;
    }

    @Override
    public String getCmd() {
        return API.UPDATE_ID_CARD;
    }
}
