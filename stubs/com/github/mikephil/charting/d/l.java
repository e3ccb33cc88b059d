/*
 * Stand-in for the chart library's entry (obfuscated name d.l), which cannot be obtained here:
 * one value at one x-index.
 */
package com.github.mikephil.charting.d;

public class l {
    private float val;
    private int xIndex;

    public l(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
