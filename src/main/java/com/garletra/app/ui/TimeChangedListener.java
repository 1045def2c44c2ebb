/*
 * Keeps startTime in step with the time picker as an HH:mm string.
 */
package com.garletra.app.ui;

import android.widget.TimePicker;

class TimeChangedListener implements TimePicker.OnTimeChangedListener {
	final CreateActivity activity;
	TimeChangedListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
	
		// Values below 10 get a leading zero, so hour 7 and minute 5 give "07:05".
		String sh = 10 - hourOfDay > 0 ? "0" + hourOfDay : hourOfDay + "";
		String sm = 10 - minute > 0 ? "0" + minute : minute + "";
		 activity.startTime = sh + ":" + sm;

	}

}
