package com.brivomex.imaster.exhibit.presenter.businesscircle;

import android.view.View;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * One business-circle post with its likes and comments. The detail adapter calls like,
 * deleteCircle and onCommentTargetClick; the screen calls loadDetail and sendComment.
 */
public interface BusinessCircleDetailPresenter extends BasePresenter {

    void loadDetail(String districtId);

    /**
     * Comments on the post; replyTo is the comment answered (null for a comment on the post).
     * layoutPosition is the adapter position to refresh on success.
     */
    void sendComment(String commercialDistrictId, ExhibitorCircleComment replyTo, String text, int layoutPosition);

    /** Switches the user's like of the post; liked is the current state. */
    void like(String commercialDistrictId, boolean liked, int layoutPosition);

    /** Deletes the user's own post. */
    void deleteCircle(String commercialDistrictId);

    /**
     * A post or comment was tapped to answer it: targetView (or the comment widget) is what the
     * input must stay above, hint the input hint.
     */
    void onCommentTargetClick(View targetView, int layoutPosition, String hint, EFCommentWidget targetWidget);
}
