package com.brivomex.imaster.exhibit.model.request;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.API;

import java.util.Locale;
import java.util.Map;

/**
 * Translates one text of the business circle into the device language (GET). The reply's data
 * holds the original under "src" and the translation under "tgt".
 */
public class TranslateRequest extends ExhIdRequest {

    /** API.java names no translation endpoint; this one sits beside the others. */
    public static final String TRANSLATE = API.BASE_API + API.VERSION + "translate/getTranslate";

    private String text;

    public static TranslateRequest create(String text) {
        TranslateRequest request = new TranslateRequest();
        request.text = text;
        return request;
    }

    @Override
    public String getCmd() {
        return TRANSLATE;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("text", text);
        // Same rule as CityListRequest: a Chinese device gets Chinese, any other English.
        params.put("to", TextUtils.equals(Locale.getDefault().getLanguage(), "zh") ? "zh" : "en");
        return params;
    }
}
