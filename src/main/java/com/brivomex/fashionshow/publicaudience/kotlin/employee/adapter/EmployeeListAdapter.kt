/*
 * Binds each reception staff entry to a list_item_employee row, showing the name and post text, an
 * indicator tinted with the theme color, and a circular avatar loaded through Glide. The theme
 * color and the circle transform are created once per adapter and reused for every row. The caller
 * sets hideIndicator before rows are bound.
 */
package com.brivomex.fashionshow.publicaudience.kotlin.employee.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

class EmployeeListAdapter(data: List<ReceptionDetailData.ListBean>?) : BaseQuickAdapter<ReceptionDetailData.ListBean, BaseViewHolder>(R.layout.list_item_employee, data){
    /**
     * Read once at construction, so later theme changes do not reach this adapter; when null, the
     * indicator keeps its layout color.
     */
    val indicatorColor: Int? = ThemeUtils.getThemeColor()
    val avatarTransform: GlideCircleTransform?
    var hideIndicator = false

    init {
        avatarTransform = GlideCircleTransform(App.getInstance().applicationContext)
    }

    override fun convert(helper: BaseViewHolder, bean: ReceptionDetailData.ListBean?) {
        // A null row binds nothing.
        if (bean == null) return

        // 名字
        helper.setText(R.id.tv_item_employee_name, bean.name ?: "")
        // 职位名称
        helper.setText(R.id.tv_item_employee_title, bean.post ?: "")
        // 接待人员指示点
        indicatorColor?.let { helper.getView<TextView>(R.id.tv_item_employee_indicator).setTextColor(it) }
        if (hideIndicator) {
            helper.getView<TextView>(R.id.tv_item_employee_indicator).visibility = View.GONE
        }
        // The same placeholder covers loading, a null headImage and a failed load.
        Glide.with(mContext)
                .load(bean.headImage)
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .circleCrop()
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(avatarTransform)
                .into(helper.getView<ImageView>(R.id.iv_item_employee_logo))
    }
}
