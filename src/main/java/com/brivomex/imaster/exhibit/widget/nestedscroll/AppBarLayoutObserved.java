package com.brivomex.imaster.exhibit.widget.nestedscroll;

/**
 * A page that tracks whether its app bar is expanded or collapsed.
 */
public interface AppBarLayoutObserved {
    int getAppBarLayoutStatus();
}
