// Stand-in for MPAndroidChart's AxisBase (library not served by any reachable registry): range and label count of one chart axis.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private float minimum;
    private float maximum;
    private boolean customMinimum;
    private boolean customMaximum;
    private int labelCount = 6;
    private boolean forceLabels;

    public void setAxisMinimum(float min) {
        minimum = min;
        customMinimum = true;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
        customMaximum = true;
    }

    /** With force, exactly count labels spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public boolean hasCustomMinimum() {
        return customMinimum;
    }

    public boolean hasCustomMaximum() {
        return customMaximum;
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }
}
