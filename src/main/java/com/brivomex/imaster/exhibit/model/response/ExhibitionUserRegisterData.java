/*
 * The user's registration record in one exhibition: its id, a subjectType naming the role, the
 * completion flags, and nested employee and visitor details. All fields are read-only and set by
 * deserialisation.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * The user's registration in the exhibition (LoginResponse.exhibitionUserRegister).
 */
public class ExhibitionUserRegisterData {

    private String id;
    private String subjectType;
    private ExhibitionUserCompleteStateData exhibitionUserCompleteState;
    /**
     * Both nested details are objects that stay null when the reply omits them. Check each one
     * before reading its fields.
     */
    private EmployeeDetailData exhibitorEmployee;
    private VisitorData visitor;

    public String getId() {
        return id;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public ExhibitionUserCompleteStateData getExhibitionUserCompleteState() {
        return exhibitionUserCompleteState;
    }

    public EmployeeDetailData getExhibitorEmployee() {
        return exhibitorEmployee;
    }

    public VisitorData getVisitor() {
        return visitor;
    }
}
