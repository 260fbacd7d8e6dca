/*
 * Submits the user's feedback text in content, marked for Gson serialisation, to the feedback
 * endpoint named by getCmd.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * 意见反馈
 */
public class FeedBackRequest extends ExhIdRequest {

    @Expose
    public String content;

    @Override
    public String getCmd() {
        return API.MINE_SETTING_FEED_BACK;
    }
}
