/*
 * Pages the business-circle feed through ExhibitorCirclePresenter into ExhibitorsCircleAdapter,
 * PAGE_SIZE posts at a time, with pull-to-refresh, load-more and a broadcast that reloads from
 * page one. Likes and comments go through a second presenter, which reports back through the
 * BusinessCircleDetailView callbacks; the rows are then patched locally instead of reloaded. A
 * comment starts in onCommentAction, which records the row in CommentPositionHelper and opens the
 * comment box. The keyboard watcher then scrolls the row into view, and onCommentSend reads the
 * recorded row back. Publishing runs a chain of checks, then a tag picker, then the post editor.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.circle.view.listener.CircleActionListener;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleData;
import com.brivomex.imaster.exhibit.module.comment.helper.CommentPositionHelper;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCircleDetailPresenter;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCircleDetailView;
import com.brivomex.imaster.exhibit.presenter.businesscircle.impl.BusinessCircleDetailPresenterImpl;
import com.brivomex.imaster.exhibit.presenter.businesscircle.impl.ExhibitorCirclePresenter;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.SoftKeyboardWatcher;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 商脉圈: the feed of published posts (text / images / video) with likes, comments and replies,
 * and the way to publish a new post. Reloads when a post is published, deleted or changed elsewhere.
 */
