package com.brivomex.imaster.exhibit.widget.nestedscroll;

import android.view.View;

/**
 * A tab page inside a nested-scrolling header container: the view that scrolls, and the other
 * view that does not.
 */
public interface ScrollableContainer {
    View getScrollableView();

    View getOtherView();
}
