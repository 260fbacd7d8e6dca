package com.brivomex.imaster.exhibit.common;

/**
 * Tap on an action-sheet row.
 */
public interface SheetActionListener {
    void onClick(SheetItem item);
}
