/*
 * TextWatcher that rewrites an EditText's content into digit groups 3-4-4 as the user types. It
 * keeps the cursor behind the same number of digits as before the rewrite. format is static, so it
 * can also be called on its own.
 */
package com.brivomex.imaster.exhibit.widget.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a Chinese mobile number in groups "138 0013 8000" while typing; callers remove the spaces.
 */
public class EditPatternPhone implements TextWatcher {

    private final EditText editText;
    /**
     * True while afterTextChanged rewrites the text itself. s.replace triggers afterTextChanged
     * again, and this flag makes that nested call return at once.
     */
    private boolean selfChange;

    public EditPatternPhone(EditText editText) {
        this.editText = editText;
    }

    /** "13800138000" → "138 0013 8000" (digits only, grouped 3-4-4). */
    public static String format(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfChange) {
            return;
        }
        String current = s.toString();
        String formatted = format(current);
        // Already formatted text is left alone, so the rewrite below does not run again on its own
        // result.
        if (formatted.equals(current)) {
            return;
        }
        // The cursor keeps its place among the digits.
        int cursor = editText.getSelectionEnd();
        int digitsBefore = 0;
        for (int i = 0; i < Math.min(cursor, current.length()); i++) {
            if (Character.isDigit(current.charAt(i))) {
                digitsBefore++;
            }
        }
        selfChange = true;
        s.replace(0, s.length(), formatted);
        selfChange = false;
        int position = 0;
        int seen = 0;
        while (position < formatted.length() && seen < digitsBefore) {
            if (Character.isDigit(formatted.charAt(position))) {
                seen++;
            }
            position++;
        }
        editText.setSelection(Math.min(position, editText.getText().length()));
    }
}
