/*
 * Serves VoucherListView with three independent network calls: the list of voucher strings, the
 * card list, whose request type depends on the user's role, and sharing vouchers to a phone
 * number. Each call builds its request, wraps it in BaseNewRequest, posts it, and maps success and
 * both failure kinds onto the matching view callbacks. The calls share no state beyond the view
 * reference, so no call order is required.
 */
package com.brivomex.imaster.exhibit.card.presenter;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.ActorCardListRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetAllVoucherRequest;
import com.brivomex.imaster.exhibit.model.request.ShareVoucherRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorCardListRequest;
import com.brivomex.imaster.exhibit.model.response.CardListResponse;
import com.brivomex.imaster.exhibit.model.response.UnaccalimedVoucherResponse;
import com.brivomex.imaster.exhibit.card.contract.VoucherListView;
import com.brivomex.imaster.exhibit.card.contract.VoucherPresenter;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.List;

public class VoucherPresenterImpl implements VoucherPresenter {
    private VoucherListView view;

    public VoucherPresenterImpl(VoucherListView view) {
        this.view = view;
    }

    @Override
    public void getVoucherList() {
        GetAllVoucherRequest request = new GetAllVoucherRequest();
        BaseNewRequest baseRequest = new BaseNewRequest(request);
        baseRequest.post(new EFDataCallback<UnaccalimedVoucherResponse>(UnaccalimedVoucherResponse.class) {
            @Override
            public void onDataSuccess(UnaccalimedVoucherResponse unaccalimedVoucherResponse) {
                // A null response, or a null or empty list, ends here with no callback at all, so
                // the view sees neither success nor failure for this request.
                if (unaccalimedVoucherResponse == null) {
                    return;
                }
                List<String> dataList = unaccalimedVoucherResponse.getDataList();
                if (CollectionUtils.isNullOrEmpty(dataList)) {
                    return;
                }
                view.onVoucherListSuccess(dataList);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                view.onVoucherListFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                view.onVoucherListFailed(msg);
            }
        });
    }

    @Override
    public void getCardList() {
        BaseNewRequest baseRequest;
        // Audience users get VisitorCardListRequest and everyone else gets ActorCardListRequest;
        // both answers parse into the same CardListResponse, so the callbacks below serve either
        // role.
        if (UserHelper.getInstance().isAudience()) {
            VisitorCardListRequest visitorCardListRequest = new VisitorCardListRequest();
            baseRequest = new BaseNewRequest(visitorCardListRequest);
        } else {
            ActorCardListRequest actorCardListRequest = new ActorCardListRequest();
            baseRequest = new BaseNewRequest(actorCardListRequest);
        }
        baseRequest.post(new EFDataCallback<CardListResponse>(CardListResponse.class) {
            @Override
            public void onDataSuccess(CardListResponse cardListResponse) {
                view.onCardListSuccess(cardListResponse);
            }

            @Override
            public void onDevFailed(String msg) {
                // As in getVoucherList, base handling on the developer-failure path comes before
                // the view callback, while the plain failure path goes straight to the view.
                super.onDevFailed(msg);
                view.onCardListFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                view.onCardListFailed(msg);
            }
        });
    }

    /**
     * 功能：app分享优惠券给手机号
     */
    @Override
    public void shareVoucherToPhone(String cardId, String exhibitorId, String shareCode, String phone, int shareTarget, int mGiftCardNum, String tag) {
        ShareVoucherRequest shareVoucherRequest = new ShareVoucherRequest();
        shareVoucherRequest.cardId = cardId;
        shareVoucherRequest.exhibitorId = exhibitorId;
        // Unlike ShareVoucherPresenterImpl, the target comes from the caller, and cardNum is taken
        // from mGiftCardNum.
        shareVoucherRequest.shareTarget = shareTarget;
        shareVoucherRequest.cardNum = mGiftCardNum;
        shareVoucherRequest.phone = phone;
        BaseNewRequest baseRequest = new BaseNewRequest(shareVoucherRequest);
        // The body is parsed as a String and handed to the view unchanged as the result argument.
        baseRequest.post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDevFailed(String msg) {
                view.onShareVoucherFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                view.onShareVoucherFailed(msg);
            }

            @Override
            public void onDataSuccess(String app) {
                // cardId, mGiftCardNum and tag come from this call's own arguments, captured by
                // the callback, not from the response, so the view can tie the result to the
                // voucher it shared.
                view.onShareVoucherSuccess(app, mGiftCardNum, cardId, tag);
            }
        });
    }
}
