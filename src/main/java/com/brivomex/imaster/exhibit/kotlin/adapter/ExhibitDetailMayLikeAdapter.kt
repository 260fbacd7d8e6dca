/*
 * Binds product recommendations to list_item_main_exhibit_grid rows: a live badge, name, page
 * views, exhibitor, hall and booth text, a cover marker, a collection icon and the product image.
 * The IM, collection, order and live views are registered as child-click views, so taps reach the
 * adapter's child-click listener rather than being handled here. The image source and placeholder
 * depend on the item's scope and inPool flags. The invite background and the collected icon color
 * follow the current theme.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse
import com.brivomex.imaster.exhibit.utils.AppConfig
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils

class ExhibitDetailMayLikeAdapter(data: MutableList<ProductDetailResponse>) : BaseQuickAdapter<ProductDetailResponse, BaseViewHolder>(R.layout.list_item_main_exhibit_grid, data) {

    override fun convert(helper: BaseViewHolder, item: ProductDetailResponse?) {
        // Requires a non-null item with a non-null liveState, and after this line item is
        // smart-cast to non-null; the badge shows only when the item is live and
        // AppConfig.hideLive is off.
        if (item?.liveState!! && !AppConfig.hideLive) {
            helper.setVisible(R.id.ll_live, true)
        } else {
            helper.setVisible(R.id.ll_live, false)
        }

        val logo = helper.getView<ImageView>(R.id.iv_main_exhibit_item_logo)

        // The invite view's text is always the do_order string, and pageView goes through
        // Utils.formatNumber before display.
        helper.setText(R.id.tv_main_exhibit_item_name, item.productName)?.setText(R.id.iv_item_invite,R.string.do_order)?.setText(R.id.tv_exhibit_item_pv, Utils.formatNumber(item.pageView))
                ?.setText(R.id.tv_main_exhibit_item_company, item.exhibitorName)
                ?.setText(R.id.tv_exhibition_hall, item.exhibitionFloor)
                ?.setText(R.id.tv_exhibitor_bth, item.exhibitionBoothNumber)
                ?.addOnClickListener(R.id.tv_item_im)
                ?.addOnClickListener(R.id.ll_collection)
                ?.addOnClickListener(R.id.iv_item_invite)
                ?.addOnClickListener(R.id.ll_live)

        // The cover view is shown only when previewImageUrl is non-empty; its image is not set
        // here.
        if (TextUtils.isEmpty(item.previewImageUrl)) {
            helper.getView<ImageView>(R.id.iv_cover).visibility = View.GONE
        } else {
            helper.getView<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
        }


        var url = ""
        // iconUrl may be a comma-separated list, and only its first entry is loaded, e.g.
        // "a.png,b.png" gives "a.png".
        if (item.iconUrl?.contains(",")!!) {
            url = item.iconUrl.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            url = item.iconUrl
        }
        helper.getView<TextView>(R.id.iftv_collection).apply {
            // Collected items get the filled icon in the theme color; the others get the outline
            // icon in color6E7580.
            if (item.isCollect) {
                text = helper.itemView.context.getString(R.string.icon_mine_collection)
                setTextColor(ThemeUtils.getThemeColor())
            } else {
                text = helper.itemView.context.getString(R.string.icon_mine_collection_normal)
                setTextColor((ContextCompat.getColor(helper.itemView.context, R.color.color6E7580)))
            }
        }
        //邀请按钮背景色替换
        helper.getView<View>(R.id.iv_item_invite).setBackground(ThemeUtils.getThemeDrawable(App.getInstance()))

        var scope = item.scope
        if (scope == null){
            Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.zsxq_mrzp_img)
                .error(R.drawable.zsxq_mrzp_img)
                .into(logo)
        }
        else {
            // Scope 1 applies exhibitor permissions. Items outside the pool always show the
            // can-not-see icon, and the URL is never requested. Items inside the pool load the URL
            // with that icon as fallback. Any other scope, like null, loads the URL with the
            // default product image.
            when (scope) {
                1 -> {
                    //设置展商权限(控制所有)
                    if (!item.inPool) {
                        Glide.with(mContext)
                            .load(R.drawable.exhibit_can_not_see_default_icon)
                            .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                            .error(R.drawable.exhibit_can_not_see_default_icon)
                            .into(logo)
                    } else {
                        Glide.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                            .error(R.drawable.exhibit_can_not_see_default_icon)
                            .into(logo)
                    }
                }
                else -> {
                    Glide.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.zsxq_mrzp_img)
                        .error(R.drawable.zsxq_mrzp_img)
                        .into(logo)
                }
            }
        }

    }
}
