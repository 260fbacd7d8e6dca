/*
 * Builds and shows a single-button tips dialog in one call and returns it so the caller can
 * dismiss it later. The two-argument forms take the title from R.string.dialog_tips and delegate
 * to the three-argument forms, which differ only in taking the message as a string or as a
 * resource id. Once the dialog is shown its buttons are tinted with the theme colour, and the OK
 * button only closes the dialog.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;

/****
 * 展览的提示弹框
 */
public class EFTipsDialog {
    public EFTipsDialog() {
    }

    /**
     * The default title comes from the context's resources, so context must not be null.
     */
    public Dialog showTips(Context context, String message) {
        return showTips(context, context.getResources().getString(R.string.dialog_tips), message);
    }

    public Dialog showTips(Context context, @StringRes int messageId) {
        return showTips(context,  context.getResources().getString(R.string.dialog_tips), messageId);
    }

    /**
     * Sets an OK positive button whose click closes the dialog, then shows the dialog before
     * returning it.
     */
    public Dialog showTips(Context context, String title, String message) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_btnok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        a_2.a(dialogInterface, i);
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                    }
                })
                .create();

        // Button colours are set in the show listener because AlertDialog creates its buttons only
        // when it is shown; before that, getButton returns null.
        dialog.setOnShowListener(dialog1 -> {
            AlertDialog d = (AlertDialog) dialog1;
            d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
            d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
        });

        dialog.show();

        return dialog;
    }

    /**
     * Same steps as the string form, except that the builder resolves the message text from
     * messageId.
     */
    public Dialog showTips(Context context, String title, @StringRes int messageId) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(messageId)
                .setPositiveButton(R.string.dialog_btnok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        a_2.a(dialogInterface, i);
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                    }
                })
                .create();

        dialog.setOnShowListener(dialog1 -> {
            AlertDialog d = (AlertDialog) dialog1;
            d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
            d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
        });

        dialog.show();

        return dialog;
    }
}
