/*
 * Builds and shows dialogs through a few builders that the public overloads funnel into. Message
 * dialogs end in the nine-argument showConfirmDialog, and content-view dialogs end in the
 * content-view showConfirmDialog or showViewDialog. Layout dialogs end in showLayout, which adapts
 * either listener kind into one ClickTarget through the two of(...) overloads. Every builder shows
 * the dialog before returning it, so callers get a dialog already on screen that they can keep to
 * dismiss later. Layout dialogs clear the window background so only the layout's own drawing
 * shows.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;

/**
 * Dialog factory. Two families:
 * <ul>
 * <li>system AlertDialogs (message or content view plus buttons); their buttons close the dialog
 * after the listener ran;</li>
 * <li>dialogs built from a layout whose own views act as buttons; those only call the listener,
 * and the listener decides whether to dismiss.</li>
 * </ul>
 */
public class DialogUtils {

    /** Confirm-button listener (a DialogInterface.OnClickListener). */
    public interface DialogClickListener extends DialogInterface.OnClickListener {
    }

    /** Cancel-button listener (a DialogInterface.OnClickListener). */
    public interface DialogCancelListener extends DialogInterface.OnClickListener {
    }

    /** Listener of a layout view used as a button: the dialog and the clicked view. */
    public interface DialogViewListener {
        /**
         * Gets the AlertDialog itself so the listener can dismiss it or look up views inside it,
         * such as the EditText R.id.et_live_invite of the live-room dialogs. It also gets the view
         * that was tapped.
         */
        void OnClick(Dialog dialog, View view);
    }

    // ---- system dialogs with a message ----

    /** Message with "OK" / "Cancel". */
    public static AlertDialog showConfirmDialog(Context context, String message, DialogClickListener okListener,
                                                DialogCancelListener cancelListener) {
        // Takes the button texts from string resources and goes through the four-text overload,
        // which adds cancelable true and no custom colours.
        return showConfirmDialog(context, message, context.getString(R.string.utils_dialog_ok),
                context.getString(R.string.utils_dialog_cancel), okListener, cancelListener);
    }

    /**
     * Gives the same result as the overload above but takes plain DialogInterface listeners, so
     * callers need not implement DialogClickListener or DialogCancelListener.
     */
    public static AlertDialog showConfirm(Context context, String message, DialogInterface.OnClickListener okListener,
                                          DialogInterface.OnClickListener cancelListener) {
        return showConfirmDialog(context, message, context.getString(R.string.utils_dialog_ok),
                context.getString(R.string.utils_dialog_cancel), okListener, cancelListener);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, String okText, String cancelText,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        // Cancelable true lets Back or a touch outside close the dialog without either listener
        // running. Colours of 0 keep the theme's button colours.
        return showConfirmDialog(context, message, okText, cancelText, true, 0, 0, okListener, cancelListener);
    }

