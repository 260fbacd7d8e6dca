/*
 * Drives the post detail screen by loading one post, sending comments, switching likes and
 * deleting the post, each through a posted request whose callback reports to
 * BusinessCircleDetailView. The Call of every request is kept in calls. detachView cancels them
 * and drops the view, so each callback checks view for null before reporting. onCommentTargetClick
 * uses the last forwarded target and the comment box's showing state to choose between closing the
 * box and forwarding the tap.
 */
package com.brivomex.imaster.exhibit.presenter.businesscircle.impl;

import android.view.View;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCircleCommentRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCircleDeleteRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCircleDetailRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCirclePraiseRequest;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCircleDetailPresenter;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCircleDetailView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BusinessCircleDetailPresenterImpl implements BusinessCircleDetailPresenter {

    /**
     * Set to null by detachView, so every callback checks it because a response can arrive after
     * that.
     */
    private BusinessCircleDetailView view;
    private final EFCommentBox commentBox;
    /**
     * Grows by one per request, and nothing is removed before detachView.
     */
    private final List<Call> calls = new ArrayList<>();
    /**
     * The last target forwarded to the view, which onCommentTargetClick compares by identity; -1
     * as the position means no target has been recorded yet.
     */
    private View lastTargetView;
    private EFCommentWidget lastTargetWidget;
    private int lastLayoutPosition = -1;

    public BusinessCircleDetailPresenterImpl(BusinessCircleDetailView view, EFCommentBox commentBox) {
        this.view = view;
        this.commentBox = commentBox;
    }

    @Override
    public void loadDetail(String districtId) {
        BusinessCircleDetailRequest request = new BusinessCircleDetailRequest();
        request.id = districtId;
        calls.add(new BaseNewRequest<>(request).post(new EFDataCallback<BusinessCircleDetailData>(BusinessCircleDetailData.class) {
            @Override
            public void onDataSuccess(BusinessCircleDetailData data) {
                if (view == null) {
                    return;
                }
                // A success with no body is shown as a failure with an empty message.
                if (data == null) {
                    view.onLoadDetailFailed("");
                } else {
                    view.onLoadDetailSuccess(data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                // Developer-side failures are reported like ordinary ones once the base handling
                // has run.
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onLoadDetailFailed(msg);
                }
            }
        }));
    }

    @Override
    public void sendComment(String commercialDistrictId, final ExhibitorCircleComment replyTo, final String text,
                            final int layoutPosition) {
        BusinessCircleCommentRequest request = new BusinessCircleCommentRequest();
        request.commercialDistrictId = commercialDistrictId;
        request.commentContent = text;
        // A null replyTo sends a comment on the post itself; otherwise the receiving subject and
        // name are copied from the comment being answered.
        if (replyTo != null) {
            request.receiveCommentSubjectId = replyTo.getCommentSubjectId();
            request.receiveCommentSubjectType = replyTo.getCommentSubjectType();
            request.receiveCommentName = replyTo.getCommentName();
        }
        calls.add(new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    // replyTo, text and position go back unchanged so the view can add the comment
                    // to the shown row without reloading.
                    view.onCommentSuccess(replyTo, text, layoutPosition);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onSubmitFailed();
                }
            }
        }));
    }

    @Override
    public void like(String commercialDistrictId, boolean liked, final int layoutPosition) {
        BusinessCirclePraiseRequest request = new BusinessCirclePraiseRequest();
        request.commercialDistrictId = commercialDistrictId;
        // The request carries the state wanted after the tap: a post shown as liked (true) sends
        // false to take the like back, and the reverse.
        request.liked = !liked;
        calls.add(new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onLikeSuccess(layoutPosition);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onShowMessage(msg);
                }
            }
        }));
    }

    @Override
    public void deleteCircle(String commercialDistrictId) {
        // The view hears of the start and shows loading before the request is sent, and both
        // outcomes below hide it again.
        if (view != null) {
            view.onOperationStart();
            view.showLoading("");
        }
        BusinessCircleDeleteRequest request = new BusinessCircleDeleteRequest();
        request.id = commercialDistrictId;
        calls.add(new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.hideLoading();
                    view.onHandleSuccess();
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onOperationFailed(msg);
                }
            }
        }));
    }

    /**
     * A second tap while the input is open for the same target closes it instead.
     */
    @Override
    public void onCommentTargetClick(View targetView, int layoutPosition, String hint, EFCommentWidget targetWidget) {
        // A tap counts as repeated only when the box is open and the view, widget and position all
        // equal the last forwarded ones, so tapping row 3 twice closes the box and tapping row 4
        // next records and forwards it.
        if (commentBox != null && commentBox.isShowing()
                && targetView == lastTargetView && targetWidget == lastTargetWidget
                && layoutPosition == lastLayoutPosition) {
            commentBox.hide(false);
            return;
        }
        // Hiding the box does not reset these, so the same target tapped while the box is closed
        // is forwarded again.
        lastTargetView = targetView;
        lastTargetWidget = targetWidget;
        lastLayoutPosition = layoutPosition;
        if (view != null) {
            view.onCommentTargetClick(targetView, layoutPosition, hint, targetWidget);
        }
    }

    @Override
    public void detachView() {
        // Each stored call is cancelled, including ones already finished, then the list is
        // emptied.
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        // Callbacks that still run after this find view null and report nothing.
        view = null;
    }
}
