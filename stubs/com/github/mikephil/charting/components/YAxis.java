/*
 * Stand-in for the chart library's Y axis (the type LineChart.getAxisLeft/getAxisRight return),
 * which cannot be obtained here. It keeps what the chart's onDraw needs to draw the left axis:
 * grid lines, the axis line, the minimum its value range starts at, and the label count. The
 * stand-in chart draws no right axis.
 */
package com.github.mikephil.charting.components;

public class YAxis {
    private float minValue = Float.NaN;
    private boolean drawGridLines, drawAxisLine;
    private int labelCount = 6;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** The stand-in starts the axis at the lowest value or the minimum. */
    public void setStartAtZero(boolean enabled) {
    }

    public void setAxisMinValue(float min) {
        this.minValue = min;
    }

    /** The stand-in always spaces that many labels evenly. */
    public void setLabelCount(int count, boolean force) {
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
