/* Stand-in for SuspensionIndexBar (com.mcxtzhang:SuspensionIndexBar, not served by any registry): only the members
 * this app calls; pinyin comes from the served pinyin4j. Single-letter member names are the ones the app's
 * (decompiled) callers use. */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Section headers for a list of ISuspensionInterface rows: a title strip above the first row of
 * each section, and the current section's title pinned at the top (pushed up by the next one).
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private static final int TITLE_BG_COLOR = 0xFFEEEEEE;
    private static final int TITLE_FONT_COLOR = 0xFF999999;

    private List<? extends ISuspensionInterface> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final int titleHeight;
    private final int paddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /** setmDatas */
    public SuspensionDecoration a(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    private boolean startsSection(int position) {
        if (datas == null || position < 0 || position >= datas.size()) {
            return false;
        }
        ISuspensionInterface item = datas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        return position == 0 || !item.getSuspensionTag().equals(datas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The layout position is used directly as the index into datas. The library's decoration
        // can subtract a header-view count first, but this stub has no such count, so in a list
        // with header rows the titles would fall on the wrong rows.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsSection(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsSection(position)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - titleHeight, right, bottom, datas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (datas == null || datas.isEmpty() || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 0 || position >= datas.size()) {
            return;
        }
        ISuspensionInterface item = datas.get(position);
        String tag = item.getSuspensionTag();
        if (!item.isShowSuspension() || tag == null) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        int top = parent.getPaddingTop();
        boolean pushed = false;
        if (holder != null && position + 1 < datas.size() && startsSection(position + 1)) {
            View child = holder.itemView;
            if (child.getHeight() + child.getTop() < titleHeight) {
                c.save();
                pushed = true;
                c.translate(0, child.getHeight() + child.getTop() - titleHeight);
            }
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, tag);
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        paint.setColor(TITLE_BG_COLOR);
        c.drawRect(left, top, right, bottom, paint);
        paint.setColor(TITLE_FONT_COLOR);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        c.drawText(tag, left + paddingLeft, top + (titleHeight + bounds.height()) / 2f, paint);
    }
}
