/*
 * Binds each pending received invite to a row with company, labelled booth code, invite time,
 * receptionist and a Glide-loaded logo, along with advisory and confirm buttons reported through
 * the base adapter's child-click listener. Stroke width (0.5 dp in pixels) and theme color are
 * computed once in the constructor and reapplied to both buttons' backgrounds on every bind. The
 * enabled flag, true by default and changed through setEnabled, is read on each bind to show or
 * hide both buttons and to make the row clickable or not.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

/**
 * 收到的邀请 待确认 适配器.
 */

public class UnconfirmedReceiveAdapter extends BaseAutoQuickAdapter<InviteListData, BaseViewHolder> {

    private Context context;
    private int strokeWidth;
    /**
     * Fixed at construction; a theme color change afterwards is not picked up by this adapter.
     */
    private int strokeColor;
    private String positionLabel;
    /**
     * Defaults to true, so both buttons show and rows respond to clicks until setEnabled(false) is
     * called.
     */
    private boolean enabled = true;

    /**
     * Instantiates a new Unconfirmed receive adapter.
     *
     * @param context the context
     * @param data    the data
     */
    public UnconfirmedReceiveAdapter(Context context, @Nullable List<InviteListData> data) {
        super(R.layout.item_invite_unconfirmed, data);
        this.context = context;
        this.strokeWidth = ClickUtils.dp2px(this.context, 0.5f);
        this.strokeColor = ThemeUtils.getThemeColor();
        this.positionLabel = this.context.getResources().getString(R.string.exhibitor_item_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData item) {

        TextView tvAdvisory = helper.getView(R.id.tv_invite_advisory);
        TextView tvConfirmed = helper.getView(R.id.tv_invite_confirmed);

        //设置 按钮边框宽度 颜色
        Drawable background = tvAdvisory.getBackground();
        // A null or non-gradient background is skipped, so a layout with another kind of
        // background keeps its own look.
        if (background != null && background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke(strokeWidth, strokeColor);
        }

        Drawable tvConfirmedBackground = tvConfirmed.getBackground();
        if (tvConfirmedBackground != null && tvConfirmedBackground instanceof GradientDrawable) {
            ((GradientDrawable) tvConfirmedBackground).setStroke(strokeWidth, strokeColor);
        }

        // Every property touched in one branch is also set in the other, because a reused view
        // holder keeps whatever the previous row left on it.
        if (!enabled) {
            tvAdvisory.setVisibility(View.GONE);
            tvConfirmed.setVisibility(View.GONE);
            View itemView = helper.itemView;
            if (itemView != null) {
                itemView.setClickable(false);
            }
        } else {
            tvAdvisory.setVisibility(View.VISIBLE);
            tvConfirmed.setVisibility(View.VISIBLE);
            View itemView = helper.itemView;
            if (itemView != null) {
                itemView.setClickable(true);
            }
        }

        // Two child views are registered for clicks, so a listener must tell advisory and confirm
        // apart by view id; the receptionist text is also overwritten on every bind.
        helper.setText(R.id.tv_invite_company, item.getActor())
                .setText(R.id.tv_exh_no, positionLabel + ":" + item.getBthCode())
                .setText(R.id.tv_invite_time, DateUtils.formatDate(item.getInviteTime()))
                .setText(R.id.tv_invite_receiver, item.getReceptionist())
                .addOnClickListener(R.id.tv_invite_advisory)
                .addOnClickListener(R.id.tv_invite_confirmed);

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
        // Only rows bound after this call see the new value; nothing is redrawn here.
        this.enabled = enabled;
    }
}
