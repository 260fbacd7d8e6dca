package com.brivomex.imaster.exhibit.entity;

/**
 * What a shared H5 page shows, serialised into the share URL's "params": the sharer's type
 * ("VISITOR" or "ACTOR") and the shared object's id (exhibitor or product).
 */
public class H5ShareBean {

    private final String userType;
    private final String id;

    public H5ShareBean(String userType, String id) {
        this.userType = userType;
        this.id = id;
    }

    public String getUserType() {
        return userType;
    }

    public String getId() {
        return id;
    }
}
