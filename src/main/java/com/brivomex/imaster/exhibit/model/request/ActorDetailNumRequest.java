/*
 * Selects the GET_ACTOR_DETAIL_NUM endpoint and adds exhibitorId and languageType as @Expose
 * string fields, sent as given.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

public class ActorDetailNumRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.GET_ACTOR_DETAIL_NUM;
    }

    @Expose
    public String exhibitorId;
    @Expose
    public String languageType;
}
