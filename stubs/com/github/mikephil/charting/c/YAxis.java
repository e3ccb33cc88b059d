/*
 * Stand-in for the chart library's Y axis (the type LineChart.getAxisLeft/getAxisRight return),
 * which cannot be obtained here. Only a(float), the axis minimum, is kept: the chart's onDraw
 * starts its value range there. The other setters change nothing in the stand-in's drawing.
 */
package com.github.mikephil.charting.c;

public class YAxis {
    private float minValue = Float.NaN;

    /** Draw grid lines. */
    public void b(boolean enabled) {
    }

    /** Draw the axis line. */
    public void a(boolean enabled) {
    }

    /** Axis enabled. */
    public void c(boolean enabled) {
    }

    /** Axis minimum value. */
    public void a(float min) {
        this.minValue = min;
    }

    /** Label count, forced or not. */
    public void a(int count, boolean force) {
    }

    public float getAxisMinValue() {
        return minValue;
    }
}
