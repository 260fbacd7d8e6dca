package com.brivomex.imaster.exhibit.exhibitor.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.ImageOrVideoModel;

import java.util.List;

/**
 * Horizontal thumbnails of an exhibitor's pictures and videos; a video shows a play mark. Taps go
 * to the host's item click listener.
 */
public class ImageOrVideoAdapter extends BaseQuickAdapter<ImageOrVideoModel, BaseViewHolder> {

    private final Context context;

    public ImageOrVideoAdapter(Context context, @Nullable List<ImageOrVideoModel> data) {
        super(R.layout.list_item_image_or_video, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageOrVideoModel item) {
        ImageView thumb = helper.getView(R.id.iv_media_thumb);
        boolean video = item != null && item.isVideo();
        helper.setVisible(R.id.iv_media_play, video);
        if (item == null) {
            return;
        }
        // A video is shown by its first frame (Glide decodes video urls).
        String url = video ? item.getAtrVideoUrl() : item.getAtrImageUrl();
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.zsxq_mrzp_img)
                .error(R.drawable.zsxq_mrzp_img)
                .into(thumb);
    }
}
