/*
 * Holds a string that grows by inserting text at a position under a total-length cap, and shrinks
 * by cutting around a SelectionRange.
 */
package com.teldetor.novotek.novotek.ui.customView.MaskedEdit;

public class EditableText {
    private String text = "";

    public EditableText() {
    }

    public char charAt(int where) {
        return text.charAt(where);
    }

    public int length() {
        return text.length();
    }

    /**
     * Inserts before index atPosition (0 to length inclusive) and returns the count actually
     * added; null or empty input changes nothing and returns 0.
     */
    public int replace(String dataToPut, int atPosition, int maxCount) {
        if (dataToPut == null || dataToPut.equals(""))
            return 0;
        String tmp1, tmp2;
        int dataLength = dataToPut.length();

        if (atPosition < 0)
            throw new IllegalArgumentException("Start position must be non-negative");
        if (atPosition > this.text.length())
            throw new IllegalArgumentException("Start position must be less than the actual text length");

        tmp1 = atPosition > 0 ? text.substring(0, atPosition) : "";
        tmp2 = atPosition >= 0 && atPosition < this.text.length() ? text.substring(atPosition, this.text.length()) : "";

        // мы проверяем, не превышает ли добавленная строка максимально допустимую длину.
        // если да, то корректируем dataToPut до максимально возможного размера
        if (text.length() + dataToPut.length() > maxCount) {
            // Caps the total at maxCount: "abc" plus "xyz" at 1 with maxCount 5 gives "axybc" and
            // returns 2; a cap below the current length makes substring throw.
            dataLength = maxCount - text.length();
            dataToPut = dataToPut.substring(0, dataLength);
        }

        this.text = tmp1
                .concat(dataToPut)
                .concat(tmp2);

        return dataLength;

    }

    public void delete(SelectionRange range) {
        String tmp1, tmp2;
        // Keeps the first getEnd() characters and appends those from getStart() on, each part
        // empty when its index is out of range; "abcdef" with end 2 and start 4 gives "abef".
        tmp1 = range.getEnd() > 0 && range.getEnd() <= this.text.length() ? text.substring(0, range.getEnd()) : "";
        tmp2 = range.getStart() >= 0 && range.getStart() < this.text.length() ? text.substring(range.getStart(), this.text.length()) : "";
        this.text = tmp1.concat(tmp2);
    }
}
