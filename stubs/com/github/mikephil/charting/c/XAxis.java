/*
 * Stand-in for the chart library's X axis (the type LineChart.getXAxis returns), which cannot be
 * obtained here. It keeps whether the chart's onDraw draws grid lines and the axis line; the
 * labels are the data's x values, drawn at the bottom.
 */
package com.github.mikephil.charting.c;

public class XAxis {
    private boolean drawGridLines, drawAxisLine;

    /** Draw grid lines. */
    public void b(boolean enabled) {
        drawGridLines = enabled;
    }

    /** Draw the axis line. */
    public void a(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** Axis position; BOTTOM is the only one, and the stand-in draws the axis there. */
    public void a(m position) {
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }
}
