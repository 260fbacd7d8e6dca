package com.brivomex.imaster.exhibit.model.response;

/**
 * The exhibition logged in to (LoginResponse.exhibition).
 */
public class ExhibitionData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
