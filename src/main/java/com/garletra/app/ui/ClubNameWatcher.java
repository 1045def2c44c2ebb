/*
 * Recolours the club name input after each edit, switching between jiuwu for an empty field and
 * light_grey for any text.
 */
package com.garletra.app.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ClubNameWatcher implements TextWatcher {
	final CreateClub club;

	ClubNameWatcher(CreateClub club) {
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
		// TextUtils.isEmpty treats only zero-length text as empty, so whitespace alone already
		// selects light_grey.
		if (TextUtils.isEmpty(club.clubNameInput.getText().toString())) {
			club.clubNameInput.setTextColor(club.getResources().getColor(
					R.color.jiuwu));
		} else {
			club.clubNameInput.setTextColor(club.getResources().getColor(
					R.color.light_grey));
		}

	}

}
