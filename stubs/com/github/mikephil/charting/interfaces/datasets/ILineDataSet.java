// Stand-in for MPAndroidChart's ILineDataSet (library not served by any reachable registry): what LineChart reads from a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    /** Colour of the line segment that starts at the given entry index. */
    int getColor(int index);

    int getCircleColor();

    boolean isDrawCirclesEnabled();

    boolean isDrawValuesEnabled();

    YAxis.AxisDependency getAxisDependency();
}
