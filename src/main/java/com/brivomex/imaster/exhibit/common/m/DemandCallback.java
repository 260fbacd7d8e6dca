package com.brivomex.imaster.exhibit.common.m;

/**
 * Result of the check before publishing a demand: true means the user may publish.
 */
public interface DemandCallback {
    void onDemandResult(boolean isSuccess);
}
