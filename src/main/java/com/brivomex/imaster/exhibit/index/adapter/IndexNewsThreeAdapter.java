/*
 * Shows one news item per row: its title text and its cover image, loaded through Glide with a
 * placeholder until the image arrives.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.NewsData;

import java.util.List;

/**
 * News rows with the cover picture beside the title (home page, exhibition news list).
 */
public class IndexNewsThreeAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {

    public IndexNewsThreeAdapter(List<NewsData> data) {
        super(R.layout.item_index_news_three, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsData item) {
        // A null title becomes an empty string before it reaches setText.
        helper.setText(R.id.tv_news_title, item.getTitle() == null ? "" : item.getTitle());
        ImageView cover = helper.getView(R.id.iv_news_cover);
        // mContext comes from the base adapter; this adapter takes no context argument.
        Glide.with(mContext).load(item.getCoverIcon()).placeholder(R.drawable.icon_placeholder_rectangle_bg).into(cover);
    }
}
