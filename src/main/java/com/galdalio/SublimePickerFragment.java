/*
 * Wraps a SublimePicker date, time and recurrence picker in a dialog fragment and reports the
 * chosen values through a Callback set by the host. onCreateView inflates the picker and
 * initializes it with the options stored under the SUBLIME_OPTIONS argument, together with the
 * listener adapter below. The adapter passes either a selection or a cancellation to the callback
 * when one is set. It dismisses the dialog in every case.
 */
package com.galdalio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SublimePickerFragment extends DialogFragment {
    /**
     * This may stay null; every forwarding step checks for that, and the dialog still dismisses
     * without a callback.
     */
    Callback mCallback;
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
    SublimePicker mSublimePicker;
    SublimeListenerAdapter mListener = new SublimeListenerAdapter() {
        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimePicker,
                                            SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            if (mCallback != null) {
                // Only the first date of the selection is reported, and Calendar.MONTH is
                // zero-based, so January arrives as 0.
                Calendar startCal = selectedDate.getFirstDate();
                mCallback.onDateTimeRecurrenceSet(startCal.get(Calendar.YEAR)
                                                 ,startCal.get(Calendar.MONTH)
                                                 ,startCal.get(Calendar.DAY_OF_MONTH)
                                                 , hourOfDay
                                                 , minute
                                                 , recurrenceOption
                                                 , recurrenceRule);

            }

            // dismiss the dialog
            SublimePickerFragment.this.dismiss();
        }

        @Override
        public void onCancelled() {
            if (mCallback != null) {
                mCallback.onCancelled();
            }

            // dismiss the dialog
            SublimePickerFragment.this.dismiss();
        }

        // This overload takes the date already split into year, month and day; it passes the
        // values to the callback unchanged and then dismisses the dialog.
        public void onDateTimeRecurrenceSet(SublimePicker reuturnSublimePicker, int selectedYear,
                                            int selectedMonth, int selectedDay,
                                            int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            if (mCallback != null) {
                mCallback.onDateTimeRecurrenceSet(selectedYear,
                                                 selectedMonth,
                                                 selectedDay,
                                                 hourOfDay,
                                                 minute,
                                                 recurrenceOption,
                                                 recurrenceRule);
            }

            // dismiss the dialog
            SublimePickerFragment.this.dismiss();
        }
    };

    /**
     * Receives the picked date parts with hour and minute, plus the recurrence option and its rule
     * string, or else a cancellation.
     */
    public interface Callback {
        void onDateTimeRecurrenceSet(int selectedYear,
                                     int selectedMonth,
                                     int selectedDay,
                                     int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
        void onCancelled();
    }

    public SublimePickerFragment() {
        // Mandatory empty constructor
        // for the fragment manager to instantiate the fragment (e.g. upon screen orientation changes).
    }
    /**
     * Each instance gets a medium date formatter and a short time formatter in the device's
     * default locale.
     */
    DateFormat mDateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
    DateFormat mTimeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
    {
        // This instance initializer runs after the field initializers above it, so mTimeFormatter
        // already exists; times are formatted in GMT+0 rather than the device zone.
        mTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Retrieve the SublimePicker from layout
        mSublimePicker = (SublimePicker) getActivity().getLayoutInflater().inflate(R.layout
                .sublime_picker, container);

        Bundle arguments = getArguments();

        // options stays null when the fragment has no arguments, and it is passed to
        // initializePicker as null.
        SublimeOptions options = null;
        if (arguments != null) {
            options = arguments.getParcelable("SUBLIME_OPTIONS");
        }

        mSublimePicker.initializePicker(options, mListener);

        return mSublimePicker;
    }
}
