package com.brivomex.imaster.exhibit.model.response;

/**
 * 收藏结果: id of the collection record.
 */
public class CollectionResponse {

    private String id;

    public String getId() {
        return id;
    }
}
