package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * The comment input at the bottom of a business-circle screen: hidden until {@link #showInput} opens it
 * for a post (no reply target) or for an answer to a comment; "send" hands the text and the target to
 * the {@link CommentSendListener}.
 */
public class EFCommentBox extends LinearLayout {

    /** The input comments on the post. */
    public static final int TYPE_COMMENT = 0;
    /** The input answers a comment. */
    public static final int TYPE_REPLY = 1;

    private final EditText inputView;
    private final TextView sendView;
    private CommentSendListener commentSendListener;
    private ExhibitorCircleComment replyTarget;
    private View targetView;
    private int commentType = TYPE_COMMENT;

    public EFCommentBox(Context context) {
        this(context, null);
    }

    public EFCommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        setPadding(padding, padding, padding, padding);

        inputView = new EditText(context);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        inputView.setMaxLines(4);
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setColor(Color.parseColor("#F5F5F5"));
        inputBackground.setCornerRadius(4 * density);
        inputView.setBackground(inputBackground);
        inputView.setPadding(padding, padding, padding, padding);
        inputView.setHint(R.string.comment_box_hint);
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        sendView = new TextView(context);
        sendView.setText(R.string.comment_box_send);
        sendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendView.setTextColor(Color.WHITE);
        sendView.setGravity(Gravity.CENTER);
        GradientDrawable sendBackground = new GradientDrawable();
        sendBackground.setColor(ThemeUtils.getThemeColor());
        sendBackground.setCornerRadius(4 * density);
        sendView.setBackground(sendBackground);
        sendView.setPadding(2 * padding, padding, 2 * padding, padding);
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = padding;
        addView(sendView, sendParams);
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        setVisibility(GONE);
    }

    public interface CommentSendListener {
        /**
         * @param earlyTargetView the view the input was opened for (may be null)
         * @param comment         the comment answered, null for a comment on the post
         * @param text            the typed text, trimmed (may be empty)
         */
        void onCommentSend(View earlyTargetView, ExhibitorCircleComment comment, String text);
    }

    public void setOnCommentSendClickListener(CommentSendListener listener) {
        this.commentSendListener = listener;
    }

    private void send() {
        if (commentSendListener != null) {
            commentSendListener.onCommentSend(targetView, replyTarget, inputView.getText().toString().trim());
        }
    }

    /** {@link #TYPE_COMMENT} or {@link #TYPE_REPLY}, by the target of the last showInput. */
    public int getCommentType() {
        return commentType;
    }

    public ExhibitorCircleComment getReplyTarget() {
        return replyTarget;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Opens the input with the keyboard.
     *
     * @param hint        hint of the input (for instance the name answered); empty keeps the default
     * @param replyTarget the comment answered, null for a comment on the post
     * @param keepInput   false clears what was typed for another target
     */
    public void showInput(String hint, ExhibitorCircleComment replyTarget, boolean keepInput) {
        showInput(hint, replyTarget, keepInput, null);
    }

    public void showInput(String hint, ExhibitorCircleComment replyTarget, boolean keepInput, View targetView) {
        if (!keepInput && this.replyTarget != replyTarget) {
            inputView.setText("");
        }
        this.replyTarget = replyTarget;
        this.targetView = targetView;
        this.commentType = replyTarget == null ? TYPE_COMMENT : TYPE_REPLY;
        if (TextUtils.isEmpty(hint)) {
            inputView.setHint(R.string.comment_box_hint);
        } else {
            inputView.setHint(hint);
        }
        setVisibility(VISIBLE);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the input and the keyboard; clear also forgets the text and the target. */
    public void hide(boolean clear) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
        inputView.clearFocus();
        setVisibility(GONE);
        if (clear) {
            clearInput();
            replyTarget = null;
            targetView = null;
            commentType = TYPE_COMMENT;
        }
    }

    public void clearInput() {
        inputView.setText("");
    }

    public String getInputText() {
        return inputView.getText().toString();
    }
}
