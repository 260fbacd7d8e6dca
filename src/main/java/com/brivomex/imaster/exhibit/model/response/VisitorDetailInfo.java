package com.brivomex.imaster.exhibit.model.response;

/**
 * One label / value row of a visitor detail: the same row shape as ExhibitorDetailInfo.
 */
public class VisitorDetailInfo extends ExhibitorDetailInfo {

}
