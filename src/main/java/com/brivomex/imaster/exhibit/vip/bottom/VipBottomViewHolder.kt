/*
 * Shows the VIP tier section of a RecyclerView row: a tab strip over a ViewPager with one feature
 * grid per tier, a buy button and an empty-state placeholder. bind builds one CategoryView per
 * tier and finds the tier flagged as the user's membership. It then wires the adapter and tabs,
 * selects that tier and calls updateLayoutForPage. The page-change listener redoes that sizing and
 * button text on every swipe. Heights are computed by hand from feature counts, so bind must fill
 * pages and vipBottomBean before any page is selected.
 */
package com.brivomex.imaster.exhibit.vip.bottom

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.bumptech.glide.Glide
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.BaseApp
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.mine.VIP.adapter.VipPagerAdapter
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean
import com.brivomex.imaster.exhibit.mine.VIP.view.CategoryView
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.vip.bottom.listener.VipBottomListener
import com.liu.languagelib.LanguageUtils
import com.zhy.autolayout.AutoLinearLayout
import kotlin.math.ceil

class VipBottomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val tabLayout = itemView.findViewById<View>(R.id.item_vip_bottom_tabs) as XTabLayout
    private val viewPager = itemView.findViewById<View>(R.id.item_vip_bottom_viewPager) as ViewPager
    private val pagerContainer = itemView.findViewById<View>(R.id.item_vip_bottom_ll) as AutoLinearLayout
    private val buyButton = itemView.findViewById<View>(R.id.item_tv_vip_level_buy) as TextView
    private val noDataLayout = itemView.findViewById<View>(R.id.item_ll_none_data_root) as AutoLinearLayout
    private val noDataIcon = itemView.findViewById<View>(R.id.item_iv_none_data_icon) as ImageView
    /**
     * One page per tier, in the same order as vipBootemInfo; cleared and rebuilt on every bind.
     */
    val pages = ArrayList<ChildRecyclerView>()
    var currentRecycler: ChildRecyclerView? = null
        private set
    /**
     * Index of the last tier flagged isWhetherMember; bind falls back to the pager's current page
     * when no tier is flagged.
     */
    private var memberIndex : Int? = null
    private var vipBottomBean : VipBottomBean?= null
    /**
     * Set only by createTabView, so it points at the member tier's custom tab, and
     * updateLayoutForPage recolours that single view whichever page is shown.
     */
    private var tabTitle:TextView? = null
    private var tabIcon:ImageView? = null

    companion object{
        private fun onEmptyClick(mListener: VipBottomListener, view: View) {
            mListener.onNoDataClick()
        }

        private fun onRenewClick(holder: VipBottomViewHolder, mListener: VipBottomListener ,view: View) {
            // An empty label means updateLayoutForPage found no matching rule, so the click is
            // ignored.
            if (""==holder.buyButton.text) return
            val buy = holder.buyButton.text
            // The tracking label passed on depends only on whether the button text contains the
            // mine_vip_renew string.
            mListener.onBuyClick(if ((buy.indexOf(App.getApp().getString(R.string.mine_vip_renew)) != -1)) "我的VIP页面我要续费按钮" else "我的VIP页面升级权益按钮")
        }
    }

    init {

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The listener can fire before bind has filled pages.
                if (pages.isNotEmpty()) {
                    currentRecycler = pages[position]
                    updateLayoutForPage(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }



    fun updateLayoutForPage(position: Int) {
        // Heights and the button are reset first, so a page that fails the checks below keeps the
        // button hidden.
        viewPager.layoutParams.height = 0
        buyButton.visibility = View.GONE
        pagerContainer.layoutParams.height = 0
        //每行110dp，每行3个功能项，另加一行
        var h: Int = ClickUtils.dp2px(itemView.context, 110F).toInt() * (ceil(vipBottomBean?.vipBootemInfo?.get(position)?.functionList?.size!!.toDouble() / 3).toInt() + 1)
        // h holds one 110dp row per three features plus one spare row: 7 features give ceil(7/3)+1
        // = 4 rows, 440dp. A null functionList throws here.
        if (memberIndex != null) {
            val tmpList = vipBottomBean?.vipBootemInfo!!
            var buyText = ""

            // A page at the member's own level gets the renew label.
            if (tmpList[position]?.membershiplevel ==tmpList[memberIndex!!]?.membershiplevel) {
                buyText = App.getApp().getString(R.string.mine_vip_text_renew)
            }

            // Re-applies the same renew label when that level is also the first tier's.
            if(tmpList[position]?.membershiplevel ==tmpList[memberIndex!!]?.membershiplevel){
                if(tmpList[position]?.membershiplevel==tmpList[0]?.membershiplevel){
                    buyText = App.getApp().getString(R.string.mine_vip_text_renew)
                }
            }

            // Pages above the member's level offer an upgrade.
            if (tmpList[position]!!.membershiplevel > tmpList[memberIndex!!]!!.membershiplevel) {
                buyText = App.getApp().getString(R.string.mine_vip_text_upgrade_rights)
            }
            // When the member holds the last tier's level, this label overrides the others on
            // every page.
            if(tmpList[tmpList.size-1]?.membershiplevel == tmpList[memberIndex!!]?.membershiplevel){
                buyText = App.getApp().getString(R.string.mine_vip_highest_level)
            }
            buyButton.text = buyText
            // memberIndex is non-null in this branch, so only the member's own page darkens the
            // tab title.
            if (memberIndex == null || position != memberIndex) {
                tabTitle?.setTextColor(Color.parseColor("#6E7580"))
            } else {
                tabTitle?.setTextColor(Color.parseColor("#0F1826"))
            }

            // The button shows on the member's tier and higher ones and adds 85dp: 440dp becomes
            // 525dp.
            if (tmpList[position]!!.membershiplevel >= tmpList[memberIndex!!]!!.membershiplevel) {
                buyButton.visibility =View.VISIBLE
                h += ClickUtils.dp2px(itemView.context, 85F).toInt()
            }
        }
        // The pager gets only the feature rows without the spare row: 7 features give 3 × 110 =
        // 330dp.
        viewPager.layoutParams.height = ClickUtils.dp2px(itemView.context, 110F).toInt() * ceil(vipBottomBean?.vipBootemInfo?.get(position)?.functionList?.size!!.toDouble() / 3).toInt()
        pagerContainer.layoutParams.height = h
    }

    fun bind(obj: Any, mListener:VipBottomListener) {
        if (obj is VipBottomBean){
            pages.clear()
            noDataLayout.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
            viewPager.visibility = View.VISIBLE
            val bean:VipBottomBean = obj

            // A null or empty list shows the placeholder and returns early, leaving vipBottomBean
            // and memberIndex from the previous bind.
            if (bean.vipBootemInfo.isNullOrEmpty()) {
                noDataLayout.visibility = View.VISIBLE
                tabLayout.visibility = View.GONE
                viewPager.visibility = View.GONE
                noDataIcon.setOnClickListener { onEmptyClick(mListener, it) }
                return
            }
            vipBottomBean = bean
            memberIndex = null
            val itemCoun = bean.vipBootemInfo!!.size
            (0 until itemCoun).forEach {
                    if (bean.vipBootemInfo!![it].isWhetherMember) {
                        memberIndex = it
                    }
                    pages.add(CategoryView(itemView.context, bean.vipBootemInfo!![it].functionList, mListener))
            }

            // Keeps the pager's current page across rebinds, clamped to the new tier count.
            val index = viewPager.currentItem.coerceAtMost(itemCoun - 1)
            currentRecycler = pages[index]
            viewPager.adapter = VipPagerAdapter(pages, bean.vipBootemInfo!!)
            tabLayout.setupWithViewPager(viewPager)

            //给slide设置定位显示
            if (null == memberIndex){
                // With no flagged tier no custom tab is made, so tabTitle keeps its earlier view
                // or stays null.
                memberIndex = index
            }else{
                // Only the member tier's tab gets the icon-and-title view.
                val tab: XTabLayout.f_2? = tabLayout.getTabAt(memberIndex!!)
                if (tab != null) {
                    tab.setCustomView(createTabView(bean.vipBootemInfo!![memberIndex!!].membershipName))
                }
            }
            // Setting the current item may not fire onPageSelected when the page is unchanged, so
            // the layout is updated explicitly.
            viewPager.currentItem = memberIndex!!
            updateLayoutForPage(memberIndex!!)
            buyButton.setOnClickListener {onRenewClick(this, mListener, it)}
        }
    }

    /**
     * Inflated with no parent; the view's layout params come from XTabLayout when set as a custom
     * view.
     */
    fun createTabView(title: String): View {
        val  view = LayoutInflater.from(itemView.context).inflate(R.layout.item_vip_bottom_tablayout_icon_text, null)
        tabTitle = view.findViewById<View>(R.id.tv_item_pk_tablayout_title) as TextView
        tabIcon = view.findViewById<View>(R.id.iv_vip_pk_icon) as ImageView
        tabTitle!!.text = title
        tabTitle!!.setTextColor(Color.parseColor("#0F1826"))

        // Language type 1 loads one icon, any other type the _en variant.
        if (LanguageUtils.getLanguageType(BaseApp.getApp()) == 1) {
            Glide.with(BaseApp.getApp()).load(R.drawable.item_vip_pk_icon).dontAnimate().into(tabIcon!!)
        } else {
            Glide.with(BaseApp.getApp()).load(R.drawable.item_vip_pk_icon_en).dontAnimate().into(tabIcon!!)
        }
        return view
    }
}
