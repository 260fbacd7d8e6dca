package com.brivomex.imaster.exhibit.model.response;

/**
 * A participant of the meeting room. Its view has no implementer in the tree, so no member is read.
 */
public class MeetingMainPersonnelResponse {

}
