// Stand-in for MPAndroidChart's Legend (library not served by any reachable registry): how LineChart lays out its line labels.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean wordWrap;

    /** With word wrap, labels that do not fit the width go on to a new row. */
    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrap;
    }
}
