package com.brivomex.imaster.exhibit.widget.drop;

/**
 * A DropDownMenu tab opened (open = true) or closed. position is the tab's child index in the
 * tab bar, dividers included: 0, 2, 4 … for the first, second, third tab.
 */
public interface DropListener {
    void onSelectDropChange(int position, boolean open);
}
