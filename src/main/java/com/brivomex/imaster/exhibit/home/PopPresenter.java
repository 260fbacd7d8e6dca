package com.brivomex.imaster.exhibit.home;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * The notice bar of the home page.
 */
public interface PopPresenter extends BasePresenter {

    void loadNotice();
}
