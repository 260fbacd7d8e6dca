package com.brivomex.imaster.exhibit.message.im.entity;

/**
 * Display text and avatar url for one row bound by IMListAdapter.convert.
 */
public class IMListBean {
    public String time;
    public String title;
    public String content;
    public String url;
    /** Easemob account of the other side: the conversation id. */
    public String easemobId;
}
