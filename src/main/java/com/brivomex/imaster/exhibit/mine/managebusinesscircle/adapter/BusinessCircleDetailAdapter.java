/*
 * Shows one business-circle post as a single-row RecyclerView: author, text, images, video, like
 * state, likers' avatars, and comments built as child views. User actions do not change the post
 * here. They go to the presenter with the holder's adapter position, and the new post is pushed
 * back through updateData. getItemCount is 0 until a post is set, so onBindViewHolder only runs
 * with data present. Comments whose subject id matches the current user's account id cannot be
 * replied to.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.NineImageAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCircleDetailPresenter;
import com.brivomex.imaster.exhibit.utils.DialogUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.video.video.VideoPlayerActivity;

import java.util.List;

/**
 * The one post of the business-circle detail page: author, text, images or video, who liked it,
 * and its comments. Like, delete (own posts on the "mine" page, after a confirmation) and comment /
 * reply go to the presenter.
 */
public class BusinessCircleDetailAdapter extends RecyclerView.Adapter<BusinessCircleDetailAdapter.Holder> {

    private final Context context;
    private final BusinessCircleDetailPresenter presenter;
    private final String pageTag;
    /**
     * The post shown; null means the list is empty.
     */
    private BusinessCircleDetailData data;

    public BusinessCircleDetailAdapter(Context context, BusinessCircleDetailData data,
                                       BusinessCircleDetailPresenter presenter, String pageTag) {
        this.context = context;
        this.data = data;
        this.presenter = presenter;
        this.pageTag = pageTag;
    }

    public BusinessCircleDetailData getData() {
        return data;
    }

