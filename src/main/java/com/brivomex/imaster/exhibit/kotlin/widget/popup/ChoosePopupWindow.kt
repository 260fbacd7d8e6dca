/*
 * Wraps a ListPopupWindow that shows the given strings as a list below an anchor view and reports
 * the picked string to an optional OnChooseListener. The constructor copies the vararg strings
 * into items, then sizes and styles the popup. Next it wraps each string in an adapter Entry, so
 * list positions match the argument order. A click looks up the Entry at that position, passes its
 * content on and closes the popup. Nothing appears until show is called.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.exhibit.search.adapter.ChooseSearchTypeAdapter
import com.liu.languagelib.LanguageUtils

class ChoosePopupWindow(context: Context, anchorView: View, verOffset: Int, vararg datas: String) {
    private val popupWindow: ListPopupWindow
    private val items: ArrayList<String>
    private var adapter: ChooseSearchTypeAdapter? = null
    private var listener: OnChooseListener? = null

    /**
     * Clicks do nothing until the adapter exists. If no listener has been set, a click still
     * closes the popup.
     */
    private val privateListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        if (adapter != null) {
            val entry = adapter!!.getItem(position) as ChooseSearchTypeAdapter.Entry
            if (listener != null)
                listener!!.onChoose(entry.content)
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    init {
        popupWindow = ListPopupWindow(context)
        items = ArrayList()

        for (data in datas) {
            items.add(data)
        }
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.promptPosition = ListPopupWindow.POSITION_PROMPT_BELOW
        // The width depends only on LanguageUtils.isChinese: 88dp or 128dp, converted to pixels.
        if (LanguageUtils.isChinese(context)) {
            popupWindow.width = ClickUtils.dp2px(context, 88.0f)
        } else {
            popupWindow.width = ClickUtils.dp2px(context, 128.0f)
        }
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_rect_gray_f6_bg))
        popupWindow.setListSelector(ContextCompat.getDrawable(context, R.drawable.selector_search_pop_item))
        popupWindow.anchorView = anchorView
        // Center the popup horizontally relative to the anchor
        popupWindow.horizontalOffset = -(popupWindow.width - anchorView.measuredWidth) / 2
        popupWindow.verticalOffset = verOffset
        popupWindow.setOnItemClickListener(privateListener)
        adapter = ChooseSearchTypeAdapter(buildItems())
        popupWindow.setAdapter(adapter)
    }

    /**
     * Each Entry's content is the string at the same index, so adapter position i maps back to the
     * i-th constructor argument.
     */
    private fun buildItems(): List<ChooseSearchTypeAdapter.Entry> {
        val list = ArrayList<ChooseSearchTypeAdapter.Entry>()
        val length = items.size

        for (i in 0 until length) {
            val entity = ChooseSearchTypeAdapter.Entry()
            entity.content = items[i]
            list.add(entity)
        }
        return list
    }

    fun show() {
        // Calling show again while the popup is visible does nothing.
        if (!popupWindow.isShowing) {
            popupWindow.show()
        }
    }

    fun setChooseListener(chooseItemInterface: OnChooseListener) {
        this.listener = chooseItemInterface
    }

    interface OnChooseListener {
        fun onChoose(content: String)
    }
}
