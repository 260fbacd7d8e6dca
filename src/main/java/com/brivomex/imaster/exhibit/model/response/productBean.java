package com.brivomex.imaster.exhibit.model.response;

/**
 * A product of a live record (RecordsBean.productList). Nothing reads its members.
 */
public class productBean {

}
