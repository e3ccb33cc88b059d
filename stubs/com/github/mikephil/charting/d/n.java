/*
 * Stand-in for the chart library's line data (obfuscated name d.n), which cannot be obtained here:
 * the x labels and the data sets, kept for the stand-in chart to draw.
 */
package com.github.mikephil.charting.d;

import java.util.List;

public class n {
    private List<String> xVals;
    private List<o> dataSets;

    public n(List<String> xVals, List<o> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    /** Draw the values of every set. */
    public void a(boolean enabled) {
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<o> getDataSets() {
        return dataSets;
    }
}
