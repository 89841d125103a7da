package com.renletix.aixuebenstu.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Opens a date picker preset to today and reports the picked date to the host activity.
 */
public class DatePickerFragment extends DialogFragment{
    DatePickerDialog.OnDateSetListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The host activity must implement OnDateSetListener, or this cast throws
        // ClassCastException.
        mListener = (DatePickerDialog.OnDateSetListener) getActivity();
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(),mListener, year, month, day);
    }
}
