package com.brivomex.imaster.baselib.base;

/**
 * Presenter marker of the login screens; the same contract as {@link BasePresenter}.
 */
public interface BaseLoginPresenter extends BasePresenter {
}
