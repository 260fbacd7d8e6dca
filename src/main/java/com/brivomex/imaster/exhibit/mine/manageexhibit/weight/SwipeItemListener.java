package com.brivomex.imaster.exhibit.mine.manageexhibit.weight;

/**
 * Clicks of a swipe row: its edit and delete buttons (revealed by swiping) and the row itself.
 */
public interface SwipeItemListener {

    void onEditClick(SwipeItemLayout swipeLayout, int position);

    void onDeleteClick(SwipeItemLayout swipeLayout, int position);

    void onItemClick(SwipeItemLayout swipeLayout, int position);
}
