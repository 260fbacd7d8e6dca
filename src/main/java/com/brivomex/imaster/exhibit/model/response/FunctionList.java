package com.brivomex.imaster.exhibit.model.response;

/**
 * A function of a package. Only handed to its adapters, which are not in the tree.
 */
public class FunctionList {

}
