/*
 * Stand-in for the chart library's line data, which cannot be obtained here: the x labels and
 * the data sets, kept for the stand-in chart to draw.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    private List<String> xVals;
    private List<LineDataSet> dataSets;

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    /** The stand-in draws no values. */
    public void setDrawValues(boolean enabled) {
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
