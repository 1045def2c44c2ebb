/*
 * Turns a picked date into a year-month-day string, stores it in startDate and shows it in
 * startDateText.
 */
package com.garletra.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final CreateActivity activity;
	DateSetListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
		// monthOfYear is zero-based
		String month = 9 - monthOfYear > 0 ? "0" + (monthOfYear + 1) : ""
				+ (monthOfYear + 1);
		// Month and day are padded to two digits, e.g. monthOfYear 2 and dayOfMonth 5 become "03"
		// and "05"; monthOfYear 9 already gives "10" without padding.
		String day = dayOfMonth < 10 ? ("0" + dayOfMonth)
				: ("" + dayOfMonth);
		activity.startDate = year + "-" + month + "-" + day;
		activity.startDateText.setText(activity.startDate);

	}

}
