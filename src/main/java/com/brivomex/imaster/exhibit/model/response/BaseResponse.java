package com.brivomex.imaster.exhibit.model.response;

/**
 * The envelope every backend reply comes in: {"success":..., "code":..., "message":..., "data":...}.
 * success tells a served request apart from a business failure; code then names the failure
 * (e.g. "1003", "2001", "1006" for a wrong or expired verification code, "1108" for a mailbox
 * already in use) and message is the text to show.
 */
public class BaseResponse<T> {

    private boolean success;
    private String code;
    private String message;
    private T data;

    public BaseResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

}
