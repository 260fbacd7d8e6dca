/*
 * Shows a VIP page as one RecyclerView list mixing three row kinds: header, content and a bottom
 * category block. The class of each item in dataSet picks a view type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder hands the raw item plus the shared listener
 * to that holder. The adapter also remembers the category holder it created, so outside code can
 * reach that row's inner ChildRecyclerView.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.vip.bottom.listener.VipBottomListener
import com.brivomex.imaster.exhibit.vip.bottom.VipBottomViewHolder
import com.brivomex.imaster.exhibit.vip.bottom.VipContentViewHolder
import com.brivomex.imaster.exhibit.vip.bottom.VipHeadViewHolder

class VipAdapter (private val dataSet: ArrayList<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Holds the most recently created bottom holder; it stays null until a type-2 row has been
     * created.
     */
    private var categoryHolder: VipBottomViewHolder? = null

    override fun getItemCount(): Int = dataSet.size

    /**
     * Types map as header 0, content 1, bottom 2, and any other class falls back to 0. For
     * example, [VipHeadBean, VipContentBean, VipBottomBean] yields 0, 1, 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when(dataSet.get(position)){
            is VipHeadBean -> 0
            is VipContentBean -> 1
            is VipBottomBean -> 2
            else ->0

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides the bind call; each holder receives the item uncast together
        // with the listener current at bind time.
        when(holder) {
            is VipHeadViewHolder -> holder.bind(dataSet[position],listener)
            is VipContentViewHolder -> holder.bind(dataSet[position],listener)
            is VipBottomViewHolder -> holder.bind(dataSet[position],listener)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  when(viewType) {
            0 -> {
                //头部
                val root = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_vip_top_card, viewGroup, false)
                VipHeadViewHolder(root)
            }
            1 -> {
                //内容
                val root = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_vip_content_list, viewGroup, false)
                VipContentViewHolder(root)
            }
            2 -> {
                //分类
                val root = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_vip_item_category, viewGroup, false)
                // The holder is stored before being returned so that getChildRecyclerView can
                // reach it later.
                categoryHolder = VipBottomViewHolder(root)
                categoryHolder!!
            }
            else ->{
                //头部
                val root = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_vip_top_card, viewGroup, false)
                VipHeadViewHolder(root)
            }

        }
    }

    /**
     * The default listener does nothing on any event; since this is a var, a replacement reaches
     * only holders bound after the assignment.
     */
    var listener: VipBottomListener = object : VipBottomListener {
        override fun onCompleted() {
        }

        override fun onCodeEntered(code: String) {
        }

        override fun onCancel() {
        }
    }

    /**
     * Returns null until a bottom row exists, otherwise whatever that holder currently exposes as
     * its recycler.
     */
    fun getChildRecyclerView(): ChildRecyclerView? {
        return categoryHolder?.currentRecycler
    }
}
