package com.brivomex.imaster.baselib.base;

/**
 * Same contract as {@link BaseView}, under the name some screens use.
 */
public interface BaseMvpView<P> extends BaseView<P> {
}
