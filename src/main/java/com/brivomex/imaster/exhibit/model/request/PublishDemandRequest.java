/*
 * Posts a demand to the business circle. The content and its media fields (sourceType, sourceId,
 * videoUrl, thumbUrl, mediaType) are sent with the addressed exhibitors in attr and the label
 * answers in questionList.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * A demand published to the business circle; sourceId is the uploaded picture or video address.
 */
public class PublishDemandRequest extends ExhIdRequest {

    @Expose
    public String id;
    @Expose
    public String messageTypeId;
    @Expose
    public String content;
    @Expose
    public String sourceType;
    @Expose
    public String sourceId;
    /**
     * Each PublishDemandV2Actor carries an exhibitor id and an atrName, set through its setters.
     */
    @Expose
    public List<PublishDemandV2Actor> attr;
    @Expose
    public String videoUrl;
    @Expose
    public String thumbUrl;
    @Expose
    public String mediaType;
    /**
     * Uses the same FilterExhibitorData type that RecommendExhibitListRequest sends for its label
     * filters.
     */
    @Expose
    public List<FilterExhibitorData> questionList;

    @Override
    public String getCmd() {
        return API.EXHIBITOR_CIRCLE_PUBLISH_V2;
    }
}
