package com.brivomex.imaster.exhibit.model.response;

/**
 * 观众信息. Its receiver ignores it.
 */
public class AudienceInfo {

}
