/*
 * Posts a demand request built from a visitor's or an exhibitor's input. Both public methods fill
 * the shared fields through newRequest, set attr and questionList, and then hand the request to
 * send. send stores the call in publishCall and sends success and both kinds of failure to the
 * view while one is attached. detachView cancels the call stored last and clears the view, so
 * callbacks that arrive later do nothing.
 */
package com.brivomex.imaster.exhibit.publish.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PublishDemandRequest;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.publish.PublishDemandPresenter;
import com.brivomex.imaster.exhibit.publish.PublishDemandView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PublishDemandPresenterImpl implements PublishDemandPresenter {

    private PublishDemandView view;
    private Call publishCall;

    public PublishDemandPresenterImpl(PublishDemandView view) {
        this.view = view;
    }

    /**
     * exhibitionId is assigned only when it is non-null, so a null leaves the request's own
     * default for that field; every other field is copied as given, nulls included.
     */
    private static PublishDemandRequest newRequest(String exhibitionId, String id, String messageTypeId, String content,
                                                   String sourceType, String sourceId, String videoUrl,
                                                   String thumbUrl, String mediaType) {
        PublishDemandRequest request = new PublishDemandRequest();
        if (exhibitionId != null) {
            request.exhibitionId = exhibitionId;
        }
        request.id = id;
        request.messageTypeId = messageTypeId;
        request.content = content;
        request.sourceType = sourceType;
        request.sourceId = sourceId;
        request.videoUrl = videoUrl;
        request.thumbUrl = thumbUrl;
        request.mediaType = mediaType;
        return request;
    }

    @Override
    public void publishVisitorDemand(String exhibitionId, String id, String messageTypeId, String content, String sourceType,
                                     String sourceId, List<PublishDemandV2Actor> attr, String videoUrl, String thumbUrl,
                                     String mediaType, List<FilterExhibitorData> exhibitors) {
        PublishDemandRequest request = newRequest(exhibitionId, id, messageTypeId, content, sourceType, sourceId,
                videoUrl, thumbUrl, mediaType);
        // Neither list is ever sent as null; a missing list becomes an empty one.
        request.attr = attr == null ? new ArrayList<>() : attr;
        request.questionList = exhibitors == null ? new ArrayList<>() : exhibitors;
        send(request);
    }

    @Override
    public void publishActorDemand(String exhibitionId, String id, String messageTypeId, String content, String sourceType,
                                   String sourceId, ArrayList<FilterExhibitorData> filters, String videoUrl, String thumbUrl,
                                   String mediaType) {
        PublishDemandRequest request = newRequest(exhibitionId, id, messageTypeId, content, sourceType, sourceId,
                videoUrl, thumbUrl, mediaType);
        // An exhibitor's demand always carries an empty attr list and is addressed only through
        // the filters.
        request.attr = new ArrayList<>();
        request.questionList = filters == null ? new ArrayList<>() : filters;
        send(request);
    }

    private void send(PublishDemandRequest request) {
        // Each send overwrites publishCall, so detachView can cancel only the most recent publish.
        publishCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                // The view is null after detachView, and a late response is then dropped.
                if (view != null) {
                    view.onPublishSuccess();
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // After the base handling, a dev failure is reported to the view through onFailed,
                // like any other failure.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onPublishFailed(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        if (publishCall != null) {
            publishCall.cancel();
        }
        view = null;
    }
}