    /**
     * With a post both before and after, only the row is refreshed, and a negative position is
     * treated as 0; for example updateData(-1, post) refreshes row 0. Going between no post and a
     * post changes the count between 0 and 1, so the whole list is refreshed.
     */
    public void updateData(int position, BusinessCircleDetailData detailData) {
        boolean hadData = data != null;
        this.data = detailData;
        if (hadData && detailData != null) {
            notifyItemChanged(Math.max(0, position));
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_circle_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Read at bind time; the listeners below capture this item, so they act on the post last
        // bound until updateData triggers a rebind.
        final BusinessCircleDetailData item = data;
        Glide.with(context.getApplicationContext()).load(item.getHeadPortrait())
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .into(holder.headView);
        holder.nameView.setText(item.getCommercialName());
        holder.timeView.setText(item.getAMECreateTime());
        holder.contentView.setText(item.getContent());

        final List<String> urls = item.splitImageUrls();
        // With no images the grid gets no adapter and so shows nothing from an earlier bind.
        holder.imagesView.setAdapter(urls.isEmpty() ? null : new NineImageAdapter(context, urls));
        holder.imagesView.setOnImageClickListener((index, itemView) ->
                PicScanActivity.start(context, PhotoInfo.create(urls, null, index)));
        // The video area depends only on whether a video URL is present, not on the post type.
        if (TextUtils.isEmpty(item.getVideoUrl())) {
            holder.videoRoot.setVisibility(View.GONE);
        } else {
            holder.videoRoot.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(item.getPreviewImageUrl())
                    .placeholder(R.drawable.sy_zhttbanner_img).into(holder.videoPreview);
            holder.videoRoot.setOnClickListener(v -> VideoPlayerActivity.start(context, item.getVideoUrl()));
        }

        boolean liked = item.isLiked();
        holder.likeView.setText(liked ? R.string.circle_unlike : R.string.circle_like);
        holder.likeView.setTextColor(Color.parseColor(liked ? "#FF7875" : "#576B95"));
        // The current liked state is passed so the presenter knows which way to toggle. The
        // position is taken when the click happens and is negative if the holder is no longer
        // bound; updateData clamps that to 0.
        holder.likeView.setOnClickListener(v -> presenter.like(item.getCommercialDistrictId(), item.isLiked(),
                holder.getAdapterPosition()));
        holder.likeCountView.setText(context.getString(R.string.circle_likes, item.getLikeTotal()));
        bindLikes(holder.likesLayout, item.getLikes());

        // On the "mine" page delete is shown for the post with no author check here; everywhere
        // else it is hidden.
        holder.deleteView.setVisibility(TextUtils.equals("mine", pageTag) ? View.VISIBLE : View.GONE);
        holder.deleteView.setOnClickListener(v -> DialogUtils.showConfirm(context,
                context.getString(R.string.circle_delete_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    presenter.deleteCircle(item.getCommercialDistrictId());
                }, (dialog, which) -> dialog.dismiss()));
        // The comment button passes the row view, an empty hint and no widget, marking a comment
        // on the post itself; replies pass a hint and the clicked widget instead.
        holder.commentView.setOnClickListener(v -> presenter.onCommentTargetClick(holder.itemView,
                holder.getAdapterPosition(), "", null));
        bindComments(holder, item.getData());
    }

    private void bindLikes(LinearLayout layout, List<BusinessCircleDetailData.LikeData> likes) {
        // Avatars are rebuilt on every bind, so the old ones are removed first.
        layout.removeAllViews();
        if (likes == null) {
            return;
        }
        // Sizes of 28 dp and 4 dp are converted to pixels and truncated; at density 2.0 that gives
        // 56 px squares with an 8 px right margin.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (BusinessCircleDetailData.LikeData like : likes) {
            ImageView avatar = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            layout.addView(avatar, params);
            Glide.with(context.getApplicationContext()).load(like.getAtrLogo())
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.icon_user_circle_placeholder)
                    .into(avatar);
        }
    }

    private void bindComments(final Holder holder, List<ExhibitorCircleComment> comments) {
        // Comment views are rebuilt on every bind, so the old ones are removed first.
        holder.commentsLayout.removeAllViews();
        if (comments == null) {
            return;
        }
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        // Without user info myId is null, and then only comments whose subject id is also null
        // count as the user's own.
        final String myId = userInfo == null ? null : userInfo.getUserAccountId();
        for (ExhibitorCircleComment comment : comments) {
            final EFCommentWidget widget = new EFCommentWidget(context);
            widget.setData(comment);
            widget.setOnClickListener(v -> {
                // Reads the comment back from the widget when the click happens.
                ExhibitorCircleComment target = widget.getData();
                // One's own comment is not answered.
                if (target == null || TextUtils.equals(myId, target.getCommentSubjectId())) {
                    return;
                }
                // The hint names the commenter, and passing the widget tells the presenter which
                // comment is being answered.
                presenter.onCommentTargetClick(null, holder.getAdapterPosition(),
                        context.getString(R.string.comment_reply_hint, target.getCommentName()), widget);
            });
            holder.commentsLayout.addView(widget, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Looks up every part of the post layout once per holder, so binds reuse the views.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView headView;
        final TextView nameView;
        final TextView timeView;
        final TextView deleteView;
        final TextView contentView;
        final NineGridView imagesView;
        final View videoRoot;
        final ImageView videoPreview;
        final TextView likeView;
        final TextView commentView;
        final TextView likeCountView;
        final LinearLayout likesLayout;
        final LinearLayout commentsLayout;

        Holder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.iv_detail_head);
            nameView = itemView.findViewById(R.id.tv_detail_name);
            timeView = itemView.findViewById(R.id.tv_detail_time);
            deleteView = itemView.findViewById(R.id.tv_detail_delete);
            contentView = itemView.findViewById(R.id.tv_detail_content);
            imagesView = itemView.findViewById(R.id.ngv_detail_images);
            videoRoot = itemView.findViewById(R.id.fl_detail_video);
            videoPreview = itemView.findViewById(R.id.iv_detail_video_preview);
            likeView = itemView.findViewById(R.id.tv_detail_like);
            commentView = itemView.findViewById(R.id.tv_detail_comment);
            likeCountView = itemView.findViewById(R.id.tv_detail_like_count);
            likesLayout = itemView.findViewById(R.id.ll_detail_likes);
            commentsLayout = itemView.findViewById(R.id.ll_detail_comments);
        }
    }
}
