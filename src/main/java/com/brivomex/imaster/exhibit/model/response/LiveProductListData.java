package com.brivomex.imaster.exhibit.model.response;

/**
 * A product shown in a live (LiveDetailResponse.productList). Nothing reads its members.
 */
public class LiveProductListData {

}
