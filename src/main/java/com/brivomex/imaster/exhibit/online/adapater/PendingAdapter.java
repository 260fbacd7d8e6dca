/*
 * Binds requests to join a meeting. After PersonRowBinder resets the row, a request that is
 * already decided shows its audit text, and every other request shows the approve and refuse
 * buttons as child clicks. The mode is only stored for the screen to read back.
 */
package com.brivomex.imaster.exhibit.online.adapater;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.PendingResponse;

import java.util.List;

/**
 * Requests to join a meeting: a pending request offers approve (btn_ok) and refuse (btn_refused);
 * a decided one shows its state.
 */
public class PendingAdapter extends BaseQuickAdapter<PendingResponse.ListBean, BaseViewHolder> {

    private final Context context;
    private final String mode;

    public PendingAdapter(Context context, @Nullable List<PendingResponse.ListBean> data, String mode) {
        super(R.layout.item_meeting_person, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingResponse.ListBean item) {
        PersonRowBinder.bind(context, helper, item.getUserHeadImage(), item.getUserName(), item.getUserCorporateName());
        String audit = item.getAuditStatus();
        // Only the two exact states count as decided. Null or any other value, for example
        // "PENDING", leaves the request open and shows the buttons.
        boolean decided = TextUtils.equals(PersonRowBinder.AUDIT_APPROVE, audit)
                || TextUtils.equals(PersonRowBinder.AUDIT_DISAPPROVE, audit);
        if (decided) {
            helper.setVisible(R.id.tv_person_state, true)
                    .setText(R.id.tv_person_state, PersonRowBinder.auditText(audit));
        } else {
            helper.setVisible(R.id.btn_ok, true)
                    .setVisible(R.id.btn_refused, true)
                    .addOnClickListener(R.id.btn_ok, R.id.btn_refused);
        }
    }

    public String getMode() {
        // Not used for binding; the screen reads it to know which list it is handling.
        return mode;
    }
}
