/*
 * Binds a VIP header item to its views: membership and exhibitor names, an avatar and grade badge
 * loaded through Glide, an optional expiry date, and upgrade and renewal buttons. Nothing is bound
 * unless the item is a VipHeadBean, and each button click passes a fixed string to the caller's
 * listener.
 */
package com.brivomex.imaster.exhibit.vip.bottom

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean
import com.brivomex.imaster.exhibit.vip.bottom.listener.VipBottomListener
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform
import com.brivomex.imaster.exhibit.utils.DateUtils

class VipHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val membershipNameView: TextView = itemView.findViewById<TextView>(R.id.tv_mine_vip_membershipname)
    val gradeView: ImageView = itemView.findViewById<ImageView>(R.id.tv_mine_vip_grade)
    val exhibitorNameView: TextView = itemView.findViewById<TextView>(R.id.tv_mine_vip_exhibitorname)
    val timeView: TextView = itemView.findViewById<TextView>(R.id.tv_mine_vip_time)
    val avatarView: ImageView = itemView.findViewById<ImageView>(R.id.iv_mine_vip_avatar)
    val upgradeView: TextView = itemView.findViewById<TextView>(R.id.tv_mine_vip_upgrade)
    val renewalView: TextView = itemView.findViewById<TextView>(R.id.tv_mine_vip_renewal)


    fun bind(obj: Any, mListener: VipBottomListener) {
        if (obj is VipHeadBean) {
            membershipNameView.text = obj.membershipName
            exhibitorNameView.text = obj.exhibitorName;
            // The avatar is cropped by GlideCircleTransform, and the circle placeholder shows both
            // while loading and on failure.
            Glide.with(itemView.context).load(obj.logoImage).transform(GlideCircleTransform(itemView.context)).placeholder(R.drawable.icon_user_circle_placeholder).error(R.drawable.icon_user_circle_placeholder).dontAnimate().into(avatarView)
            Glide.with(itemView.context).load(obj.membershipMarkImage).dontAnimate().into(gradeView)

            // This block only ever makes the date and renewal views visible; with a null or empty
            // end time it does not touch them.
            if (obj.packageEndTime != null && !TextUtils.isEmpty(obj.packageEndTime)) {
                timeView.visibility = View.VISIBLE
                renewalView.visibility = View.VISIBLE
                // packageEndTime must hold a whole number, because toLong throws
                // NumberFormatException on any other text.
                timeView.text = App.getInstance().getString(R.string.mine_vip_text_date_of_expiry) + DateUtils.formatDate(obj.packageEndTime!!.toLong())
            }
            upgradeView.setOnClickListener {
                mListener.onItemClick("我的VIP页面升级权益按钮")
            }
            renewalView.setOnClickListener {
                mListener.onItemClick("我的VIP页面我要续费按钮")
            }
        }
    }
}
