/*
 * Stand-in for the chart library's X axis (the type LineChart.getXAxis returns), which cannot be
 * obtained here. Its setters change nothing in the stand-in's drawing.
 */
package com.github.mikephil.charting.c;

public class XAxis {

    /** Draw grid lines. */
    public void b(boolean enabled) {
    }

    /** Draw the axis line. */
    public void a(boolean enabled) {
    }

    /** Axis position. */
    public void a(m position) {
    }
}
