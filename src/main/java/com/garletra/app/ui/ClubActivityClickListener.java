/*
 * Opens ActivityDetails for a tapped club activity, unless its status marks it as cancelled.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClubActivityClickListener implements AdapterView.OnItemClickListener {
	final ClubDetails owner;

	ClubActivityClickListener(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		// The adapter item is read as a status string, and "1" shows a cancelled-activity toast
		// instead of navigating. Both lookups use position - 1, so row 1 maps to index 0.
		String activityStatus = (String) owner.activityAdapter.getItem(position - 1);
		if (activityStatus.equals("1")) {
			owner.showToast("该活动已取消了");
		} else {
			Intent intent = new Intent(owner.context, ActivityDetails.class);
			intent.putExtra("ID", (String) owner.activities.get(position - 1).get("id"));
			owner.startActivity(intent);
		}
	}

}
