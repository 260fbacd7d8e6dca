/*
 * Builds the query for a country's provinces. countryId is fixed when the request is constructed,
 * and getParams adds it, together with a language flag, to the parent's parameter map.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.API;

import java.util.Locale;
import java.util.Map;

/**
 * 省份列表 of one country (GET), in the device language like CityListRequest.
 */
public class ProvinceListRequest extends ExhIdRequest {
    private String countryId;

    public ProvinceListRequest(String countryId) {
        this.countryId = countryId;
    }

    @Override
    public String getCmd() {
        return API.PROVINCE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        // The parent's map is extended in place with put, so it must be mutable and not null.
        Map<String, String> params = super.getParams();
        // Only a device language of zh selects cn; any other language, such as en or fr, selects
        // en.
        if (TextUtils.equals(Locale.getDefault().getLanguage(), "zh")) {
            params.put("languageType", "cn");
        } else {
            params.put("languageType", "en");
        }
        params.put("countryId", countryId);
        return params;
    }
}
