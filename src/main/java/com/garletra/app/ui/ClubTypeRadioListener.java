/*
 * Handles taps on the club type radio buttons, keeping one highlighted button in typeRadio and the
 * matching code in clubType.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.RadioButton;

class ClubTypeRadioListener implements View.OnClickListener {
	final CreateClub club;
	ClubTypeRadioListener(CreateClub club){
		this.club=club;
	}

	@Override
	public void onClick(View v) {
		// typeRadio is null before the first tap; after that, the previously chosen button is
		// switched back to the unselected drawable.
		if (club.typeRadio != null) {
			club.typeRadio.setButtonDrawable(R.drawable.type_radio_false);
		}
		// Each button maps to its digit, for example type_radio3 gives "3", while type_radio0
		// gives an empty string; an unlisted id leaves clubType unchanged.
		switch (v.getId()) {
		case R.id.type_radio0:
			club.clubType = "";
			break;
		case R.id.type_radio1:
			club.clubType = "1";
			break;
		case R.id.type_radio2:
			club.clubType = "2";
			break;
		case R.id.type_radio3:
			club.clubType = "3";
			break;
		case R.id.type_radio4:
			club.clubType = "4";
			break;
		case R.id.type_radio5:
			club.clubType = "5";
			break;
		case R.id.type_radio6:
			club.clubType = "6";
			break;
		case R.id.type_radio7:
			club.clubType = "7";
			break;
		case R.id.type_radio8:
			club.clubType = "8";
			break;
		case R.id.type_radio9:
			club.clubType = "9";
			break;
		}
		// The tapped view is highlighted and remembered even when no case matched.
		club.typeRadio = (RadioButton) v;
		club.typeRadio.setButtonDrawable(R.drawable.type_radio_true);

	}

}
