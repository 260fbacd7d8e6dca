package com.brivomex.imaster.exhibit.model.response;

/**
 * Reply of a bound-account change; value is "ok" when it went through.
 */
public class ChangeAccountOk {

    private String value;

    public String getValue() {
        return value;
    }
}
