package com.brivomex.imaster.exhibit.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.NewsData;

import java.util.List;

/**
 * Plain news rows (title only); a tap on the row is reported as a child click.
 */
public class IndexNewsAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {

    public IndexNewsAdapter(List<NewsData> data) {
        super(R.layout.item_index_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsData item) {
        helper.setText(R.id.tv_news_title, item.getTitle() == null ? "" : item.getTitle())
                .addOnClickListener(R.id.ll_index_news);
    }
}
