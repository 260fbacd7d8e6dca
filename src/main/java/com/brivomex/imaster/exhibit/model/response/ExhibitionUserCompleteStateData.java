/*
 * Four read-only flags telling which steps the user has finished in this exhibition:
 * questionnaire, visitor info, exhibition registration and payment. Each is a primitive boolean,
 * so any flag missing from the reply reads as false, meaning not completed.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * What the user has completed in this exhibition.
 */
public class ExhibitionUserCompleteStateData {

    private boolean completeQuestionnaire;
    private boolean completeVisitor;
    private boolean completeExhibitionRegistration;
    private boolean completePaid;

    public boolean isCompleteQuestionnaire() {
        return completeQuestionnaire;
    }

    public boolean isCompleteVisitor() {
        return completeVisitor;
    }

    public boolean isCompleteExhibitionRegistration() {
        return completeExhibitionRegistration;
    }

    public boolean isCompletePaid() {
        return completePaid;
    }
}
