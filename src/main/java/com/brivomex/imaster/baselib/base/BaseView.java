package com.brivomex.imaster.baselib.base;

import java.util.Collection;

/**
 * View side of the MVP contracts. The four list callbacks are what
 * {@link BaseListPresenter} reports paged loads through; views that show no list keep the
 * defaults.
 *
 * @param <P> presenter of the view (not used by the base)
 */
public interface BaseView<P> {

    /** First page loaded with items. */
    default void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection data) {
    }

    /** A later page loaded ({@code pageIndex} is its number). */
    default void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
    }

    /** First page loaded without items. */
    default void onLoadFirstDataEmpty(boolean isCache) {
    }

    /** A page failed to load. */
    default void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
    }
}
