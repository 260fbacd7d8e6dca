/*
 * Binds each activity card's title and picture, loading the icon into the cover with Glide and
 * showing a placeholder while it loads.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;

import java.util.List;

/**
 * The home page's activity cards (up to four, two per row): picture and title.
 */
public class ActivityAdapter extends BaseQuickAdapter<HomeBannerModel, BaseViewHolder> {

    public ActivityAdapter(Context context, List<HomeBannerModel> data) {
        super(R.layout.item_index_activity, data);
        // mContext is the base adapter's field; setting it here lets convert pass it to Glide.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBannerModel item) {
        // A null title is shown as empty text.
        helper.setText(R.id.tv_activity_title, item.getTitle() == null ? "" : item.getTitle());
        ImageView cover = helper.getView(R.id.iv_activity_cover);
        Glide.with(mContext).load(item.getIcon()).placeholder(R.drawable.icon_placeholder_rectangle_bg).into(cover);
    }
}
