package com.brivomex.imaster.exhibit.model.response;

/**
 * One schedule entry of a day. Its view has no implementer in the tree, so no member is read.
 */
public class ScheduleListSubData {

}
