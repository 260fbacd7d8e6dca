/*
 * Holds the icon and name views of one header list row. The annotated fields are filled by the
 * matching ViewBinding class from the row's view.
 */
package com.brivomex.imaster.exhibit.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivomex.imaster.baoli.R;

class MainHeaderAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_header_Icon)
    AppCompatImageView iImageView;

    @BindView(R.id.tv_header_name)
    AppCompatTextView iTextView;

    protected MainHeaderAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
