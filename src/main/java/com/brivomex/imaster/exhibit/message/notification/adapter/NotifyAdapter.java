/*
 * Binds each NoticeListData into a notification row showing the formatted creation time, content,
 * title and an unread dot, and logs tracking events for the row each time it is bound. Row clicks
 * go to the single OnItemClickListener set through setOnItemClickListener, which receives the
 * clicked view and the row's current adapter position.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.applog.p.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.message.im.view.widget.SlidingButtonView;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;

import java.util.Date;
import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder>
        implements SlidingButtonView.SlidingButtonListener {

    /**
     * Null until setOnItemClickListener is called; while it is null, row clicks are ignored.
     */
    OnItemClickListener itemClickListener;

    public NotifyAdapter(@Nullable List<NoticeListData> data) {
        super(R.layout.message_list_item_notify_undel, data);
    }

    /**
     * Runs on every bind, including when a recycled row is reused, so the tracking calls fire once
     * per bind rather than once per notice, and the row's click listener is replaced each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {

        AppLogHelper.getInstance().trackEventWithParam("notice_type_state", "notice_id", item.getId());
        // The dot's visibility is set in both read states so a recycled row never keeps the
        // previous notice's dot.
        helper.setText(R.id.message_tv_item_notify_time, DateUtils.formatTime(new Date(item.getCreateTime())))
                .setText(R.id.message_tv_item_notify_content, item.getContent())
                .setText(R.id.message_tv_item_notify_title, item.getTitle())
                .setVisible(R.id.message_mv_item_notify_dot, !item.isRead());
        if (item.isRead()) {
            AppLogHelper.getInstance().trackEventWithParam("notice_type_state", "notice_state_read", "");
        } else {
            AppLogHelper.getInstance().trackEventWithParam("notice_type_state", "notice_state_unread", "");
        }
        helper.getView(R.id.rl_notify_item_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.onClick(v);
                if (itemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows later inserts or removals; it can be RecyclerView.NO_POSITION if the
                    // row has been detached.
                    itemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onMenuIsOpen(View view) {

    }

    @Override
    public void onMenuIsClosed(SlidingButtonView slidingButtonView) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
