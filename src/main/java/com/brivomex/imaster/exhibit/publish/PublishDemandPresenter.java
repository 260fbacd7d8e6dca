package com.brivomex.imaster.exhibit.publish;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a demand to the business circle. sourceId is the uploaded picture address (pictures)
 * or video address, mediaType "text", "image" or "video".
 */
public interface PublishDemandPresenter extends BasePresenter {

    /** A visitor's demand, addressed to the exhibitors in attr (and matching the exhibitor filters). */
    void publishVisitorDemand(String exhibitionId, String id, String messageTypeId, String content, String sourceType,
                              String sourceId, List<PublishDemandV2Actor> attr, String videoUrl, String thumbUrl,
                              String mediaType, List<FilterExhibitorData> exhibitors);

    /** An exhibitor's demand, addressed to the visitors matching the filters. */
    void publishActorDemand(String exhibitionId, String id, String messageTypeId, String content, String sourceType,
                            String sourceId, ArrayList<FilterExhibitorData> filters, String videoUrl, String thumbUrl,
                            String mediaType);
}
