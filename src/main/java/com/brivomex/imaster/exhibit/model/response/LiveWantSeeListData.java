package com.brivomex.imaster.exhibit.model.response;

/**
 * A visitor who wants to see a live (LiveDetailResponse.wantSeeList). Nothing reads its members.
 */
public class LiveWantSeeListData {

}
