/*
 * Static helpers install InputFilters on an EditText; each call replaces the field's existing
 * filters instead of adding to them.
 */
package com.dl.common.manager;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/** Input rules for text fields. */
public class EditTextManager {

    /** Refuses emoji and other characters outside the basic plane. */
    public static void setInputRule(EditText editText) {
        editText.setFilters(new InputFilter[]{NO_EMOJI});
    }

    /** As setInputRule(EditText), and at most maxLength characters. */
    public static void setInputRule(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{NO_EMOJI, new InputFilter.LengthFilter(maxLength)});
    }

    /** An amount: digits with at most two decimals. */
    public static void setMoneyEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // A filter sees the edit, not the result, so the text after the edit is rebuilt from
            // dest and source; e.g. typing 5 after 1.2 gives 1.25, which passes.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // null keeps the edit as typed, and "" rejects it, as for 1.256; the pattern also
            // allows an empty field or a leading dot such as .5.
            return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }});
    }

    private static final InputFilter NO_EMOJI = (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Either half of a surrogate pair is dropped, which removes characters beyond U+FFFF,
            // as are OTHER_SYMBOL characters such as many BMP emoji.
            if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) changed = true;
            else sb.append(c);
        }
        // null keeps the source unchanged; otherwise the filtered text replaces it.
        return changed ? sb.toString() : null;
    };
}
