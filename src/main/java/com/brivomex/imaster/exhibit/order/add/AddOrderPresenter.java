package com.brivomex.imaster.exhibit.order.add;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Marker presenter for adding an order; it declares nothing beyond BasePresenter.
 */
public interface AddOrderPresenter extends BasePresenter {
}
