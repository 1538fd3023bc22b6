// Stand-in for MPAndroidChart's IBarDataSet type.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
