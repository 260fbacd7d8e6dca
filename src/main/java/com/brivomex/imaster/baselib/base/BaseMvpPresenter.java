package com.brivomex.imaster.baselib.base;

/**
 * {@link BaseListPresenter} under the name the meeting presenters use.
 */
public abstract class BaseMvpPresenter extends BaseListPresenter {

    public BaseMvpPresenter(BaseMvpView view) {
        super(view);
    }
}
