/*
 * A single-label row for the plain bottom sheet, inflated into itself. setData writes the label
 * and content reads it back, so the sheet's click handler reports exactly the text that was shown.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.brivomex.imaster.baoli.R
import com.zhy.autolayout.AutoLinearLayout

class SelectLineBottomDialogView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AutoLinearLayout(context, attrs, defStyleAttr) {
    private var selectContent: TextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_dialog_select_view, this, true)
        bindViews(view)
    }

    private fun bindViews(view: View?) {
        // The layout is attached to this row, so the lookup searches this row's own children.
        selectContent = view?.findViewById<TextView>(R.id.select_content)
    }

    fun getMSelectContent(): TextView? {
        return selectContent
    }

    fun setMSelectContent(mSelectContent: TextView?) {
        selectContent = mSelectContent
    }

    val content: String
        get() = selectContent?.text.toString()

    fun setData(content: String?) {
        selectContent?.text = content
    }
}
