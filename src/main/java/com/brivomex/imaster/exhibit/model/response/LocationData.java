package com.brivomex.imaster.exhibit.model.response;

/**
 * A country, province or city; a country also carries its code and phone prefix.
 */
public class LocationData {

    private String id;
    private String name;
    private String code;
    private String phoneCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
