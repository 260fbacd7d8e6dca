/*
 * Renders the exhibitor-circle feed. Every post gets the shared header, text, like, comment and
 * invite bindings from BaseTextViewHolder.bind, and convert then adds an image grid or a video
 * preview by item type (0 text, 1 images, 2 video). User gestures are mostly forwarded rather than
 * handled here: likes and comment actions go to the CircleActionListener passed to the
 * constructor, avatar taps go to the optional OnItemChildClickListener, and image or video taps
 * start the viewer activities. Long-pressing post text or a comment opens one shared
 * ListPopupWindow. Its single menu item hands the text and the pressed view to
 * TranslateItemClickListener, which dismisses that popup and writes the result back into the view.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.appconfig.AppConfigHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.circle.view.listener.CircleActionListener;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.entity.InviteBean;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentContentsRootLayout;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleData;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.utils.ActionGuard;
import com.brivomex.imaster.exhibit.utils.AppConfig;
import com.brivomex.imaster.exhibit.utils.ExpandableTextUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.IntentUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AppLogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.video.video.VideoPlayerActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorsCircleAdapter extends BaseMultiItemQuickAdapter<ExhibitorCircleData, ExhibitorsCircleAdapter.BaseTextViewHolder> {

    /**
     * Read once when the adapter is built. It picks which id of the current user is compared with
     * post and comment author ids to spot the user's own content: the visitor id when true, the
     * exhibitor id otherwise.
     */
    private Boolean isAudience = UserHelper.getInstance().isAudience();

    /**
     * A single popup reused for every translate menu. It is created lazily in showPopupWindow and
     * dismissed from TranslateItemClickListener, which reads this package-private field directly.
     */
    ListPopupWindow popupWindow;

    private Context context;

    /**
     * May still be null after construction if no user is available; the comment click handlers
     * fetch it again while it is null.
     */
    private UserInfoNew userInfo;

    /**
     * Resolved once from resources. setExpandableText compares the toggle view's current text with
     * showMoreText to tell whether a post is collapsed, so these strings also act as the
     * expand/collapse state.
     */
    private String showMoreText;
    private String showLessText;
    private String translateText;

    /**
     * Set through setItemChildClickListener and may stay null, in which case avatar taps do
     * nothing.
     */
    OnItemChildClickListener itemChildClickListener;

    private CircleActionListener listener;

    /**
     * Rebuilt on every image tap by collectImageBounds. Entry i is the screen rectangle of grid
     * image i, or null when that image has no drawable yet.
     */
    private List<Rect> imageBounds;
    private List<View> imageViews;

    /**
     * The item type of each ExhibitorCircleData selects one of the layouts registered here. The
     * listener may be null; comment and like taps then stop after their checks without any
     * callback.
     */
    public ExhibitorsCircleAdapter(Context context, List<ExhibitorCircleData> data, CircleActionListener listener) {
        super(data);
        this.context = context;

        // The field has no initializer, so this always loads the current user once; the result can
        // still be null.
        if (userInfo == null) {
            userInfo = UserHelper.getInstance().getUserInfo();
        }

        showLessText = context.getResources().getString(R.string.business_movement_show_less);
        showMoreText = context.getResources().getString(R.string.business_movement_show_more);
        translateText = context.getResources().getString(R.string.business_movement_translate);

        addItemType(0, R.layout.item_text_message); //文本类型
        addItemType(1, R.layout.item_text_and_images_message); //图片类型
        addItemType(2, R.layout.item_text_and_video); //视频类型
        imageBounds = new ArrayList<>();
        imageViews = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseTextViewHolder holder, final ExhibitorCircleData data) {
        // Returns early on a null holder or item so bind never runs with missing data.
        if (holder == null || data == null) {
            return;
        }

        // bind fills the parts common to all three layouts. The branches below only add the media
        // part for types 1 and 2; type 0 needs nothing more.
        holder.bind(holder, data);
        // 根据数据类型展示不同数据
        if (holder.getItemViewType() == 1) {
            // 拆分图片URL
            List<String> picUrls = data.splitImageUrls();
            // A new NineImageAdapter is set on every bind because a recycled grid may last have
            // shown another post's URL list.
            final NineGridView imageGrid = holder.getView(R.id.rv_item_message_im_img);
            imageGrid.setAdapter(new NineImageAdapter(context, picUrls));
            imageGrid.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View itemView) {
                    // Drops the second of two quick taps so the viewer is not started twice.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Bounds are measured at tap time, not at bind time, so they match the grid's
                    // current on-screen position. PhotoInfo receives the full URL list, those
                    // rectangles and the tapped index.
                    collectImageBounds(imageGrid);
                    PhotoInfo photoInfo = PhotoInfo.create(data.splitImageUrls(), imageBounds, position);
                    PicScanActivity.start(context, photoInfo);
                }
            });
        } else if (holder.getItemViewType() == 2) {
            // 视频消息加载视频预览图，点击后跳转到视频播放
            final FrameLayout videoRoot = holder.getView(R.id.fl_video_root);
            final ImageView previewImage = holder.getView(R.id.fl_video_preview);
            // Loaded through the application context, so the request is not tied to an activity
            // lifecycle. SIZE_ORIGINAL fetches the full bitmap, whose real width and height
            // computeImageSize needs to size the preview.
            Glide.with(App.getInstance().getApplicationContext())
                    .asBitmap()
                    .load(data.getPreviewImageUrl())
                    .placeholder(R.drawable.sy_zhttbanner_img)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL)
                    .into(new BitmapImageViewTarget(previewImage) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // The cast requires the preview's parent in item_text_and_video to
                                // use AutoFrameLayout parameters. The view is resized to the
                                // scaled bitmap size before the bitmap is set, so the preview
                                // keeps the picture's aspect ratio.
                                AutoFrameLayout.LayoutParams params = (AutoFrameLayout.LayoutParams) previewImage.getLayoutParams();
                                Pair<Integer, Integer> sizePair = computeImageSize(resource.getWidth(), resource.getHeight());
                                params.width = sizePair.first;
                                params.height = sizePair.second;
                                previewImage.setLayoutParams(params);
                                previewImage.setImageBitmap(resource);
                            }
                        }
                    });
            // The listener is reinstalled on each bind, so a tap opens the video of the item
            // currently bound to this holder.
            videoRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayerActivity.start(context, data.getVideoUrl());
                }
            });
        }
    }

    /**
     * Used only for avatar taps. The position is the holder's adapter position at tap time, which
     * is RecyclerView.NO_POSITION (-1) if the item has since been removed.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    /**
     * 根据预览图宽高适应合适ImageView大小
     *
     * @param width  预览图原始宽度
     * @param height 预览图原始高度
     */
    private Pair<Integer, Integer> computeImageSize(int width, int height) {
        // Shrinks the bitmap so its longer side fits maxSide, keeping the aspect ratio and never
        // enlarging. For example, if maxSide were 600, a 1200x800 bitmap has larger = 1200 and
        // scale 0.5, giving 600x400, while a 400x300 bitmap keeps scale 1 and stays 400x300.
        int maxSide = com.zhy.autolayout.f.b_2.c(360);
        int larger = width > height ? width : height;
        float scale = larger > maxSide ? maxSide * 1f / larger : 1f;
        return new Pair<>((int) (width * scale), (int) (height * scale));
    }

    /**
     * 采集图片位置信息
     */
    private void collectImageBounds(NineGridView nineGridView) {
        // Both lists are cleared first so the bounds describe only the grid that was tapped. They
        // follow the order getImageViews returns, which is the order PhotoInfo's position indexes
        // into.
        imageBounds.clear();
        imageViews.clear();
        imageViews.addAll(nineGridView.getImageViews());
        // The raw cast is needed because imageViews is declared as List<View>; any element that is
        // not an ImageView throws ClassCastException here.
        for (ImageView imageView : (List<ImageView>) (List) imageViews) {
            imageView.getLocationOnScreen(new int[2]);
            imageBounds.add(getImageRect(imageView));
        }
    }

    /**
     * 获取ImageView的真实位置、大小
     */
    private Rect getImageRect(ImageView imageView) {
        // Returns null when nothing is drawn, so imageBounds can hold null entries.
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        }
        Drawable d = imageView.getDrawable();
        Rect bounds = new Rect();
        // Starts from the view's visible rectangle in global coordinates, then replaces its size
        // with the drawable's size as scaled by the image matrix, so the result covers the drawn
        // picture rather than the whole view.
        imageView.getGlobalVisibleRect(bounds);
        Rect drawable = d.getBounds();
        Matrix imageMatrix = imageView.getImageMatrix();
        float[] values = new float[9];
        // With a null matrix the values stay all zero: the translation adds nothing, and the zero
        // scales below fall back to 1.
        if (imageMatrix != null) {
            imageMatrix.getValues(values);
        }
        // Example: visible rect at left 100, top 200, translation x 10 and y 0, drawable 400x300,
        // scale 0.5. This gives left 110, top 200, right 110 + 200 = 310 and bottom 200 + 150 =
        // 350.
        bounds.left += (int) values[Matrix.MTRANS_X];
        bounds.top += (int) values[Matrix.MTRANS_Y];
        bounds.right = bounds.left;
        bounds.bottom = bounds.top;
        // The compound assignment truncates the float product to int; a zero scale is treated as 1
        // so the rectangle never collapses to a point.
        bounds.right += drawable.width() * (values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X]);
        bounds.bottom += drawable.height() * (values[Matrix.MSCALE_Y] == 0 ? 1 : values[Matrix.MSCALE_Y]);
        return bounds;
    }

    /**
     * Views are looked up once per inflated item. bind uses them without null checks, so every
     * view it touches must exist in all three item layouts.
     */
    public class BaseTextViewHolder extends BaseViewHolder {

        ImageView headImage;
        TextView nameText;
        private TextView inviteText;
        private TextView timeText;
        TextView contentText;
        private TextView supportCountText;
        private IconFontTextView followIcon;
        View liveView;
        private TextView typeText;
        protected Context context;
        private AutoLinearLayout followLayout;
        private AutoLinearLayout commentIconLayout;
        private EFCommentContentsRootLayout commentList;
        private TextView translateText;
        private View dividerLine;
        TextView fullText;
        ImageView vipLogo;

        public BaseTextViewHolder(View view) {
            super(view);
            // Keeps the item view's own context, which the holder's Glide transform and click
            // handlers use instead of the adapter's context.
            context = view.getContext();
            liveView = view.findViewById(R.id.ll_live);
            fullText = (TextView) view.findViewById(R.id.full_text);
            contentText = (TextView) view.findViewById(R.id.tv_messagecontent);
            headImage = (ImageView) view.findViewById(R.id.img_person_head_text);
            vipLogo = (ImageView) view.findViewById(R.id.iv_business_exhibitor_vip_logo);
            typeText = (TextView) view.findViewById(R.id.tv_messagetype);
            nameText = (TextView) view.findViewById(R.id.tv_messagename);
            supportCountText = (TextView) view.findViewById(R.id.tv_support_count_text);
            TextView likeText = (TextView) view.findViewById(R.id.tv_like);
            timeText = (TextView) view.findViewById(R.id.tv_messagetime);
            followIcon = view.findViewById(R.id.message_iv_item_exhibitors_follow);
            followLayout = (AutoLinearLayout)view.findViewById(R.id.al_item_exhibitors_follow);
            commentList = view.findViewById(R.id.comment_list);
            IconFontTextView commentIcon = view.findViewById(R.id.iv_message_pl_icon);
            commentIconLayout = view.findViewById(R.id.al_message_pl_icon);
            TextView commentNum = view.findViewById(R.id.tv_message_text);
            dividerLine = view.findViewById(R.id.line_messagecontent_divider);
            translateText = (TextView) view.findViewById(R.id.tv_messagecontent_translate);
            inviteText = (TextView) view.findViewById(R.id.iv_item_exhibitors_invite);
        }

        /**
         * Runs for every item, including recycled holders, so most views get their visibility set
         * in both branches and most listeners are reinstalled to capture the current item.
         */
        public void bind(BaseTextViewHolder holder, ExhibitorCircleData data) {
            //头像
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getHeadPortrait())
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.icon_user_circle_placeholder)
                    .dontAnimate()
                    .error(R.drawable.icon_user_circle_placeholder)
                    .into(headImage);
            //VIP标识
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getEmberUrl())
                    .dontAnimate()
                    .into(vipLogo);

            //展会身份
            if (TextUtils.isEmpty(data.getBusinessType())) {
                holder.typeText.setVisibility(View.GONE);
            } else {
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText(data.getBusinessType());
            }
            //正在直播
            if (!AppConfig.liveDisabled && data.isLiveState()) {
                holder.liveView.setVisibility(View.VISIBLE);
            } else {
                holder.liveView.setVisibility(View.GONE);
            }
            // Integer.parseInt needs the live id to be a decimal integer string; any other value
            // throws NumberFormatException on tap.
            if (!TextUtils.isEmpty(data.getLiveId())) {
                holder.liveView.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View view) {
                        AppConfigHelper.openLiveDetail(context, Integer.parseInt(data.getLiveId()),false);
                    }
                });
            }

            //公司名称
            holder.nameText.setText(data.getCommercialName());
            //点赞数量
            holder.supportCountText.setText(String.valueOf(data.getLikeTotal()));
            //时间
            if (!TextUtils.isEmpty(data.getAMECreateTime())) {
                holder.timeText.setText(data.getAMECreateTime());
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

            // 邀约按钮两种情况下均隐藏
            if (userInfo != null && TextUtils.equals(isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId(), data.getOperateSubjectId())) {
                holder.inviteText.setVisibility(View.GONE);
            } else {
                holder.inviteText.setVisibility(View.GONE);
            }

            //已点赞红色，未点赞浅黄色
            if (data.isLiked()){
                holder.followIcon.setTextColor(Color.parseColor("#FF7875"));
                holder.followIcon.setText(R.string.icon_exhibitor_follow);
            } else {
                holder.followIcon.setTextColor(Color.parseColor("#FFC069"));
                holder.followIcon.setText(R.string.icon_exhibitor_circle_follow);
            }
            //正文
            setContentAndTranslate(data.getContent(), data.getTranslate(),holder.contentText, holder.translateText,holder.fullText,holder.dividerLine);
            //评论列表
            List<ExhibitorCircleComment> commentListData = data.getData();
            // With no comments the list is hidden, and the two comment click listeners are
            // installed only when there is something to click.
            if (commentListData == null || commentListData.isEmpty()) {
                commentList.setVisibility(View.GONE);
            } else {
                commentList.setVisibility(View.VISIBLE);
                commentList.setComments(commentListData);
                commentList.setOnCommentItemClickListener(new EFCommentContentsRootLayout.OnCommentItemClickListener() {
                    @Override
                    public void onCommentItemClick(@NonNull EFCommentWidgetRootView widgetRootView) {//点评论区域
                        // Tapping a comment starts a reply. It needs ActionGuard to allow it, a
                        // non-null comment and a network connection, and it stops silently when
                        // the comment's author is the current user, so users never reply to
                        // themselves.
                        if (ActionGuard.isBlocked(context)) {
                            return;
                        }
                        ExhibitorCircleComment commentData = widgetRootView.getData();
                        if (commentData == null) return;
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(context.getApplicationContext(), context.getString(R.string.toast_nouse));
                            return;
                        }
                        if (listener != null) {
                            String operationId = commentData.getCommentSubjectId();
                            AppLogHelper.getInstance().trackEventWithParam("momentPage_reply", "moment_id", operationId);
                            // Retries loading the user here because it may have been null when the
                            // adapter was built.
                            if (userInfo == null) {
                                userInfo = UserHelper.getInstance().getUserInfo();
                            }
                            if (null != userInfo && TextUtils.equals(operationId, isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId())){
                                return;
                            }
                            // Loading is switched on before the callback. A null item view plus
                            // the comment widget marks this as a reply, unlike the post-level
                            // comment button, which passes the item view and a null widget.
                            listener.setLoading(true);
                            listener.onCommentAction(null, holder.getAdapterPosition(), operationId, widgetRootView);
                        }
                    }
                });
                commentList.setOnCommentWidgetItemClickListener(new EFCommentContentsRootLayout.OnCommentWidgetItemClickListener() {
                    @Override
                    public void onCommentWidgetItemClick(@NonNull ExhibitorCircleComment comment, CharSequence contentText) {

                        // contentText is the text of the tapped part; comparing it with the
                        // commenter and receiver names tells which name was tapped. That name is
                        // shown in a toast unless it belongs to the current user, or always when
                        // no user is loaded. Taps elsewhere do nothing here.
                        if (comment == null) {
                            return;
                        }

                        if (ActionGuard.isBlocked(context)) {
                            return;
                        }
                        String commentSubjectId = comment.getCommentSubjectId();
                        String commentName = comment.getCommentName();
                        String receiveCommentSubjectId = comment.getReceiveCommentSubjectId();
                        String receiveCommentName = comment.getReceiveCommentName();
                        AppLogHelper.getInstance().trackEventWithParam("momentPage_reply", "moment_id", commentSubjectId);
                        if (userInfo == null) {
                            userInfo = UserHelper.getInstance().getUserInfo();
                        }
                        if (TextUtils.equals(commentName, contentText)
                                && (userInfo == null || !TextUtils.equals(commentSubjectId, isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId()))) {
                            ToastUtils.show(context.getApplicationContext(), commentName);
                            return;
                        }
                        if (TextUtils.equals(receiveCommentName, contentText)
                                && (userInfo == null || !TextUtils.equals(receiveCommentSubjectId, isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId()))) {
                            ToastUtils.show(context.getApplicationContext(), receiveCommentName);
                        }
                    }
                });
            }
            // Installed even when the list is hidden. A long press opens the translate popup for
            // that comment's text and returns true so the press is consumed.
            commentList.setOnCommentItemLongClickListener(new EFCommentContentsRootLayout.OnCommentItemLongClickListener() {
                @Override
                public boolean onCommentItemLongClick(@NonNull EFCommentWidgetRootView commentWidgetRootView) {
                    final String commentData = commentWidgetRootView.getCommentData();
                    // 长按翻译评论
                    showTranslatePopup(commentWidgetRootView, commentData, holder.getAdapterPosition());
                    return true;

                }
            });
            holder.commentIconLayout.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: double tap, ActionGuard, network. The analytics event
                    // and the callback run only after all three pass, so rejected taps are not
                    // counted.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (ActionGuard.isBlocked(context)) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(context.getApplicationContext(), context.getString(R.string.toast_nouse));
                        return;
                    }

                    // 评论点击上报
                    StatisticsHelper.trackCommentClick(context);

                    if (listener != null) {
                        listener.setLoading(true);
                        // The post's district id identifies the commented post, and the item view
                        // is passed so the listener knows which row was tapped.
                        listener.onCommentAction(holder.itemView, holder.getAdapterPosition(), data.getCommercialDistrictId(),null);
                    }
                }
            });
            holder.followLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged before the guards, so this event is recorded even for taps that the
                    // double-tap, ActionGuard or network checks then reject; the like statistic
                    // below is sent only for accepted taps.
                    AppLogHelper.getInstance().trackEventWithParam("momentPage_like", "moment_id", data.getCommercialDistrictId());

                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (ActionGuard.isBlocked(context)) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        String noUse = context.getResources().getString(R.string.toast_nouse);
                        ToastUtils.show(context.getApplicationContext(), noUse);
                        return;
                    }

                    // 点赞上报
                    StatisticsHelper.trackLikeClick(context);

                    if (listener != null) {
                        // The holder itself is passed along with the post id and its current
                        // adapter position.
                        listener.onLikeAction(data.getCommercialDistrictId(), holder.getAdapterPosition(), holder);
                    }
                }
            });
            //点击头像
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View view) {
                    // Forwards the tapped avatar view and the row's current position; nothing
                    // happens without a registered listener.
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(view, holder.getAdapterPosition());
                    }
                }
            });
            //长按翻译
            holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, unlike the comment long
                    // press, so the TextView's own long-press handling can still run.
                    showTranslatePopup(holder.contentText, data.getContent(), holder.getAdapterPosition());
                    return false;
                }
            });
            // 邀约
            holder.inviteText.setBackground(ThemeUtils.getThemeBackground(App.getInstance()));
            holder.inviteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogHelper.getInstance().trackEventWithParam("momentPage_invite", "moment_id", data.getCommercialDistrictId());

                    // 不能邀约自己
                    if (userInfo != null && TextUtils.equals(data.getOperateSubjectId(), isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId())) {
                        return;
                    }
                    if (isAudience) {
                        // 邀约上报
                        StatisticsHelper.trackInviteClick(context);
                        InvitationEditActivity.start(context, new InvitationIntentExtra(
                                data.getOperateSubjectId(),
                                data.getCommercialName(),
                                "",
                                "",
                                ""));
                    } else {
                        IntentUtils.showInviteTip(context, data.getUserAccountId(),
                                new InviteBean(
                                        data.getOperateSubjectId(),
                                        data.getCommercialName(),
                                        "",
                                        "",
                                        ""));
                    }
                }
            });
        }

        /**
         * 显示"全文"
         *
         * @param text         需要配置的内容
         * @param showTextView 显示文字控件
         * @param showMoreView 展开用的扩展按钮
         */
        private void setExpandableText(String text, TextView showTextView, TextView showMoreView) {
            // When isOverflow reports the text is too long, the toggle starts as showMoreText and
            // setCollapsedText shows the shortened form; otherwise the full text is shown and the
            // toggle hidden.
            if (ExpandableTextUtils.isOverflow(text)) {
                showMoreView.setText(showMoreText);
                showMoreView.setVisibility(View.VISIBLE);
                ExpandableTextUtils.setCollapsedText(showTextView,text);
            } else {
                showMoreView.setVisibility(View.GONE);
                showTextView.setText(text);
            }
            // Each tap flips between full and collapsed text. The current state is read from the
            // toggle's label, so the two labels must differ.
            showMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String showMoreStr = showMoreView.getText().toString();
                    if (showMoreText.equals(showMoreStr)) {
                        showMoreView.setText(showLessText);
                        showTextView.setText(text);
                    } else {
                        showMoreView.setText(showMoreText);
                        ExpandableTextUtils.setCollapsedText(showTextView,text);
                    }
                }
            });
        }

        /**
         * 显示原文和译文
         *
         * @param content 原文
         * @param translate 译文
         * @param ContentView      原文显示区域
         * @param translateView    翻译结果显示区域
         */
        private void setContentAndTranslate(String content, String translate, TextView ContentView, TextView translateView,TextView fullText,View dividerLine) {
            // Without a translation the original text is expandable and the divider is hidden.
            // With one, the full original is shown uncollapsed above the divider and the
            // translation, and the expand toggle is hidden.
            if (TextUtils.isEmpty(translate)) {
                setExpandableText(content, ContentView,fullText);
                translateView.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                return;
            }
            fullText.setVisibility(View.GONE);
            ContentView.setText(content);
            translateView.setText(translate);
            translateView.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);

        }

    }


    //----------------------------------------------翻译--------------------------------------------

    /**
     * 显示翻译弹窗
     * @param view 要翻译的控件
     * @param text 要翻译的内容
     */
    private void showTranslatePopup(View view, String text,int position){
        // Order matters. showPopupWindow creates and positions the shared popup, the listener and
        // the one-item menu are attached before show(), and ListPopupWindow creates its ListView
        // only in show(), which is why the background is cleared last.
        LogUtils.log("要翻译的内容:  " + text);
        showPopupWindow(view);
        // A new listener per opening binds this text, the view to update and the item position.
        popupWindow.setOnItemClickListener(new TranslateItemClickListener(this, text, view,position));
        popupWindow.setAdapter(new TranslateMenuAdapter(buildTranslateMenuItems()));
        popupWindow.show();
        if (popupWindow !=null
                &&  popupWindow.getListView() != null){
            popupWindow.getListView().setBackground(null);
        }
    }


    /**
     * 显示 动态item的 翻译popupWindow
     *
     * @param anchorView 显示的锚 view
     */
    private void showPopupWindow(View anchorView) {
        if (popupWindow !=null && !popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        // Centres the 80 dp popup on the anchor: half the anchor width minus 40 dp. For a 400 px
        // wide anchor where dip2px(40) is 80 px, the offset is 200 − 80 = 120 px.
        int offSetX = anchorView.getWidth() / 2 - ClickUtils.dip2px(context, 40);
        // The width, height, gravity and background are set only on first creation; later openings
        // reuse them and only move the popup.
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(context);
            popupWindow.setDropDownGravity(Gravity.CENTER_VERTICAL);
            popupWindow.setWidth(ClickUtils.dip2px(context,80));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable((Drawable) null);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pop_translate_one));
        }
        popupWindow.setHorizontalOffset(offSetX);
        // A negative offset lifts the popup above the anchor's bottom edge by the anchor's height
        // plus 50 dp, placing it over the pressed view.
        popupWindow.setVerticalOffset(-anchorView.getHeight() - ClickUtils.dip2px(context, 50));
        popupWindow.setAnchorView(anchorView);
    }

    /**
     * Builds a one-entry menu titled with the translate label, so any item click in the popup
     * means "translate".
     */
    private List<TranslateMenuAdapter.MenuItem> buildTranslateMenuItems(){
        List<TranslateMenuAdapter.MenuItem> items = new ArrayList<>();
        TranslateMenuAdapter.MenuItem translate = new TranslateMenuAdapter.MenuItem();
        translate.title = translateText;
        items.add(translate);
        return items;
    }

}
