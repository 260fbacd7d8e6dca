package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * The filter questions and answers of one page type (PRODUCT_LIST, ACTOR_LIST, PERSON_LIST,
 * ACTOR_PUBLISH, PRODUCT_PUBLISH, PERSON_PUBLISH, PRODUCT_DETAILS, ACTOR_DETAILS).
 */
public class FilterLabelRequest extends ExhIdRequest {

    @Expose
    public String pageType;

    /** List scope (0 all). */
    @Expose
    public int scope;

    /** Only for the tags of one exhibitor's exhibits (PRODUCT_DETAILS). */
    @Expose
    public String exhibitorId;

    @Override
    public String getCmd() {
        return API.LABEL_SELECT_V2;
    }
}
