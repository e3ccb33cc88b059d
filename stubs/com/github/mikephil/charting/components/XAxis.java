/*
 * Stand-in for the chart library's X axis (the type LineChart.getXAxis returns), which cannot be
 * obtained here. It keeps whether the chart's onDraw draws grid lines and the axis line; the
 * labels are the data's x values, drawn at the bottom.
 */
package com.github.mikephil.charting.components;

public class XAxis {
    private boolean drawGridLines, drawAxisLine;

    /** Axis positions; BOTTOM is the only one used. */
    public enum XAxisPosition {
        BOTTOM
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** The stand-in always draws the axis at the bottom. */
    public void setPosition(XAxisPosition position) {
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }
}
