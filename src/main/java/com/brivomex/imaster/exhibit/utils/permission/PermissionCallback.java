package com.brivomex.imaster.exhibit.utils.permission;

/**
 * Outcome of PermissionUtil.request.
 */
public interface PermissionCallback {
    /** The request was dismissed without an answer. */
    void onClose();

    /** The permission was granted by the request; last is true for the final one of the request. */
    void onGuarantee(String permission, int position, boolean last);

    /** The permission was refused. */
    void onDeny(String permission, int position);

    /** Called instead of a request when the permission was already held (true). */
    void onFinish(boolean finish);
}
