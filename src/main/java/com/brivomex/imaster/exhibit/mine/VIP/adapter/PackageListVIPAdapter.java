/*
 * Binds each value-added package to a card showing its name, description, formatted price and
 * image. It also registers the buy button for the quick adapter's child-click events.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.PackageListVipResponse;
import com.brivomex.imaster.exhibit.utils.PriceUtils;

import java.util.List;

/**
 * Value-added packages for sale; the "buy" button is child view tv_buy_vip.
 */
public class PackageListVIPAdapter extends BaseQuickAdapter<PackageListVipResponse, BaseViewHolder> {

    private final Context context;

    public PackageListVIPAdapter(Context context, @Nullable List<PackageListVipResponse> data) {
        super(R.layout.item_package_list_vip, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageListVipResponse item) {
        // The price is turned into a String before PriceUtils formats it; addOnClickListener sends
        // taps on tv_buy_vip to the adapter's item-child click listener rather than to the item
        // click.
        helper.setText(R.id.tv_package_vip_name, item.getPackageName())
                .setText(R.id.tv_package_vip_desc, item.getPackageDescribe())
                .setText(R.id.tv_package_vip_price, PriceUtils.formatAmount(String.valueOf(item.getPackagePrice())))
                .addOnClickListener(R.id.tv_buy_vip);
        ImageView imageView = helper.getView(R.id.iv_package_vip_image);
        // The application context keeps the load independent of the screen's lifecycle; the banner
        // placeholder shows until the image loads.
        Glide.with(context.getApplicationContext())
                .load(item.getPackageImage())
                .placeholder(R.drawable.sy_zhttbanner_img)
                .into(imageView);
    }
}
