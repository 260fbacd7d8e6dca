/*
 * One demand message type: an id and its display name, filled by deserialisation and read-only.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 需求消息类型
 */
public class DemandMessageTypeData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
