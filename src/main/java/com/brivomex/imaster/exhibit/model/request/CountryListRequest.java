/*
 * Selects the COUNTRY_LIST endpoint and declares no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

public class CountryListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.COUNTRY_LIST;
    }

}
