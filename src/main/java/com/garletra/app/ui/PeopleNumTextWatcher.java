/*
 * Recolours the number of people input after each edit, jiuwu while empty and light_grey as soon
 * as any character is present.
 */
package com.garletra.app.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PeopleNumTextWatcher implements TextWatcher {
	final CreateActivity activity;
	PeopleNumTextWatcher(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads activityNumInput's current text instead of the Editable argument; the other two
		// callbacks do nothing.
		if (TextUtils.isEmpty(activity.activityNumInput.getText().toString())) {
			activity.activityNumInput.setTextColor(activity.getResources().getColor(R.color.jiuwu));
		} else {
			activity.activityNumInput.setTextColor(activity.getResources().getColor(R.color.light_grey));
		}

	}

}
