package com.brivomex.imaster.exhibit.model.response;

/**
 * A payment method. Its views have no implementer in the tree, so no member is read.
 */
public class PayMethodBean {

}
