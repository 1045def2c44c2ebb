/*
 * Opens ClubDetails for a tapped joined club.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garletra.sa.model.Club;

class MyClubJoinedItemClickListener implements AdapterView.OnItemClickListener {

	final MyClub club;
	
	MyClubJoinedItemClickListener(MyClub club) {
		
		this.club = club;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(club.context, ClubDetails.class);
		// Position is used directly, so row 0 reads joinAdapter item 0.
		intent.putExtra("clubid", ((Club) club.joinAdapter.getItem(position)).getClubId());
		// own_userid is the fixed string "1" here, while the created list passes AppConfig.userId.
		intent.putExtra("own_userid", "1");
		club.startActivity(intent);
	}
}
