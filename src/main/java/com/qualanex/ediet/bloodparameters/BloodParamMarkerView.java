/*
 * Shows a chart marker with the highlighted value in mg/dL, centered above the touched point.
 * refreshContent sets the text before the base class lays the view out, and getOffset then places
 * the measured view.
 */
package com.qualanex.ediet.bloodparameters;

import android.content.Context;
import android.widget.TextView;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class BloodParamMarkerView extends MarkerView {
    private final TextView tvContent;
    private final Context context;


    public BloodParamMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.marker);
        this.context = context;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // For candle entries the high value is shown. formatNumber gives one decimal place,
            // and swapping commas for dots keeps a dot as the decimal mark in every locale.
            tvContent.setText(Utils.formatNumber(ce.getHigh(), 1, false).replace(',', '.') + " mg/dL");
        } else {
            tvContent.setText(Utils.formatNumber(e.getY(), 1, false).replace(',', '.') + " mg/dL");

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Example: a 100×40 marker gets the offset (-50, -40), so its bottom center sits on the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
