/*
 * Binds the people of a meeting in one of two layouts chosen by mode. The customer mode shows a
 * check box per person; every other mode, including null, shows a delete button, except on the
 * host's row. Each row starts from PersonRowBinder's reset, so only the controls turned on here
 * are visible. The whole row is also registered as a child click.
 */
package com.brivomex.imaster.exhibit.online.adapater;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.MeetingArrayListEntity;

import java.util.List;

/**
 * People of a meeting. Mode "customer": a check box per person (choose_ck, reflecting isSelected).
 * Modes "host" / "participants": a delete button (img_delete), hidden on the host's own row (hostId).
 * The row itself is child view item_click.
 */
public class ParticipantsAdapter extends BaseQuickAdapter<MeetingArrayListEntity, BaseViewHolder> {

    public static final String MODE_CUSTOMER = "customer";
    public static final String MODE_HOST = "host";
    public static final String MODE_PARTICIPANTS = "participants";

    private final Context context;
    private final String mode;
    /**
     * Id of the host's row, compared with each item's id. When it is empty, no row counts as the
     * host.
     */
    private final String hostId;

    public ParticipantsAdapter(Context context, @Nullable List<MeetingArrayListEntity> data, String mode, String hostId) {
        super(R.layout.item_meeting_person, data);
        this.context = context;
        this.mode = mode;
        this.hostId = hostId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingArrayListEntity item) {
        PersonRowBinder.bind(context, helper, item.getPhotoUrl(), item.getPeopleName(), item.getCompanyName());
        // Only MODE_CUSTOMER gets check boxes; any other value, known or not, falls into the
        // delete branch.
        if (TextUtils.equals(MODE_CUSTOMER, mode)) {
            // The check box shows the item's isSelected flag on every bind, so toggling must
            // update the item and rebind, or the box reverts when the row is recycled.
            helper.setVisible(R.id.choose_ck, true)
                    .setChecked(R.id.choose_ck, item.isSelected())
                    .addOnClickListener(R.id.choose_ck);
        } else {
            // The host row is matched by id only when hostId is set. Example: with hostId "7", the
            // item with id "7" hides its delete button and all the other rows show theirs.
            boolean isHostRow = !TextUtils.isEmpty(hostId) && TextUtils.equals(hostId, item.getId());
            helper.setVisible(R.id.img_delete, !isHostRow)
                    .addOnClickListener(R.id.img_delete);
        }
        helper.addOnClickListener(R.id.item_click);
    }
}
