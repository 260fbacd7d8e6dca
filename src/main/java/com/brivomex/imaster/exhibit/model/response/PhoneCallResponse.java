package com.brivomex.imaster.exhibit.model.response;

/**
 * 虚拟电话权益. type 0 = may call (lastNumber calls left), 1 = the visitor's daily limit
 * (answerNumber) is reached, 2 = the account (accountName) is used up, 3 = not a member (message).
 */
public class PhoneCallResponse {

    private int type;
    private String lastNumber;
    private String discourse;
    private String successRate;
    private String accountName;
    private String message;
    private String answerNumber;

    public int getType() {
        return type;
    }

    public String getLastNumber() {
        return lastNumber;
    }

    public String getDiscourse() {
        return discourse;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getMessage() {
        return message;
    }

    public String getAnswerNumber() {
        return answerNumber;
    }
}
