/*
 * A vertical layout whose first three children are made in code: the tab row, a divider line and a
 * frame. onFinishInflate moves any XML children into that frame, beneath the mask and the panel
 * holder. setDropDownMenu fills the tab row, with a divider between tabs, and places the panels in
 * the holder in tab order. switchMenu and closeMenu keep currentTabPosition, the tab colours,
 * panel visibility and the mask in step. They report each open and close to the DropListener with
 * the tab's child index in the row.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar of drop-down filters over the list declared inside it in XML. Tapping a tab opens its
 * panel (one of the popup views) under the bar with a dim mask; tapping it again, another tab or
 * the mask closes it.
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * XML children moved into the frame; being added first, they draw beneath the mask and the
     * panels.
     */
    private final List<View> contentViews = new ArrayList<>();
    /** Child index (in tabMenuView) of the open tab, -1 when closed. */
    private int currentTabPosition = -1;
    /**
     * Child index of the last tab opened, which setTabText uses while the menu is closed; it
     * starts at the first tab.
     */
    private int lastTabPosition = 0;
    private int selectedColor = Color.parseColor("#61399C");
    private final int unselectedColor = Color.parseColor("#0F1826");
    private DropListener dropListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // onFinishInflate relies on these first three children, treating every child after index 2
        // as content.
        super.addView(tabMenuView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
        View underline = new View(context);
        underline.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // At least 1px thick, since (int) density is 0 at density 0.75.
        super.addView(underline, -1, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        containerView = new FrameLayout(context);
        super.addView(containerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        // Translucent grey shown over the content while a panel is open; tapping it closes the
        // menu.
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(v -> closeMenu());
        // The mask and holder are attached later by onFinishInflate, after the content, so they
        // draw above it.
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setVisibility(GONE);
    }

    /** The list declared inside the menu in XML becomes its content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child beyond the three built in the constructor came from XML; each one is
        // detached and then re-added to the frame in order.
        while (getChildCount() > 3) {
            View child = getChildAt(3);
            removeViewAt(3);
            contentViews.add(child);
        }
        for (View content : contentViews) {
            containerView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Added after the content, so the mask, and then the panels, draw over it.
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setOnDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    /** One tab per title; popupViews.get(i) is the panel of tab i. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        // Panel i belongs to tab i, so the two lists must be the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("each tab needs one popup view");
        }
        // A menu built in code never ran onFinishInflate, so the mask and holder are attached
        // here; later calls find the mask attached and skip this.
        if (maskView.getParent() == null) {
            onFinishInflate();
        }
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(14);
            tab.setTextColor(unselectedColor);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(this::switchMenu);
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // A divider follows every tab except the last, so tab i sits at child index 2 * i;
            // switchMenu depends on this layout.
            if (i < tabTexts.size() - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                LayoutParams lp = new LayoutParams(Math.max(1, (int) density), (int) (16 * density));
                lp.gravity = Gravity.CENTER_VERTICAL;
                tabMenuView.addView(divider, lp);
            }
            View panel = popupViews.get(i);
            // A view can have only one parent, so a panel still attached elsewhere is detached
            // first.
            if (panel.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            panel.setVisibility(GONE);
            popupMenuViews.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Text of the open tab (or of the last one opened). */
    public void setTabText(String text) {
        // Before any tab has opened, this targets child 0, the first tab.
        int position = currentTabPosition >= 0 ? currentTabPosition : lastTabPosition;
        View tab = tabMenuView.getChildAt(position);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(text);
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        // The listener receives the child index, which is twice the tab number.
        int closed = currentTabPosition;
        ((TextView) tabMenuView.getChildAt(closed)).setTextColor(unselectedColor);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
        if (dropListener != null) {
            dropListener.onSelectDropChange(closed, false);
        }
    }

    private void switchMenu(View clicked) {
        // The index counts dividers too: the third tab is child 4.
        int index = tabMenuView.indexOfChild(clicked);
        if (index == currentTabPosition) {
            closeMenu();
            return;
        }
        // Closing the previous tab resets its colour and reports it closed before the new tab
        // opens, so the listener sees a close and then an open.
        closeMenu();
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            // Halving the child index gives the panel index: child 4 shows panel 2.
            popupMenuViews.getChildAt(i).setVisibility(i == index / 2 ? VISIBLE : GONE);
        }
        ((TextView) clicked).setTextColor(selectedColor);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        // Stores the child index rather than the tab number, matching what closeMenu and
        // setTabText look up.
        currentTabPosition = index;
        lastTabPosition = index;
        if (dropListener != null) {
            dropListener.onSelectDropChange(index, true);
        }
    }
}
