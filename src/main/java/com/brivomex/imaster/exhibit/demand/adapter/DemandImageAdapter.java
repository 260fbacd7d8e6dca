/*
 * Holds the caller's list itself rather than a copy, so changes to it show after setImages or a
 * notify call. The item count adds one add cell after the images when showsAddCell allows it.
 * onBindViewHolder tells the two kinds of cell apart only by position, and both click listeners
 * report the holder's position at tap time so the host can look it up in the same list.
 */
package com.brivomex.imaster.exhibit.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Thumbnails of the pictures (or the one video) of a demand post, plus an "add" cell at the end
 * while more may be added. A tap on a cell reports R.id.iv_add_image with its position (the last
 * position is the add cell when shown), a tap on a cell's delete mark R.id.iv_del_image.
 */
public class DemandImageAdapter extends RecyclerView.Adapter<DemandImageAdapter.ImageHolder> {

    /** Same limit as the editor's picker. */
    public static final int MAX_IMAGES = 9;

    public interface OnItemClickListener {
        void onItemClick(int viewId, int pos);
    }

    private final Context context;
    private ArrayList<ImageItem> images;
    private int mediaType = -1;
    private OnItemClickListener listener;

    public DemandImageAdapter(Context context, ArrayList<ImageItem> images) {
        this.context = context;
        // A null list becomes an empty one, so images is never null for size() and get().
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images == null ? new ArrayList<>() : images;
        notifyDataSetChanged();
    }

    /** -1 nothing picked, 0 pictures, 1 video (no add cell once the video is there). */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With a video the add cell shows only while nothing is picked; for pictures or no media it
     * shows until MAX_IMAGES. Example: 3 pictures give 4 items with the add cell at position 3,
     * while 9 pictures give 9 items and no add cell.
     */
    private boolean showsAddCell() {
        if (mediaType == 1) {
            return images.isEmpty();
        }
        return images.size() < MAX_IMAGES;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showsAddCell() ? 1 : 0);
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_demand_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Positions past the last image can only be the add cell, since getItemCount adds at most
        // one extra item.
        boolean addCell = position >= images.size();
        if (addCell) {
            // Holders are recycled, so the add cell resets the scale type and the delete and play
            // marks that an image cell may have set.
            holder.thumb.setImageResource(android.R.drawable.ic_input_add);
            holder.thumb.setScaleType(ImageView.ScaleType.CENTER);
            holder.delete.setVisibility(View.GONE);
            holder.play.setVisibility(View.GONE);
        } else {
            ImageItem item = images.get(position);
            holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (item != null && item.path != null) {
                Glide.with(context).load(new File(item.path)).into(holder.thumb);
            } else {
                // Clears a picture left in a recycled holder when the item has no path.
                holder.thumb.setImageDrawable(null);
            }
            holder.delete.setVisibility(View.VISIBLE);
            // The play mark shows only on the video thumbnail.
            holder.play.setVisibility(mediaType == 1 ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it stays right after items move. Both kinds
                // of cell report iv_add_image, so the host compares pos with the image count to
                // tell them apart.
                listener.onItemClick(R.id.iv_add_image, holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(R.id.iv_del_image, holder.getAdapterPosition());
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final ImageView delete;
        final ImageView play;

        ImageHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_add_image);
            delete = itemView.findViewById(R.id.iv_del_image);
            play = itemView.findViewById(R.id.iv_demand_play);
        }
    }
}
