/*
 * Builds the GET parameters for the CITY_LIST endpoint, adding the device language and the
 * province id to the map returned by the base class.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.API;

import java.util.Locale;
import java.util.Map;

public class CityListRequest extends ExhIdRequest {
    private String provinceId;

    public CityListRequest(String provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public String getCmd() {
        return API.CITY_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Reads the default locale on each call: a zh_TW or zh_CN device sends "cn", and any other
        // language, such as en or fr, sends "en".
        if (TextUtils.equals(Locale.getDefault().getLanguage(), "zh")) {
            params.put("languageType", "cn");
        } else {
            params.put("languageType", "en");
        }

        params.put("provinceId", provinceId);
        return params;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
