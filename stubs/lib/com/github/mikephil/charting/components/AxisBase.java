// Stand-in for MPAndroidChart's axis base: keeps the axis settings, formatter and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean drawGridLines = true, drawAxisLine = true, limitLinesBehindData;
    private float axisMinimum, axisLineWidth = 1f;
    private int axisLineColor = Color.GRAY, gridColor = Color.GRAY;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public float getAxisMinimum() { return axisMinimum; }
    /**
     * Only stores the value; unlike MPAndroidChart, nothing here computes the axis range from the
     * data, so getAxisMinimum returns just what was set, or 0.
     */
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(IAxisValueFormatter f) { valueFormatter = f; }

    public void setDrawLimitLinesBehindData(boolean enabled) { limitLinesBehindData = enabled; }
    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public List<LimitLine> getLimitLines() { return limitLines; }
}
