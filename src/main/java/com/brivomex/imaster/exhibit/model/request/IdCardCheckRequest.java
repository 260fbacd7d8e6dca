package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Asks whether the visitor must enter an ID card number now; replenish is true for the
 * "add it after registration" check.
 */
public class IdCardCheckRequest extends ExhIdRequest {

    @Expose
    public boolean replenish;

    public IdCardCheckRequest(boolean replenish) {
        this.replenish = replenish;
    }

    @Override
    public String getCmd() {
        return API.CHECKED_ID_CARD;
    }
}
