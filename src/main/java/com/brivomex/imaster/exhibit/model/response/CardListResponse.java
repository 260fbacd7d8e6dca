package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 卡券列表 (one page): the visitor's own cards, or the exhibitor's cards to give away.
 */
public class CardListResponse {

    private int total;
    private List<CardData> list;

    public int getTotal() {
        return total;
    }

    public List<CardData> getList() {
        return list;
    }

    /** One card / voucher. state "SHARED" once given away; shareCode / targetPhone say to whom. */
    public static class CardData {
        private String id;
        private String exhibitorId;
        private String cardName;
        private String cardType;
        private String state;
        private String shareCode;
        private String targetPhone;
        private String ownerAccountId;

        public String getId() {
            return id;
        }

        public String getExhibitorId() {
            return exhibitorId;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardType() {
            return cardType;
        }

        public String getState() {
            return state;
        }

        public String getShareCode() {
            return shareCode;
        }

        public String getTargetPhone() {
            return targetPhone;
        }

        public String getOwnerAccountId() {
            return ownerAccountId;
        }
    }
}
