/*
 * Presenter type for the exhibitor detail screen; it declares nothing beyond BasePresenter.
 */
package com.brivomex.imaster.exhibit.mvp;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface ExhibitorDetailPresenter extends BasePresenter {
}
