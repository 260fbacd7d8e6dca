/*
 * Two bind-related requests, whose results BindModelImpl reports to a BindView2.
 */
package com.brivomex.imaster.exhibit.presenter.bind;

public interface BindModel {

    void unbindAccount();

    void loadBindInfo();
}
