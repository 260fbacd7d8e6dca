/*
 * Builds a ShareVoucherRequest from the given card id, exhibitor id and tag, with a fixed target
 * and count, posts it, and tells ShareVoucherView whether it worked.
 */
package com.brivomex.imaster.exhibit.card.presenter;

import com.brivomex.imaster.exhibit.card.contract.ShareVoucherPresenter;
import com.brivomex.imaster.exhibit.card.contract.ShareVoucherView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ShareVoucherRequest;

/**
 * 功能：分享优惠券
 */
public class ShareVoucherPresenterImpl implements ShareVoucherPresenter {
    private ShareVoucherView view;

    public ShareVoucherPresenterImpl(ShareVoucherView view) {
        this.view = view;
    }

    @Override
    public void shareVoucher(String cardId, String exhibitorId, String shareCode, String tag) {
        ShareVoucherRequest shareVoucherRequest = new ShareVoucherRequest();
        shareVoucherRequest.cardId = cardId;
        shareVoucherRequest.exhibitorId = exhibitorId;
        // Both values are constants here, so every call shares a count of one card with target 1,
        // whatever the caller holds.
        shareVoucherRequest.shareTarget = 1;
        shareVoucherRequest.cardNum = 1;
        shareVoucherRequest.tag = tag;
        BaseNewRequest baseRequest = new BaseNewRequest(shareVoucherRequest);
        baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object s) {
                view.onShareVoucherSuccess();
            }

            // This developer-failure path skips super.onDevFailed and goes straight to the view,
            // so both failure kinds report the same way.
            @Override
            public void onDevFailed(String msg) {
                view.onShareVoucherFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                view.onShareVoucherFailed(msg);
            }
        });
    }

}
