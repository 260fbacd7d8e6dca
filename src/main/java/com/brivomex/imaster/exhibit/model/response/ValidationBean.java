/*
 * Carries two result flags, success and requireRegister, each false until set. Nothing here ties
 * them together, so both may be true or both false.
 */
package com.brivomex.imaster.exhibit.model.response;

public class ValidationBean {

    private boolean requireRegister;
    private boolean success;

    public boolean isRequireRegister() {
        return requireRegister;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setRequireRegister(boolean requireRegister) {
        this.requireRegister = requireRegister;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
