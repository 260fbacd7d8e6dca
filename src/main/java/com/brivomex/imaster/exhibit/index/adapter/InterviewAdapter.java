/*
 * Fills each interview card with its title and a cover loaded by Glide, showing a placeholder
 * while the image loads.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.BigCoffeeInterviewData;

import java.util.List;

/**
 * Interview cards of the home page (two per row): cover and title.
 */
public class InterviewAdapter extends BaseQuickAdapter<BigCoffeeInterviewData, BaseViewHolder> {

    public InterviewAdapter(List<BigCoffeeInterviewData> data) {
        super(R.layout.item_index_interview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigCoffeeInterviewData item) {
        // A null title is shown as empty text.
        helper.setText(R.id.tv_interview_title, item.getTitle() == null ? "" : item.getTitle());
        ImageView cover = helper.getView(R.id.iv_interview_cover);
        // Glide uses the base adapter's mContext, because this adapter takes no context of its
        // own.
        Glide.with(mContext).load(item.getCoverIcon()).placeholder(R.drawable.icon_placeholder_rectangle_bg).into(cover);
    }
}
