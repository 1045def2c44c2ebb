/*
 * Opens ClubDetails for the tapped club, passing its id as "clubid" and its owner's user id as
 * "own_userid".
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClubItemClickListener implements AdapterView.OnItemClickListener {
	final ClubActivityList owner;

	ClubItemClickListener(ClubActivityList act) {
		this.owner = act;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent = new Intent(owner.context, ClubDetails.class);
		// position - 1 maps list row 1 to clubs index 0.
		intent.putExtra("clubid", owner.clubs.get(position - 1).getId());
		intent.putExtra("own_userid", owner.clubs.get(position - 1).getOwnUserid());
		owner.startActivity(intent);
	}

}
