/*
 * Pairs one questionId with a list of answerIds. Both fields have package access, so classes in
 * this package can read or change them without the accessors.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class TagBean {
    String questionId;
    List<String> answerIds;

    public List<String> getAnswerIds() {
        return answerIds;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswerIds(List<String> answerIds) {
        this.answerIds = answerIds;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
