package com.brivomex.imaster.exhibit.utils.permission;

/**
 * Outcome of the explanation dialog of PermissionDialogUtil.
 */
public interface PermissionFallbackCallback {
    void onFail();

    void onSuccess();
}
