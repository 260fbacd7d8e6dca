package com.brivomex.imaster.exhibit.entity;

/**
 * User data read off a business card (CardAnalyzeRequest); the same fields as {@link UserInfoNew}.
 */
public class CardUserInfo extends UserInfoNew {
}
