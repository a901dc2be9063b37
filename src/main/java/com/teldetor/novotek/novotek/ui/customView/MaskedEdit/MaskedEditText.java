package com.teldetor.novotek.novotek.ui.customView.MaskedEdit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that shows the digits typed into it through a mask: each '#' of the mask takes one
 * digit, every other mask character is fixed. The default mask is a phone number,
 * "+7 (###) ###-##-##". getText() returns the masked text; with no digits typed it holds the fixed
 * start of the mask, "+7 (". setMask(null) turns the field into a plain one.
 */
public class MaskedEditText extends AppCompatEditText {

    private static final String PHONE_MASK = "+7 (###) ###-##-##";
    private static final char DIGIT_SLOT = '#';

    private String mask;
    // Mask position of each digit slot, in order
    private int[] slots;
    // The typed digits alone
    private EditableText rawText;
    // Digit index where typed digits go and after which the caret is put
    private int rawCursor;
    // Set while the text is rewritten here, so that the watcher skips that change
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A separate watcher: TextView has an onTextChanged of its own that this class must not
        // override
        addTextChangedListener(new MaskWatcher());
        setMask(PHONE_MASK);
    }

    /**
     * Clears the field. With a mask it then shows the mask's fixed start; with null the field
     * takes any text, unchanged.
     */
    public void setMask(String mask) {
        this.mask = mask;
        rawText = new EditableText();
        rawCursor = 0;
        int count = 0;
        if (mask != null) {
            for (int i = 0; i < mask.length(); i++) {
                if (mask.charAt(i) == DIGIT_SLOT) count++;
            }
        }
        slots = new int[count];
        for (int i = 0, n = 0; n < count; i++) {
            if (mask.charAt(i) == DIGIT_SLOT) slots[n++] = i;
        }
        formatting = true;
        setText(mask != null ? format() : "");
        formatting = false;
    }

    private class MaskWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (formatting || mask == null) return;
            int from = rawIndex(start);
            int to = rawIndex(start + count);
            // Deleting only fixed characters (a backspace over ") ") takes the digit before them
            if (count > 0 && after == 0 && from == to && from > 0) {
                from--;
            }
            if (to > from) {
                SelectionRange range = new SelectionRange();
                range.setStart(from);
                range.setEnd(to);
                rawText.delete(range);
            }
            rawCursor = from;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (formatting || mask == null || count == 0) return;
            String added = s.subSequence(start, start + count).toString();
            String digits;
            if (start == 0 && isMasked(added)) {
                // A whole masked text set back (as when the view state is restored) brings its
                // fixed characters along: only its slots are digits
                StringBuilder builder = new StringBuilder();
                for (int slot : slots) {
                    if (slot < added.length()) builder.append(added.charAt(slot));
                }
                digits = builder.toString();
            } else {
                digits = added.replaceAll("\\D+", "");
                // A whole number set into the empty field with its country digit in front
                // ("79131234567") fills the slots from the digit after it
                if (start == 0 && rawText.length() == 0 && digits.length() == slots.length + 1
                        && (digits.charAt(0) == '7' || digits.charAt(0) == '8')) {
                    digits = digits.substring(1);
                }
            }
            rawCursor += rawText.replace(digits, rawCursor, slots.length);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting || mask == null) return;
            formatting = true;
            String text = format();
            s.replace(0, s.length(), text);
            int cursor = rawCursor < rawText.length() && rawCursor > 0 ? slots[rawCursor - 1] + 1
                    : rawCursor == 0 && slots.length > 0 ? slots[0] : text.length();
            setSelection(Math.min(cursor, text.length()));
            formatting = false;
        }
    }

    /**
     * Number of digits that stand before the given position of the masked text.
     */
    private int rawIndex(int position) {
        int n = 0;
        while (n < slots.length && slots[n] < position) n++;
        return Math.min(n, rawText.length());
    }

    /**
     * Fixed characters up to the first empty slot, with the digits in the filled slots before it.
     */
    private String format() {
        int filled = rawText.length();
        int end = filled < slots.length ? slots[filled] : mask.length();
        StringBuilder text = new StringBuilder();
        for (int i = 0, n = 0; i < end; i++) {
            text.append(mask.charAt(i) == DIGIT_SLOT ? rawText.charAt(n++) : mask.charAt(i));
        }
        return text.toString();
    }

    private boolean isMasked(String text) {
        if (text.length() > mask.length()) return false;
        for (int i = 0; i < text.length(); i++) {
            char m = mask.charAt(i);
            if (m == DIGIT_SLOT ? !Character.isDigit(text.charAt(i)) : m != text.charAt(i)) return false;
        }
        return true;
    }
}
