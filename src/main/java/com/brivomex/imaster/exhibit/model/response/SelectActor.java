package com.brivomex.imaster.exhibit.model.response;

/**
 * An exhibitor to pick when publishing.
 */
public class SelectActor {

    public String id;
    public String atrName;
    public boolean isChecked;
}
