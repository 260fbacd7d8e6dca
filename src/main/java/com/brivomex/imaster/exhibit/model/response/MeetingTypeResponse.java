/*
 * Holds one meeting type read from the server: a code, a name and an English name, each read-only
 * through its getter.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 会议类型 (a dictionary entry).
 */
public class MeetingTypeResponse {

    private String code;
    private String name;
    private String enName;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }
}
