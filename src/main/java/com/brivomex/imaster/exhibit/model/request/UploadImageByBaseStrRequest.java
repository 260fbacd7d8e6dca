package com.brivomex.imaster.exhibit.model.request;

/**
 * One image of an upload: its Base64 content and its file name. The upload body is a JSON array
 * of these (plain Gson, so every field is written).
 */
public class UploadImageByBaseStrRequest {

    public String baseStr;

    public String objectName;
}