public class ExhibitorsActivity extends EFBaseActivity implements BusinessCircleDetailView, CircleActionListener,
        PreTouchRecyclerView.PreTouchListener, EFCommentBox.CommentSendListener {

    /**
     * Other screens send this action after a post changes; the receiver registered in onCreate
     * then reloads the feed.
     */
    public static final String ACTION_CIRCLE_UPDATE = "com.exhibitor.circle.update";
    /**
     * Request code for the tag picker; its result in onActivityResult continues on to the post
     * editor.
     */
    static final int REQUEST_PUBLISH_TAGS = 120;
    /**
     * Posts per page, used by refresh and by load-more alike.
     */
    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout refreshLayout;
    private PreTouchRecyclerView recyclerView;
    private EFCommentBox commentBox;

    private final List<ExhibitorCircleData> posts = new ArrayList<>();
    private ExhibitorsCircleAdapter adapter;
    private ExhibitorCirclePresenter listPresenter;
    /** Likes and comments go through the same presenter the post detail uses. */
    private BusinessCircleDetailPresenter actionPresenter;
    private CommentPositionHelper commentHelper;
    /**
     * The last page loaded. Load-more asks for pageIndex + 1, and only a successful load-more
     * advances it, so a page that failed is requested again on the next try.
     */
    private int pageIndex = 1;

    /**
     * Any broadcast of this action reloads from page one, whatever the intent carries.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    /** The feed's page callbacks (BaseListPresenter dispatch). */
    private final BaseListView<ExhibitorCirclePresenter> listView = new BaseListView<ExhibitorCirclePresenter>() {
        @Override
        public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection data) {
            // The spinner stops and any empty or error overlay is hidden before the new first page
            // replaces the old posts.
            refreshLayout.setRefreshing(false);
            hiddenEmptyView();
            posts.clear();
            posts.addAll(data);
            adapter.setNewData(posts);
            // hasMorePage decides whether the footer keeps offering load-more or shows the end of
            // the list.
            if (hasMorePage) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void onLoadMoreDataSuccess(int page, boolean hasMorePage, Collection data) {
            // page comes from the presenter, so pageIndex follows the page that was actually
            // loaded.
            pageIndex = page;
            adapter.addData(data);
            if (hasMorePage) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void onLoadFirstDataEmpty(boolean isCache) {
            // An empty first page also empties the adapter, so posts from an earlier load do not
            // remain under the empty view.
            refreshLayout.setRefreshing(false);
            posts.clear();
            adapter.setNewData(posts);
            showNoneDataView();
        }

        @Override
        public void onLoadDataFailed(boolean isCache, int page, boolean isFirstPage, String message) {
            refreshLayout.setRefreshing(false);
            // A failed first page replaces the screen with a retry view that shows loading and
            // refreshes. A failed later page only marks the footer, so the user can retry
            // load-more.
            if (isFirstPage) {
                showNetErrorView(v -> {
                    showLoadingView();
                    refresh();
                });
            } else {
                adapter.loadMoreFail();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitors_circle);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.message_title_movement), true)
                .setNavigationOnClickListener(v -> finish());
        ToolbarMenuItem publish = new ToolbarMenuItem();
        publish.setTitle(getString(R.string.mine_movement_management_publish));
        publish.setOnClickListener(v -> onPublishClick());
        addRightIcon(publish);

        refreshLayout = findViewById(R.id.srl_exhibitors_circle);
        recyclerView = findViewById(R.id.rv_exhibitors_circle);
        commentBox = findViewById(R.id.box_exhibitors_comment);
        refreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor());
        // Pull-to-refresh shares refresh with the broadcast receiver and the retry view, so all of
        // them restart from page one.
        refreshLayout.setOnRefreshListener(this::refresh);

        listPresenter = new ExhibitorCirclePresenter(listView);
        actionPresenter = new BusinessCircleDetailPresenterImpl(this, commentBox);
        commentHelper = new CommentPositionHelper(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A touch on the list is offered to onPreTouch first, which closes an open comment box.
        recyclerView.setPreTouchListener(this);
        adapter = new ExhibitorsCircleAdapter(this, posts, this);
        // Load-more uses the same page size as refresh and asks for the page after the last one
        // loaded.
        adapter.setOnLoadMoreListener(() -> listPresenter.loadData(pageIndex + 1, PAGE_SIZE, ""), recyclerView);
        // A child click on a row opens the poster, and openPoster checks the position against the
        // data first.
        adapter.setItemChildClickListener((view, position) -> openPoster(position));
        recyclerView.setAdapter(adapter);

        commentBox.setOnCommentSendClickListener(this);
        // The comment box's type is read on every keyboard change. Opening scrolls the target row
        // above the box and keeps the view returned. Closing hides the box, re-enables refresh and
        // scrolls back relative to that same view.
        SoftKeyboardWatcher.watch(this, new SoftKeyboardWatcher.KeyboardListener() {
            // Kept between the open and close callbacks so the restore matches the scroll made on
            // open. It stays null until the keyboard first opens.
            private View anchorView;

            @Override
            public void onKeyboardChanged(int visibleHeight, boolean keyboardOpen) {
                int commentType = commentBox.getCommentType();
                if (keyboardOpen) {
                    anchorView = commentHelper.scrollToTarget(recyclerView, commentBox, commentType);
                } else {
                    commentBox.hide(false);
                    setLoading(false);
                    commentHelper.restoreScroll(recyclerView, commentBox, commentType, anchorView);
                }
            }
        });

        BroadcastHelper.getInstance().register(this, updateReceiver, ACTION_CIRCLE_UPDATE);
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // refresh is called directly to load page one.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration and the two presenter attachments made in onCreate.
        BroadcastHelper.getInstance().unregister(updateReceiver);
        listPresenter.detachView();
        actionPresenter.detachView();
        super.onDestroy();
    }

    private void refresh() {
        // pageIndex is reset before the request, so a load-more after this refresh asks for page
        // 2.
        pageIndex = 1;
        listPresenter.loadData(1, PAGE_SIZE, "");
    }

    /** Avatar tap: the poster's exhibitor page, or a visitor's card. */
    private void openPoster(int position) {
        // An out-of-range position does nothing.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        ExhibitorCircleData post = adapter.getData().get(position);
        // a visitor posts as itself, an exhibitor's staff as the exhibitor
        if (TextUtils.equals(post.getUserAccountId(), post.getOperateSubjectId())) {
            IntentUtils.intentToVisitorDetail(this, post.getOperateSubjectId());
        } else {
            IntentUtils.intentToExhibitorDetail(this, post.getOperateSubjectId());
        }
    }

    // ------------------------------------------------------------------ publish

    private void onPublishClick() {
        // Each check can end the click, in this order: a repeated tap, no network, a non-audience
        // user stopped by the login check, the app-wide limit flag, then the server's publish
        // limit.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (ActionGuard.interceptNetwork(this)) {
            return;
        }
        if (!UserHelper.getInstance().isAudience() && ActionGuard.interceptLogin(this)) {
            return;
        }
        if (com.brivomex.imaster.exhibit.AppConfig.isBusinessCircleLimited) {
            // The app-wide flag shows the limit text in a translucent screen and skips the server
            // check entirely.
            TranslucentActivity.Companion.startWithText(this, 8, getString(R.string.shangmaiquan_limit_msg));
            return;
        }
        listPresenter.checkPublishLimit((allowed, msg) -> {
            // The answer arrives in a callback, so an activity that is already finishing ignores
            // it rather than starting a screen.
            if (isFinishing()) {
                return;
            }
            if (allowed) {
                // Audience users open the tag picker with page id 12; every other user opens it
                // with 13.
                int pageId = UserHelper.getInstance().isAudience() ? 12 : 13;
                startActivityForResult(new Intent(this, FilterV2Activity.class).putExtra("pageId", pageId),
                        REQUEST_PUBLISH_TAGS);
            } else {
                // A refusal shows the server's message, or the default limit text when that
                // message is empty.
                TranslucentActivity.Companion.startWithText(this, 8,
                        TextUtils.isEmpty(msg) ? getString(R.string.circle_publish_limit) : msg);
            }
        });
    }

    /** The chosen audience tags lead on to writing the post. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the tag picker that carries dataTags continues. dataTagsNew and
        // demandModel are passed on as they come, possibly null.
        if (requestCode == REQUEST_PUBLISH_TAGS && resultCode == RESULT_OK && data != null
                && data.getParcelableArrayListExtra("dataTags") != null) {
            DemandPublishActivity.start(this, data.getParcelableArrayListExtra("dataTags"),
                    data.getParcelableArrayListExtra("dataTagsNew"),
                    (com.brivomex.imaster.exhibit.demand.model.DemandModel) data.getSerializableExtra("demandModel"));
        }
    }

    // ------------------------------------------------------------------ row actions

    @Override
    public void setLoading(boolean loading) {
        // Refresh is disabled while the comment box is in use, so a reload cannot swap the rows
        // the box refers to. Every path here that hides the box calls this with false.
        refreshLayout.setEnabled(!loading);
    }

    @Override
    public void onCommentAction(View anchor, int position, String id, EFCommentWidgetRootView widget) {
        // An out-of-range row re-enables refresh and opens nothing.
        if (position < 0 || position >= adapter.getData().size()) {
            setLoading(false);
            return;
        }
        // A second comment tap while the box is open closes it instead of retargeting it.
        if (commentBox.isShowing()) {
            commentBox.hide(false);
            setLoading(false);
            return;
        }
        // The row is stored before the box opens because onCommentSend reads it back to choose the
        // post.
        commentHelper.setLayoutPosition(position);
        ExhibitorCircleComment replyTo = null;
        String hint = getString(R.string.comment_box_hint);
        // A tap on an existing comment targets that comment's widget and replies to its author,
        // whose name goes into the hint. Otherwise the tapped anchor becomes the scroll target and
        // the comment goes on the post itself.
        if (widget != null) {
            EFCommentWidget commentWidget = widget.getCommentWidget();
            if (commentWidget != null) {
                commentHelper.setTargetWidget(commentWidget);
            }
            replyTo = widget.getData();
            if (replyTo != null) {
                hint = getString(R.string.comment_reply_hint, replyTo.getCommentName());
            }
        } else if (anchor != null) {
            commentHelper.setTargetView(anchor);
        }
        commentBox.showInput(hint, replyTo, false);
    }

    @Override
    public void onLikeAction(String commercialDistrictId, int position, ExhibitorsCircleAdapter.BaseTextViewHolder holder) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // The current liked state is sent so the presenter knows which way to switch it. The row
        // itself only changes in onLikeSuccess.
        actionPresenter.like(commercialDistrictId, adapter.getData().get(position).isLiked(), position);
    }

    @Override
    public boolean onPreTouch() {
        // A touch on the list first closes an open comment box and re-enables refresh.
        if (commentBox != null && commentBox.isShowing()) {
            commentBox.hide(false);
            setLoading(false);
            return false;
        }
        return true;
    }

    @Override
    public void onCommentSend(View earlyTargetView, ExhibitorCircleComment comment, String text) {
        // Nothing is sent if the guard blocks, if the text is empty or only whitespace, or if the
        // row recorded in onCommentAction is no longer in range.
        if (ActionGuard.isBlocked(this)) {
            return;
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            showToast(getString(com.lzy.imagepicker.R.string.base_toast_input_content));
            return;
        }
        int position = commentHelper.getLayoutPosition();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // The reply target and the row position travel with the request so that the success
        // callback can patch that row.
        actionPresenter.sendComment(adapter.getData().get(position).getCommercialDistrictId(), comment, text, position);
        // The input is cleared and the box hidden as soon as the request is made, without waiting
        // for the result.
        commentBox.clearInput();
        commentBox.hide(true);
        setLoading(false);
    }

    // ------------------------------------------------------------------ BusinessCircleDetailView

    /** The like was switched on the server: flip it on the row. */
    @Override
    public void onLikeSuccess(int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        ExhibitorCircleData post = adapter.getData().get(position);
        // The server only confirms the switch, so the row flips its own state. A liked post with 5
        // likes becomes unliked with 4, and the count never drops below 0.
        boolean liked = !post.isLiked();
        post.setLiked(liked);
        post.setLikeTotal(Math.max(0, post.getLikeTotal() + (liked ? 1 : -1)));
        // Adapter positions include header views, so the data index is shifted by the header
        // count; with one header, post 2 is adapter item 3.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void onCommentSuccess(ExhibitorCircleComment replyTo, String text, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        ExhibitorCircleData post = adapter.getData().get(position);
        // A post without comments gets a new list, which is set back on the post so that later
        // comments append to it.
        List<ExhibitorCircleComment> comments = post.getData() == null ? new ArrayList<>() : post.getData();
        // The new comment is appended at the end locally, and the feed is not reloaded.
        comments.add(buildComment(replyTo, text));
        post.setData(comments);
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    /** The comment as the server stores it: the commenter is the exhibitor, or the visitor. */
    private ExhibitorCircleComment buildComment(ExhibitorCircleComment replyTo, String text) {
        // Audience users comment under their own name and visitor id with type VISITOR; others
        // comment as their exhibitor with type ACTOR. Without user info, the name and id stay
        // unset.
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        boolean audience = UserHelper.getInstance().isAudience();
        ExhibitorCircleComment comment = new ExhibitorCircleComment();
        comment.setCommentContent(text);
        if (user != null) {
            comment.setCommentName(audience ? user.getName() : user.getExhibitorName());
            comment.setCommentSubjectId(audience ? user.getVisitorId() : user.getExhibitorId());
        }
        comment.setCommentSubjectType(audience ? "VISITOR" : "ACTOR");
        // The reply fields are filled only when the target has a subject id; otherwise the comment
        // is built as a plain comment on the post.
        if (replyTo != null && !TextUtils.isEmpty(replyTo.getCommentSubjectId())) {
            comment.setReceiveCommentSubjectId(replyTo.getCommentSubjectId());
            comment.setReceiveCommentName(replyTo.getCommentName());
            comment.setReceiveCommentSubjectType(replyTo.getCommentSubjectType());
        }
        return comment;
    }

    @Override
    public void onShowMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubmitFailed() {
        showToast(getString(com.lzy.imagepicker.R.string.submit_data_error_try_again));
    }

    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        stopProgressDialog();
    }

    @Override
    public void onCommentTargetClick(View targetView, int layoutPosition, String hint, EFCommentWidget targetWidget) {
    }

    @Override
    public void onLoadDetailSuccess(BusinessCircleDetailData detailData) {
    }

    @Override
    public void onLoadDetailFailed(String msg) {
    }

    @Override
    public void onOperationStart() {
    }

    @Override
    public void onOperationFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onHandleSuccess() {
        // Completed handling reported by the action presenter reloads the whole feed from page
        // one.
        refresh();
    }
}
