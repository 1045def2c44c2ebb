/*
 * Switches MyClub between its joined and created tabs by showing one layout and hiding the other.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.RadioGroup;

class MyClubTabChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final MyClub club;
	
	MyClubTabChangeListener(MyClub club) {
		
		this.club = club;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.join_club_radio:
			club.joinLayout.setVisibility(View.VISIBLE);
			club.createLayout.setVisibility(View.GONE);
			break;
		case R.id.create_clun_radio:
			club.joinLayout.setVisibility(View.GONE);
			club.createLayout.setVisibility(View.VISIBLE);
			break;

		// Any other checked id leaves both layouts as they are.
		default:
			break;
		}
	}
}
