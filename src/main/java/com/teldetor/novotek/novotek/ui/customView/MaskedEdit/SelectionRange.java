/*
 * Holds a pair of int positions, both -1 until set, that EditableText.delete reads through
 * getStart and getEnd.
 */
package com.teldetor.novotek.novotek.ui.customView.MaskedEdit;

public class SelectionRange {
    private int getStart = -1;
    private int end = -1;

    SelectionRange() {
    }

    public int getStart() {
        return getStart;
    }

    public void setEnd(int value) {
        getStart = value;
    }

    public int getEnd() {
        return end;
    }

    public void setStart(int value) {
        end = value;
    }
}
