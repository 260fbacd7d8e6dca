package com.brivomex.imaster.exhibit.model.response;

/**
 * One to-do line of a notice.
 */
public class NoticeTodoData {

    private String content;

    public String getContent() {
        return content;
    }
}
