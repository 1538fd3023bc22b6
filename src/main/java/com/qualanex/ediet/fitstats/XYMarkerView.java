/*
 * A chart marker that labels the highlighted entry with its y value and a unit. refreshContent
 * sets the text before the base class lays out the view. getOffset places the marker centred above
 * the touched point.
 */
package com.qualanex.ediet.fitstats;

import android.content.Context;
import android.widget.TextView;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

// Chart marker that shows the highlighted bar's value with one decimal digit, followed by the unit.
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final String unit;

    public XYMarkerView(Context context, String unit) {
        super(context, R.layout.custom_marker_view1);
        this.unit = unit;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Formats with one decimal digit and no thousands separator, and turns any comma into a
        // dot; a value of 7.5 shows as "7.5 Glasses".
        tvContent.setText(Utils.formatNumber(e.getY(), 1, false).replace(',', '.') + " " + unit);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
