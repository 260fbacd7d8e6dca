/*
 * Binds each FeedbackResponse to a feedback row, showing the content and the reply with their two
 * timestamps as yyyy-MM-dd dates, and tints the reply text in the theme color.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

/**
 * 反馈列表
 */
public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackResponse, BaseViewHolder> {

    /**
     * Read once in the constructor, so every row uses the theme color in effect when the adapter
     * was created.
     */
    private int themeColor;

    public FeedbackListAdapter(@Nullable List<FeedbackResponse> data) {
        super(R.layout.list_item_feedback_data, data);
        themeColor = ThemeUtils.getThemeColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackResponse item) {
        helper.setText(R.id.tv_item_feedback_content, item.getContent())
            .setText(R.id.tv_item_feedback_time, formatTimestamp(item.getCreateTime()))
            .setText(R.id.tv_item_feedback_reply_content, item.getReplyContent())
            .setText(R.id.tv_item_feedback_reply_time, formatTimestamp(item.getReplyTime()))
            .setTextColor(R.id.tv_item_feedback_reply_content, themeColor);
    }

    /**
     * Null or empty input gives an empty string, and so does any exception, such as the
     * NumberFormatException from "abc", so a bad value blanks the date instead of failing the row.
     */
    private String formatTimestamp(String timestammp) {
        if (TextUtils.isEmpty(timestammp)) {
            return "";
        }

        try {
            return DateUtils.formatDate(Long.parseLong(timestammp), "yyyy-MM-dd");
        } catch (Exception e) {
            return "";
        }
    }
}
