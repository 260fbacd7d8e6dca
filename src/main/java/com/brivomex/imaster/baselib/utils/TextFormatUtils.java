package com.brivomex.imaster.baselib.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * Input cleaning of name fields.
 */
public class TextFormatUtils {

    /**
     * Removes emoji and other characters outside the Basic Multilingual Plane, control characters
     * and the characters {@code <>"\} from the field, in place, keeping the cursor position. Does
     * nothing when the text is already clean (so a TextWatcher calling it does not loop).
     */
    public static void filterText(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        String s = text.toString();
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            i += Character.charCount(cp);
            if (cp > 0xFFFF || Character.isISOControl(cp) || Character.getType(cp) == Character.SURROGATE
                    || cp == '<' || cp == '>' || cp == '"' || cp == '\\') {
                continue;
            }
            sb.appendCodePoint(cp);
        }
        String cleaned = sb.toString();
        if (cleaned.equals(s)) {
            return;
        }
        int cursor = Math.max(0, Math.min(cleaned.length(), editText.getSelectionStart() - (s.length() - cleaned.length())));
        editText.setText(cleaned);
        editText.setSelection(cursor);
    }
}
