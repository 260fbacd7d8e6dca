package com.brivomex.imaster.exhibit.model.response;

/**
 * One exhibition the user can enter (LoginResponse.exhibitionList). Nothing reads its members.
 */
public class ExhibitionListData {

}
