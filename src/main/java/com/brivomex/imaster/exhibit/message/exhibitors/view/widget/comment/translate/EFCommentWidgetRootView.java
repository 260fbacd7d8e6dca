/*
 * Stacks a comment line above a translation line that stays hidden until it has text. The row
 * delegates its data to the EFCommentWidget and mirrors click and long-click listeners onto it. A
 * touch on the text and a touch elsewhere in the row therefore both report the row itself.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * One comment of the feed with room for its translation under it.
 */
public class EFCommentWidgetRootView extends LinearLayout {

    private final EFCommentWidget commentWidget;
    private final TextView translatedView;

    public EFCommentWidgetRootView(Context context) {
        this(context, null);
    }

    public EFCommentWidgetRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        commentWidget = new EFCommentWidget(context);
        addView(commentWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        translatedView = new TextView(context);
        translatedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        translatedView.setTextColor(Color.parseColor("#666666"));
        // Stays hidden until setTranslatedText gets non-empty text.
        translatedView.setVisibility(GONE);
        addView(translatedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EFCommentWidget getCommentWidget() {
        return commentWidget;
    }

    /** Shows the comment; a translation shown for a previous comment is dropped. */
    public void setData(ExhibitorCircleComment comment) {
        commentWidget.setData(comment);
        setTranslatedText(null);
    }

    public ExhibitorCircleComment getData() {
        return commentWidget.getData();
    }

    /** The text of the comment, the part a translation is asked for. */
    public String getCommentData() {
        return commentWidget.getContent();
    }

    public void setTranslatedText(String text) {
        translatedView.setText(text);
        // null or "" hides the line, so passing null clears a translation.
        translatedView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * After a clear this is empty text rather than null, because TextView stores null as "".
     */
    public CharSequence getTranslatedText() {
        return translatedView.getText();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // The comment widget is clickable, so taps on its text don't reach this row; the wrapper
        // forwards them with this row as the view, and null removes the forwarding.
        commentWidget.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(EFCommentWidgetRootView.this);
            }
        });
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
        // Same forwarding for long presses; the widget's handler returns whatever the row's
        // listener returns.
        commentWidget.setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener.onLongClick(EFCommentWidgetRootView.this);
            }
        });
    }
}
