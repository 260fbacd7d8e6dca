/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served by any registry): only the
 * members this app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A wheel picker: a title bar (btnCancel, title, btnSubmit) over a row of wheels. Shown either at
 * the bottom of the decor view over a dimmed background (a tap outside cancels) or in a dialog.
 */
public abstract class BasePickerView {

    /** Look and behaviour set by the builders. */
    public static class Config {
        public String title = "";
        public int contentTextSize = 18;
        public int dividerColor = 0xFFD5D5D5;
        public int bgColor = Color.WHITE;
        public int titleBgColor = 0xFFF5F5F5;
        public int titleColor = Color.BLACK;
        public int centerTextColor = 0xFF2A2A2A;
        public int submitColor = 0xFF057DFF;
        public int cancelColor = 0xFF057DFF;
        public int outSideColor = 0x60000000;
        public boolean restoreItem;
        public boolean centerLabel = true;
        public boolean dialogMode;
        public boolean outSideCancelable = true;
        public ViewGroup decorView;
    }

    protected final Context context;
    protected final Config config;
    private final LinearLayout contentContainer;
    protected final LinearLayout wheelsLayout;
    private final Button btnSubmit;
    private FrameLayout rootView;
    private ViewGroup dialogView;
    private Dialog dialog;

    protected BasePickerView(Context context, Config config) {
        this.context = context;
        this.config = config;
        float density = context.getResources().getDisplayMetrics().density;

        // The panel, title bar and buttons are built in code in this stub, whereas the library
        // inflates them from its own layout resources, where btnCancel, tvTitle and btnSubmit are
        // fixed ids.
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(config.bgColor);
        contentContainer.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.titleBgColor);
        int barHeight = (int) (44 * density);

        Button btnCancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        btnCancel.setId(resId("btnCancel", "id"));
        btnCancel.setText(text("pickerview_cancel", "Cancel"));
        btnCancel.setTextColor(config.cancelColor);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));

        TextView tvTitle = new TextView(context);
        tvTitle.setId(resId("tvTitle", "id"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setText(config.title);
        tvTitle.setTextColor(config.titleColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, barHeight, 1f));

        btnSubmit = new Button(context, null, android.R.attr.borderlessButtonStyle);
        btnSubmit.setId(resId("btnSubmit", "id"));
        btnSubmit.setText(text("pickerview_submit", "OK"));
        btnSubmit.setTextColor(config.submitColor);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        titleBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        View divider = new View(context);
        divider.setBackgroundColor(config.dividerColor);
        contentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) density)));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (config.dialogMode) {
            FrameLayout frame = new FrameLayout(context);
            frame.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.leftMargin = params.rightMargin = (int) (30 * density);
            frame.addView(contentContainer, params);
            dialogView = frame;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(config.outSideCancelable);
            dialog.setCanceledOnTouchOutside(config.outSideCancelable);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView = new FrameLayout(context);
            rootView.setBackgroundColor(config.outSideColor);
            rootView.setClickable(true);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.outSideCancelable) {
                        dismiss();
                    }
                }
            });
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Delivers the current choice to the listener. */
    protected abstract void returnData(View submitView);

    /** A wheel styled from the config, added to the wheel row. */
    protected NumberPicker addWheel() {
        // Wheels here are platform NumberPickers, unlike the library, which draws its own
        // WheelView widgets.
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has setTextColor and setTextSize only from Android Q, so on older versions
        // the configured centre colour and text size are ignored in this stub, while the library's
        // wheels apply them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(config.centerTextColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Replaces a wheel's entries, keeping the selection in range. */
    protected static void setEntries(NumberPicker wheel, String[] entries, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, entries.length - 1));
        wheel.setDisplayedValues(entries.length == 0 ? new String[]{""} : entries);
        wheel.setValue(Math.max(0, Math.min(selected, entries.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    /** show */
    public void l() {
        if (config.dialogMode) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        // The panel appears at once in this stub; the library slides it in with an animation.
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup decor = config.decorView;
        if (decor == null && context instanceof Activity) {
            decor = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (decor != null) {
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** dismiss */
    public void b() {
        dismiss();
    }

    public void dismiss() {
        if (config.dialogMode) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        // The panel is removed at once in this stub; the library first plays its slide-out
        // animation and removes the view when that animation ends.
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(rootView);
        }
    }

    public boolean isShowing() {
        if (config.dialogMode) {
            return dialog != null && dialog.isShowing();
        }
        return rootView.getParent() != null;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /** findViewById */
    public View a(int id) {
        return findViewById(id);
    }

    /** getDialog: the dialog in dialog mode, else null. */
    public Dialog d() {
        return dialog;
    }

    /** getDialogContainerLayout: the picker panel (title bar + wheels). */
    public ViewGroup e() {
        return contentContainer;
    }

    /**
     * Ids are looked up by name in the app's own resources, with a generated id when none is
     * found, so findViewById only finds btnCancel, tvTitle or btnSubmit by those ids if the app
     * defines them.
     */
    private int resId(String name, String type) {
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private String text(String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : fallback;
    }
}
