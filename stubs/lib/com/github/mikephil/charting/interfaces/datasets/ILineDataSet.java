// Stand-in for MPAndroidChart's ILineDataSet type.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
