/*
 * Keeps one EFCommentWidgetRootView row per comment of a list, reusing existing children instead
 * of rebuilding them. setComments trims surplus rows, rebinds the rest and creates any it lacks
 * with createRow. Each row's listeners are wired once at creation and read this layout's three
 * listener fields at event time, so a listener set later still reaches rows made earlier.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

import java.util.List;

/**
 * The comments of one feed post, one {@link EFCommentWidgetRootView} per comment. Rows are reused
 * between posts; the listeners set here apply to every row.
 */
public class EFCommentContentsRootLayout extends LinearLayout {

    private OnCommentItemClickListener onCommentItemClickListener;
    private OnCommentWidgetItemClickListener onCommentWidgetItemClickListener;
    private OnCommentItemLongClickListener onCommentItemLongClickListener;

    public EFCommentContentsRootLayout(Context context) {
        this(context, null);
    }

    public EFCommentContentsRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnCommentItemClickListener {
        /**
         * Called for a tap anywhere on a row, including its text away from the names; the row is
         * passed, not the inner text widget.
         */
        void onCommentItemClick(@NonNull EFCommentWidgetRootView widgetRootView);
    }

    public interface OnCommentWidgetItemClickListener {
        /** A name in a comment was tapped; clickedText is that name. */
        void onCommentWidgetItemClick(@NonNull ExhibitorCircleComment comment, CharSequence clickedText);
    }

    public interface OnCommentItemLongClickListener {
        /**
         * Its result is returned from the row's long-click handler; true consumes the long press.
         */
        boolean onCommentItemLongClick(@NonNull EFCommentWidgetRootView commentWidgetRootView);
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.onCommentItemClickListener = listener;
    }

    public void setOnCommentWidgetItemClickListener(OnCommentWidgetItemClickListener listener) {
        this.onCommentWidgetItemClickListener = listener;
    }

    public void setOnCommentItemLongClickListener(OnCommentItemLongClickListener listener) {
        this.onCommentItemLongClickListener = listener;
    }

    public void setComments(List<ExhibitorCircleComment> comments) {
        // A null list counts as empty and removes every row.
        int count = comments == null ? 0 : comments.size();
        // Removes from the end: 5 rows and 3 comments drop the rows at indexes 4 and 3, leaving 0
        // to 2 for rebinding.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            EFCommentWidgetRootView row;
            // Reuses the row at this index and assumes every child is an EFCommentWidgetRootView;
            // 2 rows and 4 comments rebind 2 rows and create 2.
            if (i < getChildCount()) {
                row = (EFCommentWidgetRootView) getChildAt(i);
            } else {
                row = createRow();
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Rebinding also clears any translation that a reused row was showing.
            row.setData(comments.get(i));
        }
    }

    private EFCommentWidgetRootView createRow() {
        final EFCommentWidgetRootView row = new EFCommentWidgetRootView(getContext());
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onCommentItemClick(row);
                }
            }
        });
        row.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press is not consumed.
                return onCommentItemLongClickListener != null
                        && onCommentItemLongClickListener.onCommentItemLongClick(row);
            }
        });
        // Forwards a tapped name together with the comment it belongs to.
        row.getCommentWidget().setOnNameClickListener(new EFCommentWidget.OnNameClickListener() {
            @Override
            public void onNameClick(@NonNull ExhibitorCircleComment comment, CharSequence name) {
                if (onCommentWidgetItemClickListener != null) {
                    onCommentWidgetItemClickListener.onCommentWidgetItemClick(comment, name);
                }
            }
        });
        return row;
    }
}
