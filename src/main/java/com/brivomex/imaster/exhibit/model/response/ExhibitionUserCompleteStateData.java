package com.brivomex.imaster.exhibit.model.response;

/**
 * What the user has completed in this exhibition.
 */
public class ExhibitionUserCompleteStateData {

    private boolean completeQuestionnaire;
    private boolean completeVisitor;

    public boolean isCompleteQuestionnaire() {
        return completeQuestionnaire;
    }

    public boolean isCompleteVisitor() {
        return completeVisitor;
    }
}
