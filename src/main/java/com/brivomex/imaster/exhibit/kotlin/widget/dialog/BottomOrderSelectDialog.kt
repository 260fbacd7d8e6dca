/*
 * Builds and shows a bottom sheet with one row per string in contents, added in array order, and
 * marks each row whose text equals checkString with the themed check. Every row's click handler
 * captures the same dialog, so a tap hands that row's label text to the listener and then
 * dismisses the sheet.
 */
package com.brivomex.imaster.exhibit.kotlin.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brivomex.imaster.baoli.R
import com.brivomex.imaster.baselib.listener.OnLanguageSelectedListener
import com.brivomex.imaster.exhibit.kotlin.widget.view.SelectLineBottomByOrderDialogView
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomOrderSelectDialog {
    companion object {
        fun show(context: Context, contents: Array<String>, checkString: String, listener: OnLanguageSelectedListener) {
            val dialog = BottomSheetDialog(context)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select, null)
            val layout_bottom_dialog = contentView.findViewById<LinearLayout>(R.id.layout_bottom_dialog)
            for (string in contents) {
                val selectLineBottomByOrderDialogView = SelectLineBottomByOrderDialogView(context)
                selectLineBottomByOrderDialogView.setData(string)
                // This is plain string equality, so each duplicate of checkString gets the mark,
                // while rows that don't match keep the styling their inflated layout starts with.
                if (checkString.equals(string)) {
                    // Any non-empty argument switches the row to selected styling; the value
                    // itself is not otherwise read.
                    selectLineBottomByOrderDialogView.setView("true")
                }
                layout_bottom_dialog.addView(selectLineBottomByOrderDialogView)
                selectLineBottomByOrderDialogView.setOnClickListener {
                    handleClick(listener, dialog,selectLineBottomByOrderDialogView,it)
                }
            }
            // Tapping outside closes the sheet without calling the listener, which is reached only
            // through a row click.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(contentView)
            dialog.show()
        }

        private fun handleClick(listener: OnLanguageSelectedListener,dialog:BottomSheetDialog,selectLineBottomByOrderDialogView:SelectLineBottomByOrderDialogView,view:View) {
            // The listener gets the row's current label text, not its position, while the dialog
            // is still showing.
            listener.onSelected(dialog, selectLineBottomByOrderDialogView.content)
            dialog.dismiss()
        }
    }
}
