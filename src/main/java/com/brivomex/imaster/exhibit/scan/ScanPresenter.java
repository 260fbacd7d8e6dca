package com.brivomex.imaster.exhibit.scan;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Adds the person whose code was scanned to the user's contacts.
 */
public interface ScanPresenter extends BasePresenter {

    /**
     * scannedText is the scanned code (the person's id), projectId the current user's project.
     */
    void addVisitor(String scannedText, String projectId);
}
