// Stand-in for MPAndroidChart's DataSet: a labelled list of entries with display settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class DataSet<T extends Entry> {
    private final String label;
    private List<T> values;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true, drawIcons = true;
    private float valueTextSize = 17f, formSize = 8f;

    public DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    public String getLabel() { return label; }
    public List<T> getValues() { return values; }
    /**
     * Only swaps the list; MPAndroidChart also recomputes the set's minimum and maximum.
     */
    public void setValues(List<T> values) { this.values = values; }
    public int getEntryCount() { return values == null ? 0 : values.size(); }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setFormSize(float size) { formSize = size; }
}
