/*
 * Binds the list of invited people with a single state label per row. After PersonRowBinder's
 * reset, the label reads host for the host. For everyone else it shows their answer to the
 * invitation, and for those who accepted it adds the audit result. The mode is only stored and
 * returned.
 */
package com.brivomex.imaster.exhibit.online.adapater;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.PersonnelStateResponse;

import java.util.List;

/**
 * People invited to a meeting with their state: "host" for the host, else their answer to the
 * invitation and, once answered, the audit result.
 */
public class StatusAdapter extends BaseQuickAdapter<PersonnelStateResponse.ListBean, BaseViewHolder> {

    private final Context context;
    private final String mode;

    public StatusAdapter(Context context, @Nullable List<PersonnelStateResponse.ListBean> data, String mode) {
        super(R.layout.item_meeting_person, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelStateResponse.ListBean item) {
        PersonRowBinder.bind(context, helper, item.getUserHeadImage(), item.getUserName(), item.getUserCorporateName());
        String state;
        // The host check comes first, so a host row never shows an invitation answer.
        if (item.isHost()) {
            state = context.getString(R.string.online_status_host);
        } else {
            // Maps the answer: "1" is accepted, "2" is refused, and anything else is waiting.
            int accepted = PersonRowBinder.acceptedText(item.getAcceptedStatus());
            state = context.getString(accepted);
            // The audit result is added only after an acceptance that has an audit value. Example:
            // accepted "1" with audit "APPROVE" reads accepted · approved; "1" with audit "X"
            // reads accepted · pending; a null audit leaves just accepted.
            if (accepted == R.string.online_status_accepted && item.getAuditStatus() != null) {
                state = state + " · " + context.getString(PersonRowBinder.auditText(item.getAuditStatus()));
            }
        }
        helper.setVisible(R.id.tv_person_state, true).setText(R.id.tv_person_state, state);
    }

    public String getMode() {
        // Not used in convert; kept for the screen that owns the list.
        return mode;
    }
}
