/*
 * Opens ActivityDetails for a tapped created activity, passing the item's "id" value as extra
 * "ID".
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class MyActivityItemClickListener implements AdapterView.OnItemClickListener {

	final MyActicity activity;
	
	MyActivityItemClickListener(MyActicity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity.context, ActivityDetails.class);
		// Position minus one maps list rows to adapter items, so row 1 reads item 0 and position 0
		// would ask for item -1.
		intent.putExtra("ID", (String) ((Map) activity.createAdapter.getItem(position - 1)).get("id"));
		activity.startActivity(intent);
	}
}
