/*
 * Supplies NineGridView with the image count and binds each url into the grid's image views with
 * Glide. A null list becomes an empty one, so the grid gets a count of 0.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one post for {@link NineGridView}, loaded with Glide.
 */
public class NineImageAdapter extends NineGridView.Adapter {

    private final Context context;
    private final List<String> urls;

    public NineImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public void bindImage(ImageView imageView, int position) {
        // Loading with the application context keeps the request off any activity's lifecycle. A
        // missing or failing image shows the banner placeholder.
        Glide.with(context.getApplicationContext())
                .load(urls.get(position))
                .placeholder(R.drawable.sy_zhttbanner_img)
                .error(R.drawable.sy_zhttbanner_img)
                .into(imageView);
    }
}
