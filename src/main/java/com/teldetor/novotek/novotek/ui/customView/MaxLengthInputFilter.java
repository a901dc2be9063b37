package com.teldetor.novotek.novotek.ui.customView;

import android.text.InputFilter;

/**
 * Caps the number of characters a field accepts; typed or pasted text past the limit is cut off.
 */
public class MaxLengthInputFilter extends InputFilter.LengthFilter {

    public MaxLengthInputFilter(int maxLength) {
        super(maxLength);
    }
}
