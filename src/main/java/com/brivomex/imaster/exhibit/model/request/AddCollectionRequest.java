/*
 * Builds the request that adds or removes a collection; the factory fills the four fields through
 * fill, which the cancel subclass reuses.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 收藏 / 取消收藏 (collection state change)
 */
public class AddCollectionRequest extends ExhIdRequest {

    /** the collection id, when one exists */
    @Expose
    public String id;

    /** ACTOR / PRODUCT / VISITOR */
    @Expose
    public String collectionSubjectType;

    /**
     * Id of the collected exhibitor, product or visitor, matching collectionSubjectType.
     */
    @Expose
    public String collectionSubjectId;

    /** true removes the collection, false adds it */
    @Expose
    public boolean deleted;

    /**
     * Static, so CancleCollectionRequest's same-named factory hides it rather than overriding it;
     * this one always yields the add-collection command.
     */
    public static AddCollectionRequest createCollectionRequest(boolean deleted, String subjectType,
                                                               String subjectId, String collectionId) {
        AddCollectionRequest request = new AddCollectionRequest();
        request.fill(deleted, subjectType, subjectId, collectionId);
        return request;
    }

    /**
     * Package-private so the subclass factory in this package can reuse it; exhibitionId keeps the
     * value the field initializer gave it.
     */
    void fill(boolean deleted, String subjectType, String subjectId, String collectionId) {
        this.deleted = deleted;
        this.collectionSubjectType = subjectType;
        this.collectionSubjectId = subjectId;
        this.id = collectionId;
    }

    @Override
    public String getCmd() {
        return API.ADD_COLLECTION_EXHIBIT;
    }
}
