/*
 * A comment on a business-circle post. It holds the text and the commenter's name, subject id and
 * subject type, plus the matching name, id and type of the comment it answers. Unlike most reply
 * classes here, nearly every field has both a getter and a setter, so a caller can fill one in or
 * change it after it is read from a reply.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * A comment of a business-circle post; the receive fields name the comment it replies to.
 */
public class ExhibitorCircleComment {

    private String commentContent;
    private String commentName;
    private String commentSubjectId;
    private String commentSubjectType;
    /**
     * These three fields describe the comment being answered, in the same pattern as the
     * commenter's three fields above.
     */
    private String receiveCommentSubjectId;
    private String receiveCommentName;
    private String receiveCommentSubjectType;

    public String getCommentContent() {
        return commentContent;
    }

    /**
     * Each setter stores its argument as given, with no check, so null and empty strings are kept
     * as they are.
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentSubjectId() {
        return commentSubjectId;
    }

    public void setCommentSubjectId(String commentSubjectId) {
        this.commentSubjectId = commentSubjectId;
    }

    public String getCommentSubjectType() {
        return commentSubjectType;
    }

    public void setCommentSubjectType(String commentSubjectType) {
        this.commentSubjectType = commentSubjectType;
    }

    public String getReceiveCommentSubjectId() {
        return receiveCommentSubjectId;
    }

    public void setReceiveCommentSubjectId(String receiveCommentSubjectId) {
        this.receiveCommentSubjectId = receiveCommentSubjectId;
    }

    public String getReceiveCommentName() {
        return receiveCommentName;
    }

    public void setReceiveCommentName(String receiveCommentName) {
        this.receiveCommentName = receiveCommentName;
    }

    /**
     * This field has a setter but no getter in this class.
     */
    public void setReceiveCommentSubjectType(String receiveCommentSubjectType) {
        this.receiveCommentSubjectType = receiveCommentSubjectType;
    }
}
