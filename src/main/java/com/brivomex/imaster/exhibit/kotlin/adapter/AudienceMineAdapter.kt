/*
 * Binds each AudienceListData to a list_item_mine_audience row, loading headPortrait as a circular
 * avatar and filling the name, company and title text.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.AudienceListData
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

class AudienceMineAdapter(data: MutableList<AudienceListData>) : BaseQuickAdapter<AudienceListData, BaseViewHolder>(R.layout.list_item_mine_audience, data) {

    /**
     * A null item is not skipped: every field becomes null through the safe calls, so Glide shows
     * the error placeholder and the three texts are cleared.
     */
    override fun convert(helper: BaseViewHolder, item: AudienceListData?) {
        val logo = helper.getView<ImageView>(R.id.iv_friend_audience_item_logo)
        // A new GlideCircleTransform is built with the application context for each bound row.
        Glide.with(mContext)
                .load(item?.headPortrait)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .circleCrop()
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(GlideCircleTransform(
                        App.getInstance().applicationContext))
                .into(logo)

        // 姓名
        helper.setText(R.id.tv_friend_audience_item_name, item?.psjName)
                // 公司
                ?.setText(R.id.tv_friend_audience_item_corp, item?.psjComName)
                // 职称
                ?.setText(R.id.tv_friend_audience_item_title, item?.psjRank)
        helper.getView<View>(R.id.tv_session)
    }
}
