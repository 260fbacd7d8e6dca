package com.brivomex.imaster.exhibit.presenter.businesscircle;

import android.view.View;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

public interface BusinessCircleDetailView extends BaseView<BusinessCircleDetailPresenter> {

    void onLoadDetailSuccess(BusinessCircleDetailData detailData);

    void onLoadDetailFailed(String msg);

    /** A like failed; msg is the reason. */
    void onShowMessage(String msg);

    void showLoading(String msg);

    void hideLoading();

    /** The like was switched; the screen flips it locally. */
    void onLikeSuccess(int layoutPosition);

    /** A delete started. */
    void onOperationStart();

    void onOperationFailed(String msg);

    /** The post was deleted. */
    void onHandleSuccess();

    /** A comment could not be sent. */
    void onSubmitFailed();

    void onCommentSuccess(ExhibitorCircleComment replyTo, String text, int position);

    void onCommentTargetClick(View targetView, int layoutPosition, String hint, EFCommentWidget targetWidget);
}
