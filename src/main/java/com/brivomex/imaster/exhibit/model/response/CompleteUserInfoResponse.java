package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * The user profile a completion / update returns: the same record as UserInfoNew.
 */
public class CompleteUserInfoResponse extends UserInfoNew {

}
