/*
 * Renders one comment as a single spanned text line and routes taps to two listeners. setData
 * builds the text from the comment's author, optional reply target and content, and appendName
 * turns each non-empty name into a clickable span. A tap on a name span calls the name listener
 * and raises nameClicked. The view's own click listener, installed in the constructor, swallows
 * the next click while that flag is set and otherwise forwards to the listener given through
 * setOnClickListener.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * One comment line: "Name: text", or "Name reply Other: text" when it answers another comment. The
 * names are clickable; a tap elsewhere on the line is an ordinary click of the view.
 */
public class EFCommentWidget extends AppCompatTextView {

    /**
     * Colour of both name spans, applied in updateDrawState.
     */
    private static final int NAME_COLOR = Color.parseColor("#576B95");

    /**
     * Comment last passed to setData; name spans read it when tapped, so a click reports the
     * comment currently shown.
     */
    private ExhibitorCircleComment data;
    private OnNameClickListener onNameClickListener;
    /** Set by a name span so the click that the same touch produces on the view is ignored. */
    private boolean nameClicked;
    /**
     * Listener given by callers; the one actually registered with the view is the internal wrapper
     * set in the constructor.
     */
    private OnClickListener outerClickListener;

    public EFCommentWidget(Context context) {
        this(context, null);
    }

    public EFCommentWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFCommentWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#333333"));
        // 3dp above and below, converted to pixels; at density 2.0 that is 6px.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Needed for ClickableSpan.onClick to be called when a span is tapped.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps LinkMovementMethod from tinting the pressed name with a highlight.
        setHighlightColor(Color.TRANSPARENT);
        // Registered through super so the override below doesn't capture it; this is also what
        // makes the view clickable.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes the flag so that only the click paired with that name tap is dropped.
                if (nameClicked) {
                    nameClicked = false;
                    return;
                }
                if (outerClickListener != null) {
                    outerClickListener.onClick(v);
                }
            }
        });
    }

    public interface OnNameClickListener {
        void onNameClick(@NonNull ExhibitorCircleComment comment, CharSequence name);
    }

    public void setOnNameClickListener(OnNameClickListener listener) {
        this.onNameClickListener = listener;
    }

    /**
     * Stores the listener instead of registering it, so the internal wrapper stays in place and
     * can filter out clicks that follow name taps.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        outerClickListener = listener;
    }

    public ExhibitorCircleComment getData() {
        return data;
    }

    public void setData(ExhibitorCircleComment comment) {
        this.data = comment;
        // Clears a flag left by a name tap whose view click never came, so it can't swallow the
        // first click on the new comment.
        nameClicked = false;
        if (comment == null) {
            setText("");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Author "Ann", reply target "Bo" and content "Hi" give "Ann <reply word> Bo: Hi" with
        // both names clickable; without a target the line is "Ann: Hi".
        appendName(builder, comment.getCommentName());
        if (!TextUtils.isEmpty(comment.getReceiveCommentName())) {
            builder.append(' ').append(getResources().getString(R.string.comment_reply_word)).append(' ');
            appendName(builder, comment.getReceiveCommentName());
        }
        builder.append(": ");
        // With null content the line ends in ": ".
        if (comment.getCommentContent() != null) {
            builder.append(comment.getCommentContent());
        }
        setText(builder);
    }

    /** The comment text without the names. */
    public String getContent() {
        // Returns "" only when no comment is set; otherwise the stored content as it is.
        return data == null ? "" : data.getCommentContent();
    }

    private void appendName(SpannableStringBuilder builder, final String name) {
        // An empty name adds nothing, so the line may begin with the reply word or with ": ".
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = builder.length();
        builder.append(name);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after the name.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                nameClicked = true;
                if (onNameClickListener != null && data != null) {
                    onNameClickListener.onNameClick(data, name);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(NAME_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
