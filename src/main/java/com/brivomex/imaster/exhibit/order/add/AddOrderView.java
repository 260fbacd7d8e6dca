/*
 * Screen callbacks for AddOrderPresenterImpl: success gets the reply object, and both failure
 * paths get a message.
 */
package com.brivomex.imaster.exhibit.order.add;

import com.brivomex.imaster.baselib.base.BaseMvpView;
import com.brivomex.imaster.exhibit.model.response.AddOrderResponse;

public interface AddOrderView extends BaseMvpView<AddOrderPresenter> {

    void onAddOrderSuccess(AddOrderResponse addOrderResponse);

    void onAddOrderFailed(String msg);
}
