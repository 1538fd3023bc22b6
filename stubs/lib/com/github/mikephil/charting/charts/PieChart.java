// Stand-in for MPAndroidChart's PieChart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lacks the SDK's constructor that takes a defStyle.
 */
public class PieChart extends Chart {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
