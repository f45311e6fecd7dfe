// Stand-in for MPAndroidChart's YAxis (library not served by any reachable registry): a vertical axis of a LineChart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The side whose axis scales a data set. */
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }
}
