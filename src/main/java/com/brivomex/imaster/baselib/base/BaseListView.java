package com.brivomex.imaster.baselib.base;

/**
 * Same contract as {@link BaseView}, under the name the paged list screens use.
 */
public interface BaseListView<P> extends BaseView<P> {
}
