/*
 * Reuses AddCollectionRequest's fields and fill but targets the cancel-collection command.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 取消收藏: the fields of AddCollectionRequest, sent to the cancel endpoint.
 */
public class CancleCollectionRequest extends AddCollectionRequest {

    /**
     * Hides the parent's static factory; calling it on AddCollectionRequest would give the add
     * command instead.
     */
    public static CancleCollectionRequest createCollectionRequest(boolean deleted, String subjectType,
                                                                  String subjectId, String collectionId) {
        CancleCollectionRequest request = new CancleCollectionRequest();
        request.fill(deleted, subjectType, subjectId, collectionId);
        return request;
    }

    /**
     * Overriding getCmd is the only thing that changes the endpoint.
     */
    @Override
    public String getCmd() {
        return API.EXHIBITOR_CANCLE_COLLECTION;
    }
}
