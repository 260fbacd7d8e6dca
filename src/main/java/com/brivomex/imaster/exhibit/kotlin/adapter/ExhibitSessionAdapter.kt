/*
 * Reuses ExhibitLinearV2Adapter's binding for home recommended exhibits with the collection
 * layout. It then hides the page-view and bottom rows and wires the live badge to open the live
 * detail screen.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.view.View
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit
import com.brivomex.imaster.exhibit.utils.AppConfig

class ExhibitSessionAdapter(data: MutableList<HomeRecommendExhibit>?) : ExhibitLinearV2Adapter(R.layout.list_item_main_exhibit_collection, data) {


    override fun convert(helper: BaseViewHolder, exhibit: HomeRecommendExhibit?) {
        super.convert(helper , exhibit)
        helper.getView<RelativeLayout>(R.id.rl_item_pv).visibility=View.GONE
        helper.getView<RelativeLayout>(R.id.rl_bottom).visibility=View.GONE

        // The badge shows only when live is enabled app-wide and the exhibit is live.
        if (!AppConfig.hideLive) {
            if (exhibit!!.isLiveState) {
                helper.setVisible(R.id.ll_live, true)
            } else {
                helper.setVisible(R.id.ll_live, false)
            }
        } else {
            helper.setVisible(R.id.ll_live, false)
        }

        // Storing liveId on the view lets the listener read the id of the row the view currently
        // shows when it is tapped, even after the view is rebound.
        helper.getView<View>(R.id.ll_live).setTag(exhibit!!.liveId)

        helper.getView<View>(R.id.ll_live).setOnClickListener { v ->
            try {
                // A non-String tag or a non-numeric id throws and is caught, so the tap only
                // prints the stack trace.
                val liveId = v.tag as String
                AppConfigHelper.openLiveDetail(mContext, Integer.valueOf(liveId), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
