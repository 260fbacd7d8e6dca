package com.brivomex.imaster.baselib.base;

/**
 * Marker of the presenter contracts.
 */
public interface BasePresenter {

    /** Called when the view goes away; presenters holding work may cancel it. */
    default void detachView() {
    }
}
