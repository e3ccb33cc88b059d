/*
 * Stand-in for the chart library's LineChart, which cannot be obtained here. It keeps the data it
 * is given (getData returns it) and paints each data set as a plain polyline in its colour, line
 * width and dash: x runs over the x labels' indices, y from the lowest value (or the lower axis
 * minimum, when one is set) to the highest. The left axis shows the asked number of values over
 * that range and the bottom axis the x labels, as many as fit, each with the axis line and grid
 * lines when asked. Grid background, borders, description, legend and touch settings change
 * nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private LineData data;
    private YAxis axisLeft = new YAxis();
    private YAxis axisRight = new YAxis();
    private XAxis xAxis = new XAxis();
    private Legend legend = new Legend();
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path linePath = new Path();
    private Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDescription(String description) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        // Value range over every entry of every set, widened down to a set axis minimum.
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet dataSet : data.getDataSets()) {
            for (Entry entry : dataSet.getYVals()) {
                yMin = Math.min(yMin, entry.getVal());
                yMax = Math.max(yMax, entry.getVal());
            }
        }
        if (yMin > yMax) {
            return;
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!Float.isNaN(axis.getAxisMinValue())) {
                yMin = Math.min(yMin, axis.getAxisMinValue());
            }
        }
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        int xMax = Math.max(1, data.getXVals().size() - 1);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setTextSize(10 * density);
        axisPaint.setColor(Color.DKGRAY);
        axisPaint.setStrokeWidth(density);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        int labelCount = Math.max(2, axisLeft.getLabelCount());
        float labelWidth = 0;
        for (String label : data.getXVals()) {
            labelWidth = Math.max(labelWidth, axisPaint.measureText(label));
        }
        float left = getPaddingLeft() + 12 * density + axisPaint.measureText(String.format("%.1f", yMax));
        float top = getPaddingTop() + 8 * density;
        float width = getWidth() - getPaddingRight() - 8 * density - labelWidth / 2 - left;
        float height = getHeight() - getPaddingBottom() - 12 * density - axisPaint.getTextSize() - top;

        // Left axis: labelCount values evenly from yMin to yMax, right-aligned beside the axis.
        axisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labelCount; i++) {
            float y = top + height * (labelCount - 1 - i) / (labelCount - 1);
            canvas.drawText(String.format("%.1f", yMin + (yMax - yMin) * i / (labelCount - 1)),
                    left - 4 * density, y + axisPaint.getTextSize() / 3, axisPaint);
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, left + width, y, gridPaint);
            }
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, top, left, top + height, axisPaint);
        }
        // Bottom axis: every step-th x label, so that neighbouring labels do not overlap.
        axisPaint.setTextAlign(Paint.Align.CENTER);
        int step = Math.max(1, (int) Math.ceil((labelWidth + 4 * density) * xMax / width));
        for (int i = 0; i < data.getXVals().size(); i += step) {
            float x = left + width * i / xMax;
            canvas.drawText(data.getXVals().get(i), x, top + height + 4 * density + axisPaint.getTextSize(), axisPaint);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, top + height, gridPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, top + height, left + width, top + height, axisPaint);
        }

        linePaint.setStyle(Paint.Style.STROKE);
        for (LineDataSet dataSet : data.getDataSets()) {
            linePaint.setColor(dataSet.getColor());
            linePaint.setStrokeWidth(dataSet.getLineWidth() * density);
            linePaint.setPathEffect(dataSet.getDashPathEffect());
            linePath.reset();
            boolean first = true;
            for (Entry entry : dataSet.getYVals()) {
                float x = left + width * entry.getXIndex() / xMax;
                float y = top + height * (yMax - entry.getVal()) / (yMax - yMin);
                if (first) {
                    linePath.moveTo(x, y);
                    first = false;
                } else {
                    linePath.lineTo(x, y);
                }
            }
            canvas.drawPath(linePath, linePaint);
        }
    }
}
