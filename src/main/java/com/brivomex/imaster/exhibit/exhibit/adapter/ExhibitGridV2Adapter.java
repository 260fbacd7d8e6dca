package com.brivomex.imaster.exhibit.exhibit.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;

import java.util.List;

/**
 * Exhibit list as two-column cards (exhibit list grid mode, home recommendations). Child clicks as
 * in ExhibitLinearV2Adapter: rl_collection, tv_item_im, iv_item_invite.
 */
public class ExhibitGridV2Adapter extends BaseQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {

    public ExhibitGridV2Adapter(@Nullable List<HomeRecommendExhibit> data) {
        super(R.layout.list_item_exhibit_grid_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        ExhibitItemBinder.bind(mContext, helper, item, R.id.rl_collection);
    }
}
