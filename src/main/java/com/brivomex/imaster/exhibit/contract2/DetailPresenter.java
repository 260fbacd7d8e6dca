/*
 * Marker contract extending BaseView typed with DetailView, with no methods of its own.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BaseView;

public interface DetailPresenter extends BaseView<DetailView> {

}
