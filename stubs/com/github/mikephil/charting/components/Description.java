// Stand-in for MPAndroidChart's Description (library not served by any reachable registry): the label LineChart writes in its corner.
package com.github.mikephil.charting.components;

public class Description {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
