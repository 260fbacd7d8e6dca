/*
 * Groups the to-do notices of one day under its invite time and subject name, each notice being a
 * single NoticeTodoData content line.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 待办通知 of one day.
 */
public class NoticeTodoDetailResponse {

    private String inviteTime;
    private String subjectName;
    private List<NoticeTodoData> list;

    public String getInviteTime() {
        return inviteTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public List<NoticeTodoData> getList() {
        return list;
    }
}
