package com.brivomex.imaster.exhibit.circle.view.listener;

import android.view.View;

import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;

/**
 * What a row of the business-circle feed asks its screen to do.
 */
public interface CircleActionListener {

    /** A row action started (true) or the screen may hide its busy state (false). */
    void setLoading(boolean loading);

    /**
     * Open the comment input. A comment on the post passes the row view as anchor, a null widget and
     * the post id; a reply to a comment passes a null anchor, the tapped comment widget and the
     * commenter's subject id.
     */
    void onCommentAction(View anchor, int position, String id, EFCommentWidgetRootView widget);

    /** Switch the user's like of the post at position; holder is the row to refresh. */
    void onLikeAction(String commercialDistrictId, int position, ExhibitorsCircleAdapter.BaseTextViewHolder holder);
}
