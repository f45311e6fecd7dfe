// Stand-in for the SublimePicker widget (library not served by any reachable registry): platform date and time pickers with a recurrence choice and Cancel/OK.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public class SublimePicker extends FrameLayout {

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final SublimeRecurrencePicker recurrencePicker;
    private SublimeListenerAdapter listener;

    public SublimePicker(Context context) {
        this(context, null);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        recurrencePicker = new SublimeRecurrencePicker(context);
        column.addView(datePicker);
        column.addView(timePicker);
        column.addView(recurrencePicker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(cancel, half);
        buttons.addView(ok, new LinearLayout.LayoutParams(half));
        column.addView(buttons);

        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancelled();
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null)
                    return;
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // The recurrence rule is always null here; in the library a custom recurrence
                // comes with its rule string.
                listener.onDateTimeRecurrenceSet(SublimePicker.this, new SelectedDate(date),
                        timePicker.getHour(), timePicker.getMinute(),
                        recurrencePicker.getSelectedOption(), null);
            }
        });
    }

    /** The options may be null; the listener hears OK with the picked values, or Cancel. */
    public void initializePicker(SublimeOptions options, SublimeListenerAdapter listener) {
        // The options are ignored here, unlike the library, where SublimeOptions choose which
        // pickers are shown and the date range offered.
        this.listener = listener;
    }
}
