// Stand-in for MPAndroidChart's BarDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Holds only the highlight alpha and bar border settings, not the SDK's stacking or bar shadow
 * options.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int highLightAlpha = 120;
    private float barBorderWidth;
    private int barBorderColor = Color.BLACK;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public int getHighLightAlpha() { return highLightAlpha; }
    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }
    public float getBarBorderWidth() { return barBorderWidth; }
    public void setBarBorderWidth(float width) { barBorderWidth = width; }
    public int getBarBorderColor() { return barBorderColor; }
    public void setBarBorderColor(int color) { barBorderColor = color; }
}
