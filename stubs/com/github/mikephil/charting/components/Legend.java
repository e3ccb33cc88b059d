/*
 * Stand-in for the chart library's legend (the type LineChart.getLegend returns), which cannot be
 * obtained here. The stand-in chart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
