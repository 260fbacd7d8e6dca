/*
 * Binds each confirmed invite record to one row: company name, booth code after a position label,
 * formatted invite time, receptionist, and a logo loaded by Glide with a fallback icon. One
 * enabled flag, set from outside through setEnabled and read on every bind, decides whether the
 * row is clickable and whether its advisory button shows. Clicks on that button are reported
 * through the base adapter's child-click listener.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

/**
 * 已确认 适配器.
 */
public class ConfirmedAdapter extends BaseAutoQuickAdapter<InviteListData, BaseViewHolder> {

    /**
     * Kept only for the Glide request in convert; the label string is resolved from it once in the
     * constructor.
     */
    private Context context;
    /**
     * Starts true, so rows are interactive until setEnabled(false) is called; the value is read
     * only when a row is bound.
     */
    private boolean enabled = true;
    private String positionLabel;

    /**
     * Instantiates a new Confirmed adapter.
     *
     * @param context the context
     * @param data    the data
     */
    public ConfirmedAdapter(Context context, @Nullable List<InviteListData> data) {
        super(R.layout.item_invite_confirmed, data);
        this.context = context;
        this.positionLabel = this.context.getResources().getString(R.string.exhibitor_item_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData item) {

        TextView tvAdvisory = helper.getView(R.id.tv_invite_advisory);

        // Both branches set visibility and clickability because view holders are reused: a row
        // last bound while disabled would otherwise stay hidden and unclickable after being
        // rebound for an enabled list.
        if (!enabled) {
            tvAdvisory.setVisibility(View.GONE);
            View itemView = helper.itemView;
            if (itemView != null) {
                itemView.setClickable(false);
            }
        } else {
            View itemView = helper.itemView;
            if (itemView != null) {
                itemView.setClickable(true);
            }
            tvAdvisory.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_invite_company, item.getActor())
                .setText(R.id.tv_exh_no, positionLabel + ":" + item.getBthCode())
                .setText(R.id.tv_invite_time, DateUtils.formatDate(item.getInviteTime()))
                .setText(R.id.tv_invite_receiver, item.getReceptionist())
                .addOnClickListener(R.id.tv_invite_advisory);

        Glide.with(context).load(item.getLogo())
                .placeholder(R.drawable.mrtx_icon)
                .error(R.drawable.mrtx_icon)
                .into((ImageView) helper.getView(R.id.iv_company_logo));
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(boolean enabled) {
        // Does not refresh rows already on screen; the new value takes effect on the next bind, so
        // callers set it before handing new data to the adapter.
        this.enabled = enabled;
    }
}
