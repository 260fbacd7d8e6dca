/*
 * A selectable row for the ordered bottom sheet, made of a label and a check icon inflated into
 * this layout. setData writes the label, content reads it back, and setView switches between plain
 * and selected styling. The M-prefixed accessors expose or replace the two child views, and later
 * calls act on whichever views are held at that point.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.widget.IconFontTextView
import com.zhy.autolayout.AutoLinearLayout

class SelectLineBottomByOrderDialogView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AutoLinearLayout(context, attrs, defStyleAttr) {
    private var selectContent: TextView? = null
    private var selectCheck: IconFontTextView? = null

    init {
        // The layout is attached to this row, so the returned view is this layout and the lookups
        // search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_by_order_dialog_select_view, this, true)
        bindViews(view)
    }

    private fun bindViews(view: View?) {
        selectContent = view?.findViewById<TextView>(R.id.select_content)
        selectCheck = view?.findViewById<IconFontTextView>(R.id.select_content_check)
    }

    fun getMSelectContent(): TextView? {
        return selectContent
    }

    fun setMSelectContent(mSelectContent: TextView?) {
        selectContent = mSelectContent
    }

    fun getMSelectContentCheck(): IconFontTextView? {
        return selectCheck
    }

    fun setMSelectContentCheck(mSelectContentCheck: IconFontTextView?) {
        selectCheck = mSelectContentCheck
    }

    val content: String
        get() = selectContent?.text.toString()

    fun setData(content: String?) {
        selectContent?.text = content
    }

    fun setView(content: String?) {
        // Only an exactly empty string gives the plain state, with a gray label and the check
        // removed from layout. Any other value, including null, applies the theme color to both
        // views and shows the check.
        if ("" == content) {
            selectContent?.setTextColor(Color.parseColor("#424242"))
            selectCheck?.visibility = GONE
        } else {
            selectContent?.setTextColor(ThemeUtils.getThemeColor())
            selectCheck?.setTextColor(ThemeUtils.getThemeColor())
            selectCheck?.visibility = VISIBLE
        }
    }
}
