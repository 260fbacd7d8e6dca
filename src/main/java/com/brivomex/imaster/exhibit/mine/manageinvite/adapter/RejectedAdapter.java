/*
 * Binds each rejected invite record to a row showing the company, labelled booth code, invite
 * time, a filled-in refusal reason and a logo loaded by Glide. The advisory button's clicks go to
 * the base adapter's child-click listener. Both label strings are read from resources once in the
 * constructor. The enabled flag set through setEnabled controls the advisory button and row
 * clickability on each bind.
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
 * 已拒绝 适配器.
 */
public class RejectedAdapter extends BaseAutoQuickAdapter<InviteListData, BaseViewHolder> {

    private String positionLabel;
    private String reasonFormat;
    /**
     * Has no initializer, unlike the flag in the sibling adapters, so it starts false: rows bind
     * with the advisory button hidden and the row unclickable until setEnabled(true) is called.
     */
    private boolean enabled;

    /**
     * Instantiates a new Rejected adapter.
     *
     * @param context the context
     * @param data    the data
     */
    public RejectedAdapter(Context context, @Nullable List<InviteListData> data) {
        super(R.layout.item_invite_rejected, data);

        this.positionLabel = context.getResources().getString(R.string.exhibitor_item_position);
        // Filled in convert with three arguments in this order: actor, receptionist, verify
        // content. With actor A, receptionist B and content C, the format's placeholders receive
        // A, B and C in that order.
        this.reasonFormat = context.getResources().getString(R.string.mine_invite_manage_refuse_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData item) {

        TextView tvAdvisory = helper.getView(R.id.tv_invite_advisory);
        // Each branch sets both the button visibility and the row clickability, so a reused view
        // holder never keeps the previous row's state.
        if (enabled) {
            tvAdvisory.setVisibility(View.VISIBLE);
            View itemView = helper.itemView;
            if (itemView != null) {
                itemView.setClickable(true);
            }
        } else {
            tvAdvisory.setVisibility(View.GONE);
            View itemView = helper.itemView;
            if (itemView != null) {
                itemView.setClickable(false);
            }
        }

        helper.setText(R.id.tv_invite_company, item.getActor())
                .setText(R.id.tv_exh_no, positionLabel + ":" + item.getBthCode())
                .setText(R.id.tv_invite_time, DateUtils.formatDate(item.getInviteTime()))
                .setText(R.id.tv_invite_reason, String.format(reasonFormat, item.getActor(), item.getReceptionist(), item.getVerifyContent()))
                .addOnClickListener(R.id.tv_invite_advisory);

        // Uses the base adapter's inherited mContext, because this class keeps no Context field of
        // its own.
        Glide.with(mContext).load(item.getLogo())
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
        this.enabled = enabled;
    }
}
