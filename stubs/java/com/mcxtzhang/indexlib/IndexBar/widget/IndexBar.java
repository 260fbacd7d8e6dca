/* Stand-in for SuspensionIndexBar (com.mcxtzhang:SuspensionIndexBar, not served by any registry): only the members
 * this app calls; pinyin comes from the served pinyin4j. Single-letter member names are the ones the app's
 * (decompiled) callers use. */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The side letter bar. Touching a letter shows it in the "pressed" TextView and scrolls the list to
 * the first row of that section. With "real index" on, only the sections present in the data are
 * listed; otherwise A-Z and #.
 */
public class IndexBar extends View {

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final IIndexBarDataHelper dataHelper = new IndexBarDataHelperImpl();
    private List<String> indexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int pressedBackground = 0x39000000;
    private float gapHeight;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size and colour are fixed here, and attrs only reaches super, whereas the library's
        // IndexBar reads its text size and pressed background from the view's XML attributes.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        paint.setColor(Color.DKGRAY);
    }

    /** setmPressedShowTextView: the hint view that shows the touched letter. */
    public IndexBar a(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    /** setNeedRealIndex */
    public IndexBar a(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndex();
        return this;
    }

    /** setmLayoutManager: the list scrolled on touch. */
    public IndexBar a(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** setmSourceDatas: the (sorted) rows the letters point into. */
    public IndexBar a(List<? extends BaseIndexPinyinBean> sourceDatas) {
        // This only stores the rows and rebuilds the letters. The library's setter converts the
        // rows to pinyin and sorts them itself, but here the caller must first run
        // getDataHelper().c on the list, so that the tags are filled and each section is
        // contiguous.
        this.sourceDatas = sourceDatas;
        updateIndex();
        return this;
    }

    public IIndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    private void updateIndex() {
        if (needRealIndex && sourceDatas != null) {
            List<String> tags = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !tags.contains(tag)) {
                    tags.add(tag);
                }
            }
            indexDatas = tags;
        } else {
            indexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
        }
        computeGap(getHeight());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int maxWidth = 0;
        int maxHeight = 0;
        for (String index : indexDatas) {
            paint.getTextBounds(index, 0, index.length(), textBounds);
            maxWidth = Math.max(maxWidth, textBounds.width());
            maxHeight = Math.max(maxHeight, textBounds.height());
        }
        int wanted = maxWidth + getPaddingLeft() + getPaddingRight() + (int) paint.getTextSize();
        int wantedHeight = (int) (maxHeight * 1.8f * indexDatas.size()) + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widthMode == MeasureSpec.AT_MOST ? Math.min(wanted, widthSize) : wanted;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(wantedHeight, heightSize) : wantedHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeGap(h);
    }

    private void computeGap(int height) {
        int usable = height - getPaddingTop() - getPaddingBottom();
        gapHeight = indexDatas.isEmpty() ? 0 : usable / (float) indexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float center = getWidth() / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            String index = indexDatas.get(i);
            float top = getPaddingTop() + gapHeight * i;
            float baseline = top + (gapHeight - metrics.bottom - metrics.top) / 2;
            canvas.drawText(index, center - paint.measureText(index) / 2, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexDatas.isEmpty() || gapHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(pressedBackground);
                int pressed = (int) ((event.getY() - getPaddingTop()) / gapHeight);
                pressed = Math.max(0, Math.min(indexDatas.size() - 1, pressed));
                String index = indexDatas.get(pressed);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.VISIBLE);
                    pressedShowTextView.setText(index);
                }
                scrollTo(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void scrollTo(String tag) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
