package com.brivomex.imaster.exhibit.model.response;

/**
 * VIP 套餐. Only handed to its adapter, which is not in the tree.
 */
public class PackageListVipResponse {

}
