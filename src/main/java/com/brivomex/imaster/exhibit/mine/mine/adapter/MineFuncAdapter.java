/*
 * Binds each MineFunctionModel to a list row, showing its title and an icon that Glide loads from
 * the model's URL, with a default drawable as fallback.
 */
package com.brivomex.imaster.exhibit.mine.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.config.model.MineFunctionModel;

public class MineFuncAdapter extends BaseQuickAdapter<MineFunctionModel, BaseViewHolder> {

    /**
     * Being protected, it can be called only from this package or from subclasses.
     */
    protected MineFuncAdapter() {
        super(0);
    }

    @Override
    protected void convert( BaseViewHolder helper, MineFunctionModel item) {
        helper.setText(R.id.tv_item_name, item.getTitle());
        final ImageView imageView = helper.getView(R.id.iv_item_logo);
        // The same default drawable shows while loading and on failure; dontAnimate avoids a
        // transition when rows are rebound.
        Glide.with(mContext).load(item.getIconUrl())
                .placeholder(R.drawable.ic_fun_default).dontAnimate()
                .error(R.drawable.ic_fun_default).into(imageView);
    }

}
