// Stand-in for MPAndroidChart's LimitLine: a value and label with line styling.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {
    /**
     * Only two of MPAndroidChart's four label positions.
     */
    public enum LimitLabelPosition { LEFT_TOP, RIGHT_TOP }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;
    private DashPathEffect dashPathEffect;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() { return limit; }
    public String getLabel() { return label; }
    public float getLineWidth() { return lineWidth; }
    /**
     * Kept as given; MPAndroidChart converts the width from dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public int getLineColor() { return lineColor; }
    public void setLineColor(int color) { lineColor = color; }
    public LimitLabelPosition getLabelPosition() { return labelPosition; }
    public void setLabelPosition(LimitLabelPosition pos) { labelPosition = pos; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }
}
