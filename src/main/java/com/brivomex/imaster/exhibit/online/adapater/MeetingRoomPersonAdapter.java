/*
 * Binds the rows of the meeting room's people list. Each row first goes through PersonRowBinder,
 * which fills the head, name and company and hides every optional control. This adapter then turns
 * on only the state label and the remove button as needed. The user's id and the remove permission
 * are fixed at construction, so a change to either needs a new adapter.
 */
package com.brivomex.imaster.exhibit.online.adapater;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.MeetingMainPersonnelResponse;

import java.util.List;

/**
 * The people in the meeting room. The host and the user's own row carry a label; when the user
 * hosts the room, every other row shows the remove button (img_delete, a child click).
 */
public class MeetingRoomPersonAdapter extends BaseQuickAdapter<MeetingMainPersonnelResponse, BaseViewHolder> {

    private final Context context;
    private final String myUserId;
    /**
     * When true, every row except the user's own shows the remove button.
     */
    private final boolean canRemove;

    public MeetingRoomPersonAdapter(Context context, @Nullable List<MeetingMainPersonnelResponse> data, String myUserId, boolean canRemove) {
        super(R.layout.item_meeting_person, data);
        this.context = context;
        this.myUserId = myUserId;
        this.canRemove = canRemove;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingMainPersonnelResponse item) {
        PersonRowBinder.bind(context, helper, item.getUserHeadImage(), item.getUserName(), item.getUserCorporateName());
        // Compares the user's id with the row's user id. TextUtils.equals counts two nulls as
        // equal, so a null own id matches a row with a null id.
        boolean isMe = TextUtils.equals(myUserId, item.getPersonExhibitionUserId());
        if (item.isHost() || isMe) {
            // Builds the label from the two roles. Example: a host who is also the user reads host
            // · me; the host alone reads host; the user alone reads me.
            String label = item.isHost() ? context.getString(R.string.meeting_host) : "";
            if (isMe) {
                label = TextUtils.isEmpty(label) ? context.getString(R.string.meeting_room_me)
                        : label + " · " + context.getString(R.string.meeting_room_me);
            }
            // Rows that are neither host nor the user keep the label hidden by PersonRowBinder.
            helper.setVisible(R.id.tv_person_state, true).setText(R.id.tv_person_state, label);
        }
        // The click listener is added on every row. A hidden button cannot be tapped, so only
        // visible remove buttons report clicks.
        helper.setVisible(R.id.img_delete, canRemove && !isMe)
                .addOnClickListener(R.id.img_delete);
    }
}