    /** Message dialog; a colour of 0 keeps the theme's button colour. */
    public static AlertDialog showConfirmDialog(Context context, String message, String okText, String cancelText,
                                                boolean cancelable, int okColor, int cancelColor,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .create();
        // The buttons only exist once the dialog is shown (getButton returns null before that), so
        // the colours are applied in the show listener. With both colours 0 no show listener is
        // set at all.
        if (okColor != 0 || cancelColor != 0) {
            dialog.setOnShowListener(d -> {
                if (okColor != 0) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(okColor);
                }
                if (cancelColor != 0) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
                }
            });
        }
        dialog.show();
        return dialog;
    }

    // ---- system dialogs with a content view ----

    /**
     * Content view with a title and two buttons. Note the order: the first listener is the
     * cancel button's, the second the confirm button's.
     */
    public static AlertDialog showConfirmDialog(Context context, View content, String title, String okText,
                                                String cancelText, DialogInterface.OnClickListener cancelListener,
                                                DialogInterface.OnClickListener okListener) {
        // A view can have only one parent. If content is still attached, for example from an
        // earlier dialog, adding it here would throw IllegalStateException, so it is first removed
        // from its old parent.
        detach(content);
        // Not cancelable, so only the two buttons close it. Each button closes the dialog after
        // its listener runs, even when that listener is null.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Alias with the same argument order: the cancel listener comes before the confirm listener.
     */
    public static AlertDialog showDialog(Context context, View content, String title, String okText, String cancelText,
                                         DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener okListener) {
        return showConfirmDialog(context, content, title, okText, cancelText, cancelListener, okListener);
    }

    public static AlertDialog showCustomDialog(Context context, View content, String title, String okText,
                                               String cancelText, DialogInterface.OnClickListener cancelListener,
                                               DialogInterface.OnClickListener okListener) {
        return showConfirmDialog(context, content, title, okText, cancelText, cancelListener, okListener);
    }

    /** Content view with one "OK" button. */
    public static AlertDialog showViewDialog(Context context, View content, DialogInterface.OnClickListener okListener) {
        detach(content);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.utils_dialog_ok), okListener)
                .create();
        dialog.show();
        return dialog;
    }

    // ---- dialogs built from a layout ----

    /**
     * Inflates the layout, puts the texts into the content and the two button views and routes
     * their clicks to the listeners (which dismiss it themselves).
     */
    private static AlertDialog showLayout(Context context, int layoutId, int contentId, int firstId, int secondId,
                                          CharSequence content, CharSequence firstText, CharSequence secondText,
                                          boolean cancelable, final ClickTarget first, final ClickTarget second) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
        // setText leaves a view untouched when its text is null or its id is missing or is not a
        // TextView. Passing null therefore keeps the text written in the layout; showNoticeDialog
        // and the live dialogs rely on this.
        setText(view, contentId, content);
        setText(view, firstId, firstText);
        setText(view, secondId, secondText);
        View firstView = view.findViewById(firstId);
        if (firstView != null) {
            // Layout button views dismiss nothing; they only forward the click, tagged
            // BUTTON_POSITIVE for the first view and BUTTON_NEGATIVE for the second. The listener
            // must call dismiss itself, and an id missing from the layout leaves that button with
            // no handler.
            firstView.setOnClickListener(v -> first.onClick(dialog, v, DialogInterface.BUTTON_POSITIVE));
        }
        View secondView = view.findViewById(secondId);
        if (secondView != null) {
            secondView.setOnClickListener(v -> second.onClick(dialog, v, DialogInterface.BUTTON_NEGATIVE));
        }
        // After showing, the window background is made transparent so the default dialog frame
        // does not draw around the layout's own background.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Gives both listener kinds one click shape, so showLayout need not know which kind the caller
     * passed.
     */
    private interface ClickTarget {
        void onClick(AlertDialog dialog, View view, int which);
    }

    /**
     * A null listener turns the click into a no-op. Since layout views never dismiss, that button
     * then leaves the dialog open.
     */
    private static ClickTarget of(DialogInterface.OnClickListener listener) {
        return (dialog, view, which) -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        };
    }

    private static ClickTarget of(DialogViewListener listener) {
        return (dialog, view, which) -> {
            if (listener != null) {
                listener.OnClick(dialog, view);
            }
        };
    }

    /**
     * instanceof is also false for a null view, so an id missing from the layout is skipped rather
     * than throwing.
     */
    private static void setText(View root, int id, CharSequence text) {
        View view = root.findViewById(id);
        if (view instanceof TextView && text != null) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * okId reports BUTTON_POSITIVE and cancelId BUTTON_NEGATIVE. The dialog is not cancelable, so
     * it stays until a listener dismisses it.
     */
    public static AlertDialog showConfirmDialog(Context context, int layoutId, int contentId, int okId, int cancelId,
                                                String content, String okText, String cancelText,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        return showLayout(context, layoutId, contentId, okId, cancelId, content, okText, cancelText, false,
                of(okListener), of(cancelListener));
    }

    /**
     * Same layout dialog, but the listeners receive the tapped view instead of a button code.
     */
    public static AlertDialog showDialog(Context context, int layoutId, int contentId, int okId, int cancelId,
                                         String content, String okText, String cancelText,
                                         DialogViewListener okListener, DialogViewListener cancelListener) {
        return showLayout(context, layoutId, contentId, okId, cancelId, content, okText, cancelText, false,
                of(okListener), of(cancelListener));
    }

    /**
     * The only layout dialog that is cancelable: Back or an outside touch closes it without
     * calling either listener.
     */
    public static AlertDialog showTwoChoiceDialog(Context context, int layoutId, int contentId, int firstId,
                                                  int secondId, String content, String firstText, String secondText,
                                                  DialogInterface.OnClickListener firstListener,
                                                  DialogInterface.OnClickListener secondListener) {
        return showLayout(context, layoutId, contentId, firstId, secondId, content, firstText, secondText, true,
                of(firstListener), of(secondListener));
    }

    /** Layout dialog whose button texts come from the layout itself. */
    public static AlertDialog showNoticeDialog(Activity activity, int layoutId, int okId, int cancelId, int contentId,
                                               String content, DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        // The parameters arrive as okId, cancelId, contentId and are reordered here for
        // showLayout. Null button texts keep the labels written in the layout.
        return showLayout(activity, layoutId, contentId, okId, cancelId, content, null, null, false,
                of(okListener), of(cancelListener));
    }

    public static AlertDialog showLayoutDialog(Context context, int layoutId, int okId, int closeId, int descId,
                                               CharSequence message, DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener closeListener) {
        // descId receives the message, which as a CharSequence may carry spans. The close view
        // reports BUTTON_NEGATIVE.
        return showLayout(context, layoutId, descId, okId, closeId, message, null, null, false,
                of(okListener), of(closeListener));
    }

    /** Password entry for a protected live room (EditText R.id.et_live_invite). */
    public static AlertDialog showLivePasswordDialog(Context context, DialogViewListener cancelListener,
                                                     DialogViewListener okListener) {
        // The title view is passed as the content view with null text, so it keeps the title from
        // the layout. The public signature takes the cancel listener first, then the ok listener.
        // Reading the entered password is left to okListener, through the dialog it receives.
        return showLayout(context, R.layout.utils_dialog_live_password, R.id.tv_live_dialog_title,
                R.id.tv_live_dialog_ok, R.id.tv_live_dialog_cancel, null, null, null, false,
                of(okListener), of(cancelListener));
    }

    /** Invitation-code entry for a sponsor's live room (EditText R.id.et_live_invite). */
    public static AlertDialog showInviteCodeDialog(Context context, DialogViewListener cancelListener,
                                                   DialogViewListener okListener) {
        // Same wiring as the password dialog but with the invitation-code layout, and again the
        // cancel listener comes first.
        return showLayout(context, R.layout.utils_dialog_live_invite_code, R.id.tv_live_dialog_title,
                R.id.tv_live_dialog_ok, R.id.tv_live_dialog_cancel, null, null, null, false,
                of(okListener), of(cancelListener));
    }

    /**
     * For a detached view getParent is null and fails the instanceof check, so nothing is removed.
     */
    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
