/*
 * Opens ActivityDetails for a tapped row of the joined-activities list, passing the item's "id"
 * value as extra "ID".
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class MyActivityTabItemClickListener implements AdapterView.OnItemClickListener {

	final MyActicity activity;
	
	MyActivityTabItemClickListener(MyActicity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity.context, ActivityDetails.class);
		// This uses the same minus-one mapping as the created list, so row 1 reads joinAdapter
		// item 0.
		intent.putExtra("ID", (String) ((Map) activity.joinAdapter.getItem(position - 1)).get("id"));
		activity.startActivity(intent);
	}
}
