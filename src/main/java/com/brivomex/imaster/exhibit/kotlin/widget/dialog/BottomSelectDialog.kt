/*
 * Shows a bottom sheet with one plain row per string in contents, added in array order, and hands
 * the tapped row's text to the listener before dismissing the sheet. Unlike the ordered variant,
 * it marks no current choice, and an empty array yields a sheet with no rows.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.listener.OnLanguageSelectedListener
import com.brivomex.imaster.exhibit.kotlin.widget.view.SelectLineBottomDialogView
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSelectDialog {
    companion object {
        fun show(context: Context, contents: Array<String>, listener: OnLanguageSelectedListener) {
            val dialog = BottomSheetDialog(context)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select, null)
            val layout_bottom_dialog = contentView.findViewById<LinearLayout>(R.id.layout_bottom_dialog)
            for (string in contents) {
                val selectLineBottomDialogView = SelectLineBottomDialogView(context)
                selectLineBottomDialogView.setData(string)
                layout_bottom_dialog.addView(selectLineBottomDialogView)
                selectLineBottomDialogView.setOnClickListener {
                    handleClick(listener, dialog,selectLineBottomDialogView,it)
                }
            }
            // Outside taps dismiss silently, because the listener is only called from a row click.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(contentView)
            dialog.show()
        }

        private fun handleClick(listener: OnLanguageSelectedListener,dialog:BottomSheetDialog,selectLineBottomDialogView:SelectLineBottomDialogView,view:View) {
                    // The listener runs first and receives the still-open dialog; dismissal
                    // follows once the listener returns.
                    listener.onSelected(dialog, selectLineBottomDialogView.content)
                    dialog.dismiss()
        }
    }
}
