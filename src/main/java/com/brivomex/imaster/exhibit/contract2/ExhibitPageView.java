/*
 * BasePresenter contract adding one no-argument refresh call.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface ExhibitPageView extends BasePresenter {
    void refresh();
}
