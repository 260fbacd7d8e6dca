package com.brivomex.imaster.exhibit.widget.info;

/**
 * A field of the server-defined profile forms; the submit code reads every field through this.
 */
public interface IDynamicEditListener {
    boolean isRequire();

    /** Id of the selected option (select fields), else empty. */
    String getContentId();

    String getContent();

    /** The form keyword the value is sent under. */
    String getkeyWord();

    /** Message shown when a required field is empty. */
    String getErrorTips();
}
