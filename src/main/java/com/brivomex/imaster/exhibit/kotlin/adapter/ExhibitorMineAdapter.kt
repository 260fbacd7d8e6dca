/*
 * Binds the user's exhibitor list to list_item_mine_exhibitor rows: the name, a pavilion and booth
 * label, a circular logo, an optional VIP badge, and a live badge that opens the live detail
 * screen. setShowVip must be called before rows are bound for the VIP badge to load. One circle
 * transform is shared across all rows.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData
import com.brivomex.imaster.exhibit.utils.AppConfig
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

class ExhibitorMineAdapter(data: MutableList<ExhibitorListData>?) : BaseQuickAdapter<ExhibitorListData, BaseViewHolder>(R.layout.list_item_mine_exhibitor, data) {

    /**
     * Starts false and is read with !! in convert; setShowVip only assigns non-null values.
     */
    private var showVip: Boolean? = false

    init {
        val string = App.getInstance()?.resources?.getString(R.string.exhibitor_item_position)

        AppConfigHelper.isImEnabled()
        AppConfigHelper.isInvitationManage()
    }

    fun setShowVip(showVip: Boolean) {
        this.showVip = showVip
    }

    /**
     * 数据填充
     * @param holder
     * @param data
     */
    override fun convert(holder: BaseViewHolder, data: ExhibitorListData?) {
        var helper = holder
        val bottomSpace = helper.getView<View>(R.id.tv_item_bottom_space)
        // Only the last data row shows the bottom spacer, e.g. with five items, adapter position
        // 4.
        if (helper.adapterPosition == this.data.size - 1) {
            bottomSpace?.visibility = View.VISIBLE
        } else {
            bottomSpace?.visibility = View.GONE
        }

        val logo: String? = data?.atrLogo
        var exhibitorname: String? = data?.atrName

        var emberurl = data?.emberUrl

        /**
         * 展位号: 拼接
         */
        var sexhibitorcompanyposition = data?.bthCode

        helper.setText(R.id.tv_zsname_vip, exhibitorname)
                ?.setText(R.id.tv_zhanweihao_vip, joinPavilionAndBooth(data?.pavilionCode, sexhibitorcompanyposition))

        Glide.with(mContext).load(logo).placeholder(R.drawable.icon_user_circle_placeholder).circleCrop().error(R.drawable.icon_user_circle_placeholder).transform(avatarTransform).into(helper.getView<View>(R.id.img_logo_vip) as ImageView)

        // The VIP badge is loaded from emberUrl only while showVip is true.
        if (showVip!!) {
            Glide.with(mContext).load(emberurl).circleCrop().into(helper.getView<View>(R.id.iv_vip) as ImageView)
        }

        if (!AppConfig.hideLive) {
            if (data!!.isLiveState) {
                helper.setVisible(R.id.ll_live, true)
            } else {
                helper.setVisible(R.id.ll_live, false)
            }
        }else{
            helper.setVisible(R.id.ll_live, false)
        }

        // The tag carries liveId to the click listener. A non-String tag or a non-numeric id
        // throws and is caught, leaving only a printed stack trace.
        helper.getView<View>(R.id.ll_live).setTag(data!!.liveId)

        helper.getView<View>(R.id.ll_live).setOnClickListener { v ->
            try {
                val liveId = v.tag as String
                AppConfigHelper.openLiveDetail(mContext, Integer.valueOf(liveId), false)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Initialized during construction, after the init block, so it exists before any row is bound.
     */
    private val avatarTransform = GlideCircleTransform(App.getInstance().applicationContext)

    /**
     * Joins the two codes with a space and falls back to whichever one is non-empty: ("A1","B2")
     * gives "A1 B2", (null,"B2") gives "B2", ("A1",null) gives "A1", and two empty codes give "".
     */
    private fun joinPavilionAndBooth(pavilionCode:String?,bthCode:String?):String?{
        var result = pavilionCode
        if(!TextUtils.isEmpty(pavilionCode)&& !TextUtils.isEmpty(bthCode)){
            result +=  " $bthCode"
        } else if (TextUtils.isEmpty(pavilionCode)){
            result  =  if(TextUtils.isEmpty(bthCode)) "" else bthCode
        }
        return  result
    }
}
