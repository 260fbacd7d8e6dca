package com.brivomex.imaster.exhibit.model.request;

/**
 * Why an ApiSubscriber request failed: the server's business code and message, or the HTTP /
 * network / parse error.
 */
public class ApiException extends Exception {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
        this.code = null;
    }

    public String getCode() {
        return code;
    }
}
