/*
 * Binds each avatar URL into the item's image view through Glide and crops it round. A missing or
 * failing image shows the round user placeholder instead.
 */
package com.brivomex.imaster.exhibit.meeting.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;

import java.util.List;

/**
 * A row of round participant avatars (image URLs) of an activity.
 */
public class IconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IconAdapter(List<String> avatars) {
        super(R.layout.item_meeting_icon, avatars);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView icon = helper.getView(R.id.iv_meeting_icon);
        // Holders are reused, so Glide's into() on the same view replaces any earlier request for
        // it. This keeps a recycled row from showing a stale avatar.
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(new GlideCircleTransform(mContext))
                .into(icon);
    }
}
