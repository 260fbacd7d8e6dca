/*
 * Binds each pending sent invite to a row with company, labelled booth code, invite time and a
 * Glide-loaded logo, plus advisory and cancel buttons whose clicks are reported through the base
 * adapter's child-click listener. The constructor computes a half-dp stroke width and the theme
 * color once, and every bind reapplies them as the border of both buttons. The enabled flag from
 * setEnabled decides on each bind whether the two buttons show and whether the row is clickable.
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
 * 待确认 适配器.
 */
public class UnconfirmedAdapter extends BaseAutoQuickAdapter<InviteListData, BaseViewHolder> {

    private Context context;
    /**
     * Button border width in pixels for 0.5 dp, converted once in the constructor with the given
     * context.
     */
    private int strokeWidth;
    /**
     * Theme color read once at construction, so a later theme change does not reach rows bound by
     * this adapter.
     */
    private int strokeColor;
    private String positionLabel;
    private boolean enabled = true;

    /**
     * Instantiates a new Unconfirmed adapter.
     *
     * @param context the context
     * @param data    the data
     */
    public UnconfirmedAdapter(Context context, @Nullable List<InviteListData> data) {
        super(R.layout.item_send_invite_unconfirmed, data);
        this.context = context;
        this.strokeWidth = ClickUtils.dp2px(this.context, 0.5f);
        this.strokeColor = ThemeUtils.getThemeColor();
        this.positionLabel = this.context.getResources().getString(R.string.exhibitor_item_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData item) {

        TextView tvAdvisory = helper.getView(R.id.tv_invite_advisory);
        TextView tvCancel = helper.getView(R.id.tv_invite_cancel);
        // The border is set only when the background is a GradientDrawable; a missing or other
        // kind of background is left as is. Setting it on every bind keeps reused rows consistent.
        Drawable background = tvAdvisory.getBackground();
        if (background != null && background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke(strokeWidth, strokeColor);
        }
        Drawable tvCancelbackground = tvCancel.getBackground();
        if (tvCancelbackground != null && tvCancelbackground instanceof GradientDrawable) {
            ((GradientDrawable) tvCancelbackground).setStroke(strokeWidth, strokeColor);
        }

        // Both buttons and the row's clickability are set in each branch, so a reused view holder
        // does not carry over the state of the row it showed before.
        if (enabled) {
            tvAdvisory.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            View itemView = helper.itemView;
            if (itemView != null) {
                itemView.setClickable(true);
            }
        } else {
            tvAdvisory.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            View itemView = helper.itemView;
            if (itemView != null) {
                itemView.setClickable(false);
            }
        }

        // Two child views are registered for clicks, so a child-click listener has to tell
        // advisory and cancel apart by view id.
        helper.setText(R.id.tv_invite_company, item.getActor())
                .setText(R.id.tv_exh_no, positionLabel + ":" + item.getBthCode())
                .setText(R.id.tv_invite_time, DateUtils.formatDate(item.getInviteTime()))
                .addOnClickListener(R.id.tv_invite_advisory)
                .addOnClickListener(R.id.tv_invite_cancel);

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
        // Takes effect on the next bind only; rows already shown keep their state until they are
        // rebound.
        this.enabled = enabled;
    }
}
