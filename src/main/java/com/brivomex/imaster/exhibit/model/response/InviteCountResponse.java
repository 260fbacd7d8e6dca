package com.brivomex.imaster.exhibit.model.response;

/**
 * 邀约数量. Its view has no implementer in the tree, so no member is read.
 */
public class InviteCountResponse {

}
