/*
 * Holds two float sizes, dpHeight and dpWidth, set by callers; it computes nothing itself and both
 * values are 0 until set.
 */
package com.teldetor.novotek.novotek.mvp.model.app;

public class Screen {
    private float dpHeight;
    private float dpWidth;

    public float getDpHeight() {
        return this.dpHeight;
    }

    public float getDpWidth() {
        return this.dpWidth;
    }

    public void setDpHeight(float dpHeight) {
        this.dpHeight = dpHeight;
    }

    public void setDpWidth(float dpWidth) {
        this.dpWidth = dpWidth;
    }
}
