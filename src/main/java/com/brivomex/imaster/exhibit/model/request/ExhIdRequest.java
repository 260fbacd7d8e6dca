package com.brivomex.imaster.exhibit.model.request;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the requests that belong to an exhibition. exhibitionId starts as the logged-in user's
 * exhibition and stays null (so it is not sent) when nobody is logged in; callers may overwrite it.
 */
public abstract class ExhIdRequest implements IGetHttpApi {

    @Expose
    public String exhibitionId = currentExhibitionId();

    public ExhIdRequest() {
    }

    @Override
    public abstract String getCmd();

    /**
     * A new mutable map on every call, holding exhibitionId when it is set. Subclasses add their
     * own parameters to it.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(exhibitionId)) {
            params.put("exhibitionId", exhibitionId);
        }
        return params;
    }

    private static String currentExhibitionId() {
        String id = UserHelper.getInstance().getExhibitionId();
        return TextUtils.isEmpty(id) ? null : id;
    }
}
