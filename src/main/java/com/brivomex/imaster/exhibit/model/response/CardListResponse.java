package com.brivomex.imaster.exhibit.model.response;

/**
 * 卡券列表. Its views have no implementer in the tree, so no member is read.
 */
public class CardListResponse {

}
