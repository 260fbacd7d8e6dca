/*
 * Binds notices into rows with the creation time, the content and a read-dependent content color,
 * then shows a "more" layout only when the content wraps past four lines. The line count is
 * measured after layout by posting to the content view, and the detail view is registered as a
 * child click for the adapter's listener.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Date;
import java.util.List;

public class NotifySponsorAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {

    /**
     * Colors for unread and read content text, parsed once per adapter.
     */
    private int unreadColor = Color.parseColor("#424242");
    private int readColor = Color.parseColor("#c7c7c7");

    public NotifySponsorAdapter(@Nullable List<NoticeListData> data) {
        super(R.layout.list_item_notify_sponsor, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NoticeListData item) {
        helper.setText(R.id.tv_item_notify_time, DateUtils.format(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_item_notify_content, item.getContent())
                .addOnClickListener(R.id.tv_item_notify_invite_detail);
        final TextView contentView = (TextView) helper.getView(R.id.tv_item_notify_content);
        final AutoLinearLayout moreLayout = (AutoLinearLayout) helper.getView(R.id.ll_notify_todo_has_more_data);
        // Both branches set the color so a recycled row does not keep the previous notice's color.
        if (item.isRead()) {
            contentView.setTextColor(readColor);
        } else {
            contentView.setTextColor(unreadColor);
        }
        // getLineCount returns 0 until the TextView has been laid out, so the count is read in a
        // posted runnable, after the new text has been measured.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int count = contentView.getLineCount();
                // Five or more lines show the more layout, and exactly four hides it; both
                // branches run so that recycled rows reset.
                if (count > 4) {
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
