/*
 * An activity type for filtering lives, named in Chinese and English.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 活动类型 of the live list filter.
 */
public class LiveActivityTypeResponse {

    private String id;
    private String exhibitionId;
    private String enName;
    private String name;

    public String getId() {
        return id;
    }

    public String getEnName() {
        return enName;
    }

    public String getName() {
        return name;
    }

    public LiveActivityTypeResponse() {
    }

    /**
     * Lets a caller build an entry locally instead of parsing one; the no-argument constructor
     * leaves every field null.
     */
    public LiveActivityTypeResponse(String id, String exhibitionId, String enName, String name) {
        this.id = id;
        this.exhibitionId = exhibitionId;
        this.enName = enName;
        this.name = name;
    }
}
