/*
 * Shows one business-circle post with its likes and comments, loaded by the district id in the
 * intent, and lets the user like it, comment on it and reply to comments. onCreate creates the
 * presenter with the comment box, starts the detail request, wires the comment box and keyboard
 * watcher, and then builds the adapter; the presenter reports back through the
 * BusinessCircleDetailView callbacks. Like and comment results are applied to the adapter's data
 * locally and then re-rendered, and each like, comment or handle success broadcasts the update
 * action that the list screen listens for. A tap on a comment target stores the reply position in
 * commentHelper, which the keyboard listener and onCommentSend later read.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter.BusinessCircleDetailAdapter;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.module.comment.helper.CommentPositionHelper;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCircleDetailPresenter;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCircleDetailView;
import com.brivomex.imaster.exhibit.presenter.businesscircle.impl.BusinessCircleDetailPresenterImpl;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.SoftKeyboardWatcher;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;

import java.util.List;

/**
 * 品牌圈详情页
 */
@SuppressLint("NonConstantResourceId")
public class BusinessCircleDetailActivity extends EFBaseActivity implements BusinessCircleDetailView
        , PreTouchRecyclerView.PreTouchListener, EFCommentBox.CommentSendListener{

    @BindView(R.id.rv_business_detail)
    PreTouchRecyclerView mRecyclerView;

    @BindView(R.id.box_comment)
    EFCommentBox mCommentBox;

    @BindString(R.string.toast_handle_success)
    String mTipHandleSuccess;

    @BindString(com.lzy.imagepicker.R.string.submit_data_error_try_again)
    String mTipSubmitDataError;

    @BindString(com.lzy.imagepicker.R.string.base_toast_input_content)
    String mTipCommentEmpty;

    private int selectedPosition ;
    private CommentPositionHelper commentHelper;
    private String districtId;
    private String pageTag;
    /**
     * Set by onLoadDetailSuccess, which then either updates the existing adapter at position 0 or
     * builds the adapter if there is none yet.
     */
    private BusinessCircleDetailData detailData;
    private BusinessCircleDetailPresenter presenter;
    private BusinessCircleDetailAdapter adapter;
    private UserInfoNew userInfo;

    /**
     * Reads the extras and starts the request, so it must run after initPresenter has created the
     * presenter.
     */
    private void loadDetailData() {
        districtId = (String) getIntent().getSerializableExtra("DISTRICT_ID");
        pageTag = getIntent().getStringExtra("page_tag");
        presenter.loadDetail(districtId);
    }

    private void initAdapter() {
        adapter = new BusinessCircleDetailAdapter(this, detailData, presenter, pageTag);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 混合监听键盘弹出事件 与评论位置
     */
    private void initCommentListener() {
        // When the keyboard opens, the list scrolls the comment target into view and keeps the
        // returned anchor view. When the keyboard closes, the box is hidden and the scroll is
        // restored relative to that same anchor, which this listener instance keeps between the
        // two events.
        SoftKeyboardWatcher.watch(this, new SoftKeyboardWatcher.KeyboardListener() {
            private View anchorView;

            @Override
            public void onKeyboardChanged(int visibleHeight, boolean keyboardOpen) {
                int commentType = mCommentBox.getCommentType();
                if (keyboardOpen) {
                    anchorView = commentHelper.scrollToTarget(mRecyclerView, mCommentBox, commentType);
                } else {
                    int layoutPosition = selectedPosition;
                    mCommentBox.hide(false);
                    commentHelper.restoreScroll(mRecyclerView, mCommentBox, commentType, anchorView);
                }

            }
        });
    }


    private void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }


    private void initToolbar2() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.mine_business_circle_detail),
                true).setNavigationOnClickListener(view -> finish());
    }

    /**
     * The helper is created only once. The user info fetched here is used later by buildComment
     * for the author name and id.
     */
    private void initCommentBox() {
        mCommentBox.setOnCommentSendClickListener(this);
        if (commentHelper == null) {
            commentHelper = new CommentPositionHelper(this);
        }
        initCommentListener();
        userInfo = UserHelper.getInstance().getUserInfo();
    }

    private void initPresenter() {
        presenter = new BusinessCircleDetailPresenterImpl(this, mCommentBox);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initPresenter must come before loadDetailData, and initCommentBox must come before
        // initAdapter, because each step uses what the one before it set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_circle_detail);
        ButterKnife.bind(this);
        initToolbar2();
        initPresenter();
        loadDetailData();
        initCommentBox();
        initLayoutManager();
        initAdapter();
        AppLogHelper.getInstance().onEvent("momentManagePage_detail", "moment_id", districtId);
    }

    @Override
    public void onShowMessage(String e) {
        showToast(e);
    }

    @Override
    public void onLoadDetailSuccess(BusinessCircleDetailData detailData) {
        this.detailData = detailData;
        if (adapter != null) {
            adapter.updateData(0, detailData);
        } else {
            initAdapter();
        }
    }

    @Override
    public void onLoadDetailFailed(String msg) {
        // The retry view repeats the request with the district id read from the intent.
        showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a_2.onClick(view);
                presenter.loadDetail(districtId);
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        stopProgressDialog();
    }

    /**
     * Toggles the like locally from the current state. Unliking lowers the total, floored at 0 (3
     * becomes 2), and removes the first like whose logo equals the user's head image. Liking
     * raises the total and appends a like with the user's logo and account id.
     */
    @Override
    public void onLikeSuccess(int layoutPosition) {
        BroadcastHelper.getInstance().send(this, "com.exhibitor.circle.update");
        BusinessCircleDetailData detailData = adapter.getData();
        boolean isLike = detailData.isLiked();
        List<BusinessCircleDetailData.LikeData> likeDatas = detailData.getLikes();
        UserInfoNew userInfoNew = UserHelper.getInstance().getUserInfo();
        String atrLogo = userInfoNew.getHeadImage();
        String id = userInfoNew.getUserAccountId();
        if (isLike) {
            int likes = detailData.getLikeTotal() - 1;
            detailData.setLiked(0);
            detailData.setLikeTotal(likes < 0 ? 0 : likes);
            for (int i = 0; i < likeDatas.size(); i++) {
                if (likeDatas.get(i).getAtrLogo().equals(atrLogo)) {
                    likeDatas.remove(i);
                    break;
                }
            }

        } else {
            detailData.setLiked(1);
            detailData.setLikeTotal(detailData.getLikeTotal() + 1);
            BusinessCircleDetailData.LikeData likeData = new BusinessCircleDetailData.LikeData();
            likeData.setAtrLogo(atrLogo);
            likeData.setId(id);
            likeDatas.add(likeData);
        }
        adapter.updateData(layoutPosition, detailData);
    }


    @Override
    public boolean onPreTouch() {
        // When the comment box is open, this touch only closes it and returns false; otherwise it
        // returns true.
        boolean isCommentBoxVisable = mCommentBox != null && mCommentBox.isShowing();
        // 拦截Touch事件
        if (isCommentBoxVisable) {
            mCommentBox.hide(false);
            return false;
        }
        return true;
    }


    @Override
    public void onOperationFailed(String msg) {
    }

    /**
     * A target view takes precedence over a target widget. The widget's data, when there is a
     * widget, is passed as the comment being replied to.
     */
    @Override
    public void onCommentTargetClick(View targetView, int layoutPosition, String dateInfo, EFCommentWidget targetWidget) {
        if (targetView != null) {
            commentHelper.setTargetView(targetView);
        } else if (targetWidget != null) {
            commentHelper.setTargetWidget(targetWidget);
        }
        commentHelper.setLayoutPosition(layoutPosition);
        // 设置提示信息
        mCommentBox.showInput(dateInfo, targetWidget == null ? null : targetWidget.getData(), false);
    }

    @Override
    public void onHandleSuccess() {
        // Toasts and broadcasts the update, then finishes the screen after 800 ms so the toast can
        // still be seen.
        showToast(mTipHandleSuccess);
        BroadcastHelper.getInstance().send(this, "com.exhibitor.circle.update");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 800);

    }

    @Override
    public void onOperationStart() {
    }

    @Override
    public void onSubmitFailed() {
        showToast(mTipSubmitDataError);
    }

    @Override
    public void onCommentSuccess(ExhibitorCircleComment comment, String commentStr, int position) {
        // Inserts a locally built comment at the top of the list, treating the comment argument as
        // the one being replied to, then re-renders and broadcasts the update.
        BusinessCircleDetailData detailData = adapter.getData();
        List<ExhibitorCircleComment> exhibitorCircleComments = detailData.getData();
        exhibitorCircleComments.add(0, buildComment(comment, commentStr));
        detailData.setData(exhibitorCircleComments);
        adapter.updateData(position, detailData);
        BroadcastHelper.getInstance().send(this, "com.exhibitor.circle.update");
    }

    @Override
    public void onCommentSend(View earlyTargetView, ExhibitorCircleComment comment, String dataInfo) {
        // Returns early when the action is blocked or the text is empty. The position check allows
        // 0 up to and including the item count, so with 3 items any value from 0 to 3 is accepted.
        if (ActionGuard.isBlocked(this)) {
            return;
        }

        if (TextUtils.isEmpty(dataInfo)) {
            showToast(mTipCommentEmpty);
            return;
        }

        mCommentBox.hide(true);
        int layoutPosition = commentHelper.getLayoutPosition();
        if (layoutPosition < 0 || layoutPosition > adapter.getItemCount()) {
            return;
        }
        BusinessCircleDetailData detailData = adapter.getData();
        presenter.sendComment(detailData.getCommercialDistrictId(), comment, dataInfo, layoutPosition);
        mCommentBox.clearInput();
        mCommentBox.hide(true);
    }

    /**
     * The author name comes from the user name for audience members and from the exhibitor name
     * for everyone else, and the subject type is always "VISITOR". Reply fields are copied only
     * when the earlier comment has a subject id.
     */
    private ExhibitorCircleComment buildComment(ExhibitorCircleComment earlyComment, @NonNull String commentContent) {
        ExhibitorCircleComment comment = new ExhibitorCircleComment();
        comment.setCommentContent(commentContent);
        comment.setCommentName(UserHelper.getInstance().isAudience() ? userInfo.getName() :
                userInfo.getExhibitorName());
        comment.setCommentSubjectId(userInfo.getUserAccountId());
        comment.setCommentSubjectType("VISITOR");
        if (earlyComment != null && !TextUtils.isEmpty(earlyComment.getCommentSubjectId())) {
            comment.setReceiveCommentSubjectId(earlyComment.getCommentSubjectId());
            comment.setReceiveCommentName(earlyComment.getCommentName());
            comment.setReceiveCommentSubjectType(earlyComment.getCommentSubjectType());
        }
        return comment;
    }
}
