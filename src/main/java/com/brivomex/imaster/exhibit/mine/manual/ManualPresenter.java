package com.brivomex.imaster.exhibit.mine.manual;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Loads the exhibitor manual's address; the result goes to {@link ManualView#showManual}.
 */
public interface ManualPresenter extends BasePresenter {

    void requestManual();
}
