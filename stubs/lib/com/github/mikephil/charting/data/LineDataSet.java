// Stand-in for MPAndroidChart's LineDataSet.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * Only LINEAR, of MPAndroidChart's four modes.
     */
    public enum Mode { LINEAR }

    private Mode mode = Mode.LINEAR;
    private int circleColor;
    private float lineWidth = 1f, circleRadius = 4f;
    private boolean drawCircleHole = true, drawCircles = true, drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public void setCircleColor(int color) { circleColor = color; }
    /**
     * Kept as given; MPAndroidChart converts the width from dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
}
