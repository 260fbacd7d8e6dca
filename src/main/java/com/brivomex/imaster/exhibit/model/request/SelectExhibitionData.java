package com.brivomex.imaster.exhibit.model.request;

/**
 * The reply of SelectExhibitionRequest (the exhibitions of the application). Its receivers only
 * learn that the selection call succeeded; none reads a member.
 */
public class SelectExhibitionData {
}
