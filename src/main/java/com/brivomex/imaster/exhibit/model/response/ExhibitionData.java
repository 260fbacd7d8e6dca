package com.brivomex.imaster.exhibit.model.response;

/**
 * The exhibition logged in to (LoginResponse.exhibition). Nothing reads its members.
 */
public class ExhibitionData {

}
