/*
 * Bundles the meeting's editable settings, with names and introductions in two language variants,
 * and its person list for the MEETING_UPDATE command.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Map;

public class UpdateMeetingRequest extends ExhIdRequest {

    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public String introduction;
    /**
     * id and limitNumber are primitive ints, so any left unset hold 0 rather than null.
     */
    @Expose
    public int limitNumber;
    @Expose
    public String startTime;
    @Expose
    public String endTime;
    @Expose
    public String enIntroduction;
    @Expose
    public String enName;
    @Expose
    public String type;
    /**
     * openAudit, openCamera and openMicphone are primitive booleans, so any not assigned are
     * false.
     */
    @Expose
    public boolean openAudit;
    @Expose
    public boolean openCamera;
    @Expose
    public boolean openMicphone;
    @Expose
    public String moderator;
    /**
     * Each person is a loose map from string keys to values of any type. The list stays null if
     * never assigned.
     */
    @Expose
    public ArrayList<Map<String, Object>> meetingPersonList;

    @Override
    public String getCmd() {
        return API.MEETING_UPDATE;
    }
}
