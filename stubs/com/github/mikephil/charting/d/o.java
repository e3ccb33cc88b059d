/*
 * Stand-in for the chart library's line data set (obfuscated name d.o), which cannot be obtained
 * here. It keeps its entries, colour, line width and dash; the stand-in chart draws it as one
 * polyline. The label is not kept, as no legend is drawn, and circles, values and the highlight
 * line are not drawn, so their setters do nothing.
 */
package com.github.mikephil.charting.d;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.List;

public class o {
    private List<l> yVals;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private DashPathEffect dashPathEffect;

    public o(List<l> yVals, String label) {
        this.yVals = yVals;
    }

    /** Draw circles at the entries. */
    public void c(boolean enabled) {
    }

    /** Draw the values at the entries. */
    public void b(boolean enabled) {
    }

    /** Dashed line: dash length, space length, phase. */
    public void b(float lineLength, float spaceLength, float phase) {
        this.dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Dashed highlight line. */
    public void a(float lineLength, float spaceLength, float phase) {
    }

    /** Line colour. */
    public void b(int color) {
        this.color = color;
    }

    /** Line width in dp. */
    public void a(float width) {
        this.lineWidth = width;
    }

    public List<l> getYVals() {
        return yVals;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
