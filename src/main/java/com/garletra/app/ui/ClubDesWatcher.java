/*
 * Recolours the club description input after each edit: jiuwu while it is empty and light_grey
 * once it holds text.
 */
package com.garletra.app.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ClubDesWatcher implements TextWatcher {

	final CreateClub club;

	ClubDesWatcher(CreateClub club) {
		this.club = club;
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
		// Only afterTextChanged acts, and it reads the field's current text rather than the
		// Editable passed in.
		if (TextUtils.isEmpty(club.clubDesInput.getText().toString())) {
			club.clubDesInput
					.setTextColor(club.getResources().getColor(R.color.jiuwu));
		} else {
			club.clubDesInput
					.setTextColor(club.getResources().getColor(
							R.color.light_grey));
		}

	}

}
