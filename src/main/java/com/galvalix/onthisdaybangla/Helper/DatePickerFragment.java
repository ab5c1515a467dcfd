package com.galvalix.onthisdaybangla.Helper;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows a DatePickerDialog at the "year", "month" (zero-based) and "day" arguments and hands the
 * picked date to the callback.
 */
public class DatePickerFragment extends DialogFragment {

    DatePickerDialog.OnDateSetListener ondateSet;

    public DatePickerFragment() {
    }

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet = ondate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new DatePickerDialog(getActivity(), ondateSet, args.getInt("year"), args.getInt("month"), args.getInt("day"));
    }
}
