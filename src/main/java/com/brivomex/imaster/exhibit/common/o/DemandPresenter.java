package com.brivomex.imaster.exhibit.common.o;

import com.brivomex.imaster.exhibit.common.m.DemandCallback;

/**
 * Presenter of the demand-publishing check; holds the callback that opens the publish page.
 */
public class DemandPresenter {

    private final DemandCallback callback;

    public DemandPresenter(DemandCallback callback) {
        this.callback = callback;
    }
}
