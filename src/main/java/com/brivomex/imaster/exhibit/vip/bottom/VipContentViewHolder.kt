/*
 * Binds a VIP content item to a card with a title, tips text, a purchase hint and a nested
 * three-column staggered grid of packages. The grid's adapter is built once in the constructor
 * around this holder's own package list. After that, bind only changes that list's contents and
 * tells the adapter to redraw. The caller's listener is handed both to the adapter and to the
 * purchase hint's click handler.
 */
package com.brivomex.imaster.exhibit.vip.bottom

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListItemAdapter
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.model.response.FunctionList
import com.brivomex.imaster.exhibit.vip.bottom.listener.VipBottomListener
import com.zhy.autolayout.AutoLinearLayout

class VipContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.item_tv_vip_content_title);
    val tipsView: TextView = itemView.findViewById(R.id.item_tv_vip_content_tips);
    val buyTipsView: TextView = itemView.findViewById(R.id.item_tv_vip_content_buy_tips);
    val buyTipsLayout: AutoLinearLayout = itemView.findViewById(R.id.item_ll_vip_content_buy_tips);
    val listView: ChildRecyclerView = itemView.findViewById(R.id.item_rv_vip_content_list);

    /**
     * Shared by reference with the adapter created in setupRecyclerView, so items added here show
     * in the grid once the adapter is notified.
     */
    private val packageList: ArrayList<FunctionList> = ArrayList()
    private var adapter: PackageListItemAdapter? = null;

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Three columns laid out vertically, where each column may have items of different
        // heights.
        val mgr = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        listView.setHasFixedSize(true)
        listView.layoutManager = mgr
        adapter = PackageListItemAdapter(packageList,"CONTENT_DATE",itemView.context)
        listView.adapter = adapter
    }

    /**
     * Only a VipContentBean is bound; any other object leaves every view as it was.
     */
    fun bind(obj: Any, mListener: VipBottomListener) {
        when (obj) {
            is VipContentBean -> {
                titleView.text = obj.title;
                tipsView.text = obj.title_tips;


                // Show the purchase hint only when no packages are available
                if (obj.functionPackageList == null || obj.functionPackageList.size == 0) {
                    buyTipsLayout.visibility = View.VISIBLE

                } else {
                    buyTipsLayout.visibility = View.GONE
                }
                // Packages are added to the list already held, not swapped in; a null list leaves
                // the grid's items as they were.
                if (obj.functionPackageList != null) {
                    packageList.addAll(obj.functionPackageList)
                }
                adapter?.setListener(mListener)
                // This is the same adapter instance as adapter, so this redraws the grid from
                // packageList.
                listView.adapter?.notifyDataSetChanged()

                // Each bind sets a new click handler that replaces the earlier one and sends the
                // key toPKList to the listener.
                buyTipsView.setOnClickListener {
                    mListener.onItemClick("toPKList")
                }
            }
        }
    }
}
