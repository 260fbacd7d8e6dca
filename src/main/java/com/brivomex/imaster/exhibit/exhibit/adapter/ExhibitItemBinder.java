/*
 * Fills one exhibit card from a HomeRecommendExhibit through a BaseViewHolder and registers its
 * three child clicks, so both exhibit list adapters render and react the same way. bind shows null
 * texts as empty and skips views a layout lacks (favourite icon, invite button, logo). It chooses
 * the logo's image and placeholder from the item's scope and pool flag. firstUrl picks the first
 * non-blank entry of a comma-separated picture list.
 */
package com.brivomex.imaster.exhibit.exhibit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.utils.AppConfig;

/**
 * Binds one exhibit card (name, company, picture, favourite state, live badge) for the linear and
 * the grid exhibit lists, which share these view ids.
 */
final class ExhibitItemBinder {

    private ExhibitItemBinder() {
    }

    /**
     * collectionId is the favourite view that receives a click listener. A null item returns
     * before any view is touched.
     */
    static void bind(Context context, BaseViewHolder helper, HomeRecommendExhibit item, int collectionId) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_main_exhibit_item_name, nullToEmpty(item.getProductName()))
                .setText(R.id.tv_main_exhibit_item_company, nullToEmpty(item.getExhibitorName()))
                .setText(R.id.iv_item_invite, R.string.do_order)
                .addOnClickListener(collectionId)
                .addOnClickListener(R.id.tv_item_im)
                .addOnClickListener(R.id.iv_item_invite);

        // The live badge appears only when the item is live and the app-wide hideLive switch is
        // off.
        helper.setVisible(R.id.ll_live, item.isLiveState() && !AppConfig.hideLive);

        TextView collect = helper.getView(R.id.iftv_collection);
        // A layout without this view skips the favourite styling instead of failing.
        if (collect != null) {
            if (item.getCollected()) {
                collect.setText(R.string.icon_mine_collection);
                collect.setTextColor(ThemeUtils.getThemeColor());
            } else {
                collect.setText(R.string.icon_mine_collection_normal);
                collect.setTextColor(ContextCompat.getColor(context, R.color.color6E7580));
            }
        }
        View invite = helper.getView(R.id.iv_item_invite);
        if (invite != null) {
            invite.setBackground(ThemeUtils.getThemeDrawable(context));
        }

        ImageView logo = helper.getView(R.id.iv_main_exhibit_item_logo);
        if (logo == null) {
            return;
        }
        String url = firstUrl(item.getAtrLogo());
        Integer scope = item.getScope();
        // scope is a boxed Integer. The null check must come first, because comparing a null
        // Integer with 1 unboxes it and throws NullPointerException.
        if (scope != null && scope == 1) {
            // Exhibitor-controlled visibility: outside the pool the picture is not shown at all.
            if (!item.getInPool()) {
                Glide.with(context).load(R.drawable.exhibit_can_not_see_default_icon).into(logo);
            } else {
                Glide.with(context).load(url)
                        .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                        .error(R.drawable.exhibit_can_not_see_default_icon)
                        .into(logo);
            }
        } else {
            Glide.with(context).load(url)
                    .placeholder(R.drawable.zsxq_mrzp_img)
                    .error(R.drawable.zsxq_mrzp_img)
                    .into(logo);
        }
    }

    /**
     * The first of comma-separated picture urls ("a.jpg,b.jpg" gives "a.jpg").
     */
    static String firstUrl(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return "";
        }
        // Each part is trimmed and blank parts are skipped, so " , b.jpg" gives "b.jpg", and a
        // string of only commas and spaces falls through to "".
        for (String part : urls.split(",")) {
            if (!TextUtils.isEmpty(part.trim())) {
                return part.trim();
            }
        }
        return "";
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
