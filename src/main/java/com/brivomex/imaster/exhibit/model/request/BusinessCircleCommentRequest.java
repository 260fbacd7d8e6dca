package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * A comment on a business-circle post; the receive fields name the comment answered.
 */
public class BusinessCircleCommentRequest extends ExhIdRequest {

    @Expose
    public String commercialDistrictId;
    @Expose
    public String commentContent;
    @Expose
    public String receiveCommentSubjectId;
    @Expose
    public String receiveCommentSubjectType;
    @Expose
    public String receiveCommentName;

    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_COMMENT;
    }
}
