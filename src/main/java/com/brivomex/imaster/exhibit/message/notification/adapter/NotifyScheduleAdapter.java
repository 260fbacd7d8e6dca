/*
 * Binds schedule reminder notices into rows with a fixed title from the App resources, the notice
 * content and its creation time formatted as "yyyy-MM-dd HH:mm". The detail view is registered as
 * a child click, so its taps reach the adapter's item-child click listener.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class NotifyScheduleAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {

    public NotifyScheduleAdapter(@Nullable List<NoticeListData> data) {
        super(R.layout.list_item_notify_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {
        // The title does not come from the item, so every row shows the same heading.
        helper.setText(R.id.notice_title, App.getInstance().getString(R.string.notify_list_schedule_reminders))
                .setText(R.id.notice_content, item.getContent())
                .setText(R.id.notice_time, DateUtils.format(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"))
                .addOnClickListener(R.id.notice_to_detail);
    }
}
