/*
 * Binds invitation notices into rows: the creation time as "yyyy-MM-dd HH:mm", the message text, a
 * status label with an icon chosen from the verify state, and an invite-time line. Read notices
 * tint the message and invite-time text with readColor, and unread ones with unreadColor. The
 * detail view is registered as a child click, so its taps go to the item-child listener attached
 * through BaseQuickAdapter rather than to this class.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class NotifyInviteAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {

    /**
     * Text colors for unread and read rows, parsed once per adapter instead of on every bind.
     */
    private int unreadColor = Color.parseColor("#424242");
    private int readColor = Color.parseColor("#c7c7c7");

    public NotifyInviteAdapter(@Nullable List<NoticeListData> data) {
        super(R.layout.list_item_notify_invite_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {
        // getCreateTime is taken as epoch milliseconds.
        Date date = new Date();
        date.setTime(item.getCreateTime());
        helper.setText(R.id.tv_item_notify_time, DateUtils.format(date, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_item_notify_invite_message, item.getContent());
        helper.addOnClickListener(R.id.tv_item_notify_invite_detail);
        TextView inviteContentTextView = helper.getView(R.id.tv_item_notify_invite_message);
        TextView inviteStatusTextView = helper.getView(R.id.tv_item_notify_invite_status);
        TextView inviteDetailTextView = helper.getView(R.id.tv_item_notify_invite_time);
        // Only "APPROVE" and "PENDING" get their own label. Any other state, including null or a
        // value such as "DISAPPROVE", falls to the declined label and icon.
        if (TextUtils.equals(item.getVerifyState(), "APPROVE")) {
            inviteStatusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fq_yqr_icon, 0, 0, 0);
            inviteStatusTextView.setText(mContext.getResources().getString(R.string.notify_todo_detail_had_confirmed));
        } else if (TextUtils.equals(item.getVerifyState(), "PENDING")) {
            inviteStatusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fq_dqr_icon, 0, 0, 0);
            inviteStatusTextView.setText(mContext.getResources().getString(R.string.word_to_be_confirm));
        } else {
            inviteStatusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fq_bjj_icon, 0, 0, 0);
            inviteStatusTextView.setText(mContext.getResources().getString(R.string.notify_todo_detail_had_declined));
        }
        // Both branches set both colors so a recycled row does not keep the previous item's tint.
        if (item.isRead()) {
            inviteDetailTextView.setTextColor(readColor);
            inviteContentTextView.setTextColor(readColor);
        } else {
            inviteDetailTextView.setTextColor(unreadColor);
            inviteContentTextView.setTextColor(unreadColor);
        }
        // With an invite time of "10:00", the line reads the label, a full-width colon and
        // "10:00". When the time is empty, only the label and colon are shown, which also replaces
        // any text left on a recycled row.
        if (!TextUtils.isEmpty(item.getInviteTime())) {
            inviteDetailTextView.setText(TextUtils.concat(mContext.getResources().getString(R.string.notify_invite_time),
                    "：", item.getInviteTime()));
        } else {
            inviteDetailTextView.setText(mContext.getResources().getString(R.string.notify_invite_time) + "：");
        }
    }

}
