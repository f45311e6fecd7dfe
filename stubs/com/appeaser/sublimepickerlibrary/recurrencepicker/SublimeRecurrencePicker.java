// Stand-in for SublimePicker's SublimeRecurrencePicker (library not served by any reachable registry): a drop-down of how often the picked date repeats.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

public class SublimeRecurrencePicker extends FrameLayout {

    public enum RecurrenceOption { DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM }

    /**
     * CUSTOM is never offered here, unlike the library's picker, which has a custom-rule choice.
     */
    private static final RecurrenceOption[] CHOICES = {
            RecurrenceOption.DOES_NOT_REPEAT, RecurrenceOption.DAILY, RecurrenceOption.WEEKLY,
            RecurrenceOption.MONTHLY, RecurrenceOption.YEARLY
    };

    private final Spinner spinner;

    public SublimeRecurrencePicker(Context context) {
        this(context, null);
    }

    public SublimeRecurrencePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        String[] names = { "Does not repeat", "Daily", "Weekly", "Monthly", "Yearly" };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RecurrenceOption getSelectedOption() {
        int position = spinner.getSelectedItemPosition();
        return position < 0 ? RecurrenceOption.DOES_NOT_REPEAT : CHOICES[position];
    }
}
