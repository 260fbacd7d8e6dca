/*
 * Shows at most nine images as square cells in a grid and reports which one was tapped. setAdapter
 * reuses, adds or removes child ImageViews until there is one per image, attaches click listeners
 * and asks the Adapter to bind each one. onMeasure and onLayout both take the cell size from
 * cellSize and the column count from columnsFor. The imageViews list holds the same views in the
 * same order as the children.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to nine images: one image alone at two thirds of the width, four images in a 2x2 grid,
 * any other count in rows of three. The images come from an {@link Adapter}; a tap reports the image's
 * index and view.
 */
public class NineGridView extends ViewGroup {

    /**
     * Adapter counts above this are cut to nine.
     */
    public static final int MAX_COUNT = 9;

    private Adapter adapter;
    private OnImageClickListener onImageClickListener;
    private final List<ImageView> imageViews = new ArrayList<>();
    private int spacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gap between cells, 4dp: at density 3 this is 12px.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View itemView);
    }

    /**
     * Supplies the images of a grid: how many, and what each ImageView shows.
     */
    public abstract static class Adapter {

        public abstract int getCount();

        /**
         * Subclasses may override this to build differently styled views; the default crops to
         * fill the square cell.
         */
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        public abstract void bindImage(ImageView imageView, int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    /** Rebuilds the children: views are reused, surplus ones removed. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter gives 0 images, and a count of 12 gives 9.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // Surplus views are removed from the end, so the remaining ones keep their indices.
        while (imageViews.size() > count) {
            ImageView last = imageViews.remove(imageViews.size() - 1);
            removeView(last);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < imageViews.size()) {
                imageView = imageViews.get(i);
            } else {
                imageView = adapter.createImageView(getContext());
                imageViews.add(imageView);
                addView(imageView);
            }
            final int position = i;
            // The listener is replaced on every call, so a reused view reports its current index.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(position, v);
                    }
                }
            });
            // Every shown image is bound again, reused views included.
            adapter.bindImage(imageView, i);
        }
        // An empty grid takes no space.
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Every image view, in grid order. */
    public List<? extends View> getImageViews() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<>(imageViews);
    }

    private int columnsFor(int count) {
        if (count == 1) {
            return 1;
        }
        // One image gives 1 column, 2 or 4 images give 2 columns, and 3 or 5 to 9 images give 3.
        if (count == 2 || count == 4) {
            return 2;
        }
        return 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = imageViews.size();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(available, count);
        int columns = columnsFor(count);
        // Rounds the row count up: 5 images in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (ImageView child : imageViews) {
            child.measure(childSpec, childSpec);
        }
        // With 1000px available and 12px spacing, a cell is 325px, and 5 images measure 2 * 325 +
        // 12 = 662px plus the vertical padding.
        int height = rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    private int cellSize(int available, int count) {
        if (count == 1) {
            // One image fills a square two thirds of the width: 666px of 1000.
            return available * 2 / 3;
        }
        // Cells keep the size of a three-column grid, also for the 2 and 2x2 layouts.
        return Math.max(0, (available - 2 * spacing) / 3);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = imageViews.size();
        if (count == 0) {
            return;
        }
        // The width is recomputed from the laid-out bounds, so cells match the final size.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(available, count);
        int columns = columnsFor(count);
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int column = i % columns;
            // Index 4 in 3 columns lands at row 1, column 1, offset by 325 + 12 = 337px on each
            // axis.
            int left = getPaddingLeft() + column * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            imageViews.get(i).layout(left, top, left + cell, top + cell);
        }
    }
}
