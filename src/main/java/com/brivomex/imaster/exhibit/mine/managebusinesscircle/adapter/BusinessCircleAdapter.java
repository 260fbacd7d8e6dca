/*
 * Binds business-circle posts into one shared row layout whatever the post type; the type only
 * decides which parts show: image grid, video area, or neither. The page tag decides ownership.
 * Any tag other than "detail", including none, counts as the user's own list. On that list the
 * audit state is shown, and rejected posts also get their type's reason link. setPageTag rebinds
 * all rows. Clicks on the reason link are reported as item child clicks to whoever listens on the
 * adapter.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.NineImageAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;
import com.brivomex.video.video.VideoPlayerActivity;

import java.util.List;

/**
 * Business-circle posts of "my posts" (page tag "mine") or of an exhibitor ("detail"): text, images or
 * a video. On the user's own list each post shows its audit state, and a rejected one its "see
 * reason" link (look_text_reason / look_image_text_reason / look_video_reason by post type).
 */
public class BusinessCircleAdapter extends BaseMultiItemQuickAdapter<BusinessCircleData, BaseViewHolder> {

    public static final String TAG_MINE = "mine";
    public static final String TAG_DETAIL = "detail";
    /**
     * Audit states as sent by the server: "ONLINE" counts as passed and "OFFLINE" as rejected.
     */
    static final String STATE_PENDING = "PENDING";
    static final String STATE_PASSED = "ONLINE";
    static final String STATE_REJECTED = "OFFLINE";

    private final Context context;
    /**
     * Null until setPageTag is called, and null is treated as the user's own list.
     */
    private String pageTag;

    public BusinessCircleAdapter(Context context, @Nullable List<BusinessCircleData> data) {
        super(data);
        this.context = context;
        // All three types use the same layout, so every row has the grid, video, state and reason
        // views, and convert has to reset each of them on every bind.
        addItemType(BusinessCircleData.TYPE_TEXT, R.layout.item_business_circle);
        addItemType(BusinessCircleData.TYPE_IMAGES, R.layout.item_business_circle);
        addItemType(BusinessCircleData.TYPE_VIDEO, R.layout.item_business_circle);
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
        notifyDataSetChanged();
    }

    /** The reason link of a post type. */
    static int reasonViewId(int itemType) {
        // Example: TYPE_IMAGES gives look_image_text_reason; any other type, text included, falls
        // back to look_text_reason.
        switch (itemType) {
            case BusinessCircleData.TYPE_IMAGES:
                return R.id.look_image_text_reason;
            case BusinessCircleData.TYPE_VIDEO:
                return R.id.look_video_reason;
            default:
                return R.id.look_text_reason;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final BusinessCircleData item) {
        int type = item.getItemType();
        // A null time or null content is shown as blank.
        helper.setText(R.id.tv_circle_time, item.getAMECreateTime() == null ? "" : item.getAMECreateTime())
                .setText(R.id.tv_circle_content, item.getContent() == null ? "" : item.getContent());

        NineGridView grid = helper.getView(R.id.ngv_circle_images);
        if (type == BusinessCircleData.TYPE_IMAGES) {
            // The URL list is captured so a tap opens the viewer on this post's images at the
            // tapped index.
            final List<String> urls = item.splitImageUrls();
            grid.setAdapter(new NineImageAdapter(context, urls));
            grid.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View itemView) {
                    PicScanActivity.start(context, PhotoInfo.create(urls, null, position));
                }
            });
        } else {
            // Clears the grid so a recycled row does not keep another post's images.
            grid.setAdapter(null);
        }

        View videoRoot = helper.getView(R.id.fl_circle_video);
        if (type == BusinessCircleData.TYPE_VIDEO) {
            videoRoot.setVisibility(View.VISIBLE);
            ImageView preview = helper.getView(R.id.iv_circle_video_preview);
            // Loads through the application context, so the request is not tied to the activity's
            // lifecycle.
            Glide.with(context.getApplicationContext()).load(item.getPreviewImageUrl())
                    .placeholder(R.drawable.sy_zhttbanner_img).into(preview);
            videoRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayerActivity.start(context, item.getVideoUrl());
                }
            });
        } else {
            videoRoot.setVisibility(View.GONE);
        }

        // own is true unless the tag is exactly "detail".
        boolean own = !TextUtils.equals(TAG_DETAIL, pageTag);
        TextView stateView = helper.getView(R.id.tv_circle_state);
        String state = item.getVerifyState();
        boolean rejected = own && TextUtils.equals(STATE_REJECTED, state);
        // Example: on the own list a post in state "OFFLINE" shows the rejected text and its
        // reason link; the same post on a detail page shows a blank state and no link.
        if (own && TextUtils.equals(STATE_PENDING, state)) {
            stateView.setText(R.string.circle_state_pending);
            stateView.setTextColor(Color.parseColor("#FAAD14"));
        } else if (own && TextUtils.equals(STATE_PASSED, state)) {
            stateView.setText(R.string.circle_state_passed);
            stateView.setTextColor(Color.parseColor("#52C41A"));
        } else if (rejected) {
            stateView.setText(R.string.circle_state_rejected);
            stateView.setTextColor(Color.parseColor("#FF4D4F"));
        } else {
            stateView.setText("");
        }
        int reasonId = reasonViewId(type);
        // All three links are set on every bind because rows are recycled; at most one, the type's
        // own link, is visible, and only when the post is rejected.
        for (int id : new int[]{R.id.look_text_reason, R.id.look_image_text_reason, R.id.look_video_reason}) {
            helper.getView(id).setVisibility(id == reasonId && rejected ? View.VISIBLE : View.GONE);
        }
        // The listener is registered even when the link is hidden; a GONE view receives no clicks.
        helper.addOnClickListener(reasonId);
    }
}
