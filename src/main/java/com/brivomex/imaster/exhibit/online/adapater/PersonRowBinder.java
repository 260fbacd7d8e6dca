package com.brivomex.imaster.exhibit.online.adapater;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;

/**
 * The person row (item_meeting_person) shared by the meeting adapters: head, name and company, with
 * every optional control hidden; each adapter shows the ones its mode uses.
 */
final class PersonRowBinder {

    static final String AUDIT_APPROVE = "APPROVE";
    static final String AUDIT_DISAPPROVE = "DISAPPROVE";

    private PersonRowBinder() {
    }

    static void bind(Context context, BaseViewHolder helper, String headUrl, String name, String company) {
        helper.setText(R.id.tv_person_name, name == null ? "" : name)
                .setText(R.id.tv_person_company, company == null ? "" : company)
                .setVisible(R.id.choose_ck, false)
                .setVisible(R.id.img_delete, false)
                .setVisible(R.id.btn_ok, false)
                .setVisible(R.id.btn_refused, false)
                .setVisible(R.id.tv_person_state, false);
        ImageView head = helper.getView(R.id.iv_person_head);
        Glide.with(context.getApplicationContext())
                .load(headUrl)
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .into(head);
    }

    /** Text of an audit state: approved, rejected, else pending. */
    static int auditText(String auditStatus) {
        if (TextUtils.equals(AUDIT_APPROVE, auditStatus)) {
            return R.string.online_status_approved;
        }
        if (TextUtils.equals(AUDIT_DISAPPROVE, auditStatus)) {
            return R.string.online_status_rejected;
        }
        return R.string.online_status_pending;
    }

    /** Text of an invitation answer ("1" accepted, "2" declined, as the meeting detail reads it), else not answered. */
    static int acceptedText(String acceptedStatus) {
        if (TextUtils.equals("1", acceptedStatus)) {
            return R.string.online_status_accepted;
        }
        if (TextUtils.equals("2", acceptedStatus)) {
            return R.string.online_status_refused;
        }
        return R.string.online_status_waiting;
    }
}
