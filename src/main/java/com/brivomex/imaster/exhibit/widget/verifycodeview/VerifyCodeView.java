/*
 * Builds a row of six box TextViews with a transparent EditText laid over them, which receives the
 * focus and the typing. Each edit renders character i of the EditText into box i. The same step
 * compares the new length with the previous complete flag to decide which InputCompleteListener
 * callback, if any, to fire.
 */
package com.brivomex.imaster.exhibit.widget.verifycodeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Verification code input: a row of boxes, one digit each, over a hidden EditText that takes the
 * typing. inputComplete fires when every box is filled, invalidContent when it becomes
 * incomplete again.
 */
public class VerifyCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public static final int DEFAULT_LENGTH = 6;

    private final EditText editText;
    private final TextView[] boxes;
    private InputCompleteListener listener;
    /**
     * Whether the text filled all boxes after the previous edit. It is updated only after the
     * callbacks, so render can tell a drop from full to not full.
     */
    private boolean complete;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[DEFAULT_LENGTH];
        int size = (int) (44 * density);
        for (int i = 0; i < DEFAULT_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#0F1826"));
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(Math.max(1, (int) density), Color.parseColor("#C9CED6"));
            bg.setCornerRadius(4 * density);
            box.setBackground(bg);
            // Width 0 with weight 1 splits the row's width evenly among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            int gap = (int) (4 * density);
            lp.setMargins(gap, 0, gap, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops the text at six characters, so the text can never be longer than
        // the boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        // The EditText is added after the row, so it sits on top and receives the taps. Its
        // transparent text, hidden cursor and missing background leave only the boxes visible.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                render(s.toString());
            }
        });
    }

    private void render(String text) {
        for (int i = 0; i < boxes.length; i++) {
            // Boxes past the end of the text are cleared, so deleting a digit empties its box.
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        boolean nowComplete = text.length() == boxes.length;
        if (listener != null) {
            // Example: typing up to "123456" fires inputComplete. Deleting back to "12345" fires
            // invalidContent, because complete was true. "1234" fires nothing, and "" fires
            // invalidContent again. Text set through getEditText goes through this same path.
            if (nowComplete) {
                listener.inputComplete();
            } else if (complete || text.isEmpty()) {
                listener.invalidContent();
            }
        }
        complete = nowComplete;
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    /** The digits typed so far. */
    public String getEditContent() {
        // The raw text of the hidden EditText, which may be shorter than six characters.
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }
}
