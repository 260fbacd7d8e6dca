package com.brivomex.imaster.exhibit.model.response;

/**
 * 当前用户的功能套餐. Its view has no implementer in the tree, so no member is read.
 */
public class UserFuntionPackageResponse {

}
