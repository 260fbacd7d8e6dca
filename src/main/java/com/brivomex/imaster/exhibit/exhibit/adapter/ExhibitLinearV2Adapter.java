package com.brivomex.imaster.exhibit.exhibit.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;

import java.util.List;

/**
 * Exhibit list in rows. Child clicks: rl_collection (favourite), tv_item_im (chat),
 * iv_item_invite (order / invite). Subclasses may give their own row layout with the same ids.
 */
public class ExhibitLinearV2Adapter extends BaseQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {

    public ExhibitLinearV2Adapter(@Nullable List<HomeRecommendExhibit> data) {
        this(R.layout.list_item_main_exhibit_collection, data);
    }

    public ExhibitLinearV2Adapter(int layoutResId, @Nullable List<HomeRecommendExhibit> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        ExhibitItemBinder.bind(mContext, helper, item, R.id.rl_collection);
    }
}
