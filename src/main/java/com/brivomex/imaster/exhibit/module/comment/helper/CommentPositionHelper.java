package com.brivomex.imaster.exhibit.module.comment.helper;

import android.app.Activity;
import android.view.View;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;

/**
 * Keeps the post or comment being answered visible above the comment box: when the keyboard
 * opens the list is scrolled so the target's bottom sits on the box's top, when it closes the
 * same distance is scrolled back.
 */
public class CommentPositionHelper {

    private final Activity activity;
    private View targetView;
    private int layoutPosition = -1;
    /** Distance scrolled by the last scrollToTarget, undone by restoreScroll. */
    private int scrolledBy;

    public CommentPositionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /** The comment line answered; it becomes the target. */
    public void setTargetWidget(EFCommentWidget targetWidget) {
        this.targetView = targetWidget;
    }

    public void setLayoutPosition(int layoutPosition) {
        this.layoutPosition = layoutPosition;
    }

    public int getLayoutPosition() {
        return layoutPosition;
    }

    /**
     * Scrolls recyclerView so the target is not hidden by the comment box; returns the target
     * (the anchor for restoreScroll), or null when there is nothing to keep in view.
     */
    public View scrollToTarget(PreTouchRecyclerView recyclerView, EFCommentBox commentBox, int commentType) {
        scrolledBy = 0;
        if (recyclerView == null || commentBox == null || targetView == null || activity == null
                || activity.isFinishing() || targetView.getWindowToken() == null) {
            return null;
        }
        int[] target = new int[2];
        targetView.getLocationInWindow(target);
        int[] box = new int[2];
        commentBox.getLocationInWindow(box);
        int distance = target[1] + targetView.getHeight() - box[1];
        if (distance > 0) {
            recyclerView.scrollBy(0, distance);
            scrolledBy = distance;
        }
        return targetView;
    }

    /**
     * Undoes the scroll of the last scrollToTarget for the same anchor.
     */
    public void restoreScroll(PreTouchRecyclerView recyclerView, EFCommentBox commentBox, int commentType, View anchor) {
        if (recyclerView != null && anchor != null && anchor == targetView && scrolledBy != 0) {
            recyclerView.scrollBy(0, -scrolledBy);
        }
        scrolledBy = 0;
    }
}
