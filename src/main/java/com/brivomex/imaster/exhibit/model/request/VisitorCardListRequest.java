package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 卡券列表 (观众): the cards the logged-in visitor holds.
 */
public class VisitorCardListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return API.VISITOR_CARD_LIST;
    }
}
