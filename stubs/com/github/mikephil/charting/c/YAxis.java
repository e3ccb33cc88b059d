/*
 * Stand-in for the chart library's Y axis (the type LineChart.getAxisLeft/getAxisRight return),
 * which cannot be obtained here. It keeps what the chart's onDraw needs to draw the left axis:
 * grid lines, the axis line, the minimum its value range starts at, and the label count. The
 * stand-in chart draws no right axis.
 */
package com.github.mikephil.charting.c;

public class YAxis {
    private float minValue = Float.NaN;
    private boolean drawGridLines, drawAxisLine;
    private int labelCount = 6;

    /** Draw grid lines. */
    public void b(boolean enabled) {
        drawGridLines = enabled;
    }

    /** Draw the axis line. */
    public void a(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** Start the axis at zero; the stand-in starts it at the lowest value or the minimum. */
    public void c(boolean enabled) {
    }

    /** Axis minimum value. */
    public void a(float min) {
        this.minValue = min;
    }

    /** Label count; the stand-in always spaces that many labels evenly. */
    public void a(int count, boolean force) {
        labelCount = count;
    }

    public float getAxisMinValue() {
        return minValue;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public int getLabelCount() {
        return labelCount;
    }
}
