/*
 * Body for the CREATE_MEETING endpoint; every field is @Expose, so Gson writes all of them, and
 * unset primitives go out as 0 or false.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Map;

public class CreateMeetingRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.CREATE_MEETING;
    }
    @Expose
    public String name;
    @Expose
    public String startTime;
    @Expose
    public String endTime;
    @Expose
    public int limitNumber;
    @Expose
    public boolean openCamera;
    @Expose
    public boolean openMicphone;
    @Expose
    public String moderator;
    @Expose
    public String type;//会议类型
    /**
     * Each map becomes one JSON object in an array, with its keys and values written as given.
     */
    @Expose
    public ArrayList<Map<String, Object>> meetingPersonList;
    @Expose
    public boolean openAudit;

    @Expose
    public String introduction;
    @Expose
    public String enIntroduction;
    @Expose
    public String enName;
}
