/*
 * Carries what sharing a voucher needs: the card, its exhibitor, a shareTarget code, the number of
 * cards, a tag and a phone. All of it is sent under API.SHARE_VOUCHER.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 分享卡券
 */
public class ShareVoucherRequest extends ExhIdRequest {

    @Expose
    public String cardId;

    @Expose
    public String exhibitorId;

    @Expose
    public int shareTarget;

    @Expose
    public int cardNum;

    @Expose
    public String tag;

    @Expose
    public String phone;

    @Override
    public String getCmd() {
        return API.SHARE_VOUCHER;
    }
}
