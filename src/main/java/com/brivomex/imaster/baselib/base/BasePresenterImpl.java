package com.brivomex.imaster.baselib.base;

/**
 * {@link BaseListPresenter} under the name the exhibitor list presenters use.
 */
public abstract class BasePresenterImpl extends BaseListPresenter {

    public BasePresenterImpl(BaseView view) {
        super(view);
    }
}
