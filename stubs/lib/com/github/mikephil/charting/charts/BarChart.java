// Stand-in for MPAndroidChart's BarChart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart {
    private boolean drawBarShadow, fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() { return (BarData) getData(); }
    /**
     * Kept but never read or drawn here, unlike MPAndroidChart.
     */
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public boolean isFitBars() { return fitBars; }
    public void setFitBars(boolean enabled) { fitBars = enabled; }
}
