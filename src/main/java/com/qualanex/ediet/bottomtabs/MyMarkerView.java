/*
 * Shows a chart marker with the highlighted entry's value to one decimal place, plus a unit read
 * from the general shared preferences that the filter tag selects. The chart library calls
 * refreshContent to set the text, then getOffset to place the view over the point.
 */
package com.qualanex.ediet.bottomtabs;

import android.content.Context;
import android.widget.TextView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class MyMarkerView extends MarkerView {

    /**
     * Single text view inside the inflated layout that receives the formatted value.
     */
    private final TextView tvContent;
    /**
     * Chooses the unit suffix on each refresh; it is fixed when the marker is built.
     */
    private final String filterTag;


    public MyMarkerView(Context context, int layoutResource, String filterTag) {
        super(context, layoutResource);
        this.filterTag = filterTag;
        // Looked up after super() has inflated the layout, so the view already exists.
        tvContent = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // filterTag must not be null. Empty appends the "weight_unit" preference (default
            // "Kgs"), "111" appends the "height_unit" preference (default "inches"), and any
            // other tag shows the bare number.
            if (filterTag.isEmpty()) {
                // For candle data the high is shown; the comma-to-dot swap keeps a dot decimal
                // separator in comma locales, e.g. 72.5 becomes "72.5 Kgs".
                tvContent.setText(Utils.formatNumber(ce.getHigh(), 1, false).replace(',', '.') + " " + Tools.getGeneralSharedPref(getContext()).getString("weight_unit", "Kgs"));
            } else if (filterTag.equalsIgnoreCase("111")) {
                tvContent.setText(Utils.formatNumber(ce.getHigh(), 1, false).replace(',', '.') + " " + Tools.getGeneralSharedPref(getContext()).getString("height_unit", "inches"));
            } else {
                tvContent.setText(Utils.formatNumber(ce.getHigh(), 1, false).replace(',', '.'));
            }

        } else {

            // Non-candle entries use the y value, with the same tag rules as above.
            if (filterTag.isEmpty()) {
                tvContent.setText(Utils.formatNumber(e.getY(), 1, false).replace(',', '.') + " " + Tools.getGeneralSharedPref(getContext()).getString("weight_unit", "Kgs"));
            } else if (filterTag.equalsIgnoreCase("111")) {
                tvContent.setText(Utils.formatNumber(e.getY(), 1, false).replace(',', '.') + " " + Tools.getGeneralSharedPref(getContext()).getString("height_unit", "inches"));
            } else {
                tvContent.setText(Utils.formatNumber(e.getY(), 1, false).replace(',', '.'));
            }

        }

        // The parent call must follow the text update so the marker is measured with the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally and puts it just above the point; a 200x80 view gets
        // offset (-100, -80). Integer division drops the half pixel on odd widths.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
