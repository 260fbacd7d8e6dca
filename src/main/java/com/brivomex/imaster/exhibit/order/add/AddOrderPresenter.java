package com.brivomex.imaster.exhibit.order.add;

import com.brivomex.imaster.baselib.base.BaseMvpPresenter;

/**
 * Marker presenter for adding an order; it declares nothing beyond BaseMvpPresenter.
 */
public interface AddOrderPresenter extends BaseMvpPresenter {
}
