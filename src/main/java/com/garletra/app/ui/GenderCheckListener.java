/*
 * Records the radio choice in the registration screen's sex field: 1 when the male button is
 * checked, 0 for any other checked id.
 */
package com.garletra.app.ui;

import android.widget.RadioGroup;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RegisteredActivity activity;

	GenderCheckListener(RegisteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.male)
			activity.sex = 1;
		else
			activity.sex = 0;
	}

}
