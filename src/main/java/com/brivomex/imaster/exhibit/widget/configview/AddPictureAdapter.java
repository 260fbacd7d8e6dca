/*
 * Backs a horizontal picture strip with one row per image path, followed by a trailing add tile
 * while the count is below maxSize. The adapter reads the list it was given by reference. The
 * owning view therefore changes that list and then calls updateImageList and notifyDataSetChanged.
 * Taps are not acted on here; they are forwarded to the add and remove listeners that the owner
 * registers.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;

import java.util.List;

public class AddPictureAdapter extends RecyclerView.Adapter {
    private static final int VIEW = 0x1;
    private static final int ADD_VIEW = 0x2;

    private Context mContext;
    private List<String> mImgList;
    private IOnAddPictureClickListener addListener;
    private IOnRemovePictureClickListener removeListener;
    /**
     * Default cap of 10 images; once the cap is reached, the add tile is no longer counted as a
     * row.
     */
    private int maxSize = 10;

    public AddPictureAdapter(Context context, List<String> imgList) {
        this.mContext = context;
        this.mImgList = imgList;
    }

    /**
     * The add tile's position equals the image count, which is the first index past the images.
     * With 3 images, only position 3 is the add tile.
     */
    private boolean isShowAdd(int position) {
        int size = mImgList.size() == 0 ? 0 : mImgList.size();
        return position == size;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW gets the footer layout, which serves as the add tile.
        if (viewType == VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_replylist_image, parent, false);
            return new ReplyViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_footer_view, parent, false);
        return new AddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyViewHolder) {
            ((ReplyViewHolder) holder).setData(position);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // With maxSize 10, 3 images give 4 rows. 10 images give 10 rows, so no position equals the
        // size and isShowAdd never matches.
        if (mImgList.size() < maxSize) {
            return mImgList.size() + 1;
        } else {
            return mImgList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAdd(position)) {
            return ADD_VIEW;
        } else {
            return VIEW;
        }
    }

    public void setAddListener(IOnAddPictureClickListener addListener) {
        this.addListener = addListener;
    }

    /**
     * Only stores the cap. It does not notify the RecyclerView, so the row count changes only
     * after the owner triggers a refresh.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setRemoveListener(IOnRemovePictureClickListener removeListener) {
        this.removeListener = removeListener;
    }

    public void updateImageList(List<String> imgList) {
        this.mImgList = imgList;
    }

    public interface IOnAddPictureClickListener {
        void addImage();
    }

    public interface IOnRemovePictureClickListener {
        /**
         * position is the row position bound at the time of binding, which equals the index in the
         * image list.
         */
        void removeImage(int position);
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_add;

        public AddViewHolder(View itemView) {
            super(itemView);
            iv_add = itemView.findViewById(R.id.iv_add);
        }

        /**
         * position is unused. The click listener is reattached on every bind and acts only if an
         * add listener has been registered.
         */
        public void setData(int position) {
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a_2.onClick(v);
                    if (addListener != null) {
                        addListener.addImage();
                    }
                }
            });
        }
    }

    private class ReplyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_reply;
        private ImageView iv_del;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            iv_reply = itemView.findViewById(R.id.iv_reply);
            iv_del = itemView.findViewById(R.id.iv_del);
        }

        public void setData(final int position) {
            String url = mImgList.get(position);

            // An empty path returns early, so this bind neither loads an image nor attaches a
            // delete listener.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Glide.with(mContext).load(url).dontAnimate().into(iv_reply);
            iv_del.setOnClickListener(v -> {
                if (removeListener != null) {
                    removeListener.removeImage(position);
                }
            });
        }
    }
}
