// Stand-in for IndicatorSeekBar's listener (library not served by any reachable registry): told while the thumb moves and when a drag starts or stops.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
