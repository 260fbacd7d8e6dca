/*
 * Holds one group of the meeting list: its data, its child rows and a mutable open/closed flag,
 * which the meeting adapter reads when it flattens groups into rows and flips when a group is
 * tapped.
 */
package com.brivomex.imaster.exhibit.home.meeting.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One expandable group of the home meeting list: the group data (a MeetingResponse.DataListBean)
 * with its days (MeetingResponse.DataListBean.ListDayBean) as children.
 */
public class MeetingItem {

    /** Expanded/collapsed state of a group, switched by the adapter. */
    public static class ExpandState {
        private boolean expanded;

        public ExpandState(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void toggle() {
            expanded = !expanded;
        }
    }

    private final Object groupData;
    private final List<?> children;
    private final ExpandState expandState;

    public MeetingItem(Object groupData, List<?> children, boolean expanded) {
        this.groupData = groupData;
        // A null child list becomes an empty one, so getChildCount returns 0 and the group shows
        // no child rows instead of failing.
        this.children = children == null ? new ArrayList<>() : children;
        this.expandState = new ExpandState(expanded);
    }

    public Object getGroupData() {
        return groupData;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getChildCount() - 1.
     */
    public Object getChildData(int position) {
        return children.get(position);
    }

    public int getChildCount() {
        return children.size();
    }

    public List<?> getChildren() {
        return children;
    }

    public ExpandState getExpandState() {
        return expandState;
    }
}
