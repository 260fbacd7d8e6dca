package com.brivomex.imaster.exhibit.model.response;

/**
 * Reply of the ID-card check service: code "0000" = checked, data = whether name and number
 * match; otherwise subMsg says why the check failed.
 */
public class BaseIdCardResponse {

    private String code;
    private String subMsg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public Object getData() {
        return data;
    }
}
