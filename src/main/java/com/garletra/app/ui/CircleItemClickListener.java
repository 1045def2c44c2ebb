/*
 * Opens CircleDetails for the tapped entry of the circle list, passing its id as the "circleId"
 * extra.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garletra.sa.model.Dynamic;

class CircleItemClickListener implements AdapterView.OnItemClickListener {
	final CircleListActivity owner;

	CircleItemClickListener(CircleListActivity act) {
		this.owner = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one less than the list position, so position 1 reads item 0. The
		// chosen item is also kept in owner.selectedItem.
		owner.selectedItem = (Dynamic) owner.adapter.getItem(position - 1);
		Intent intent = new Intent(owner.context, CircleDetails.class);
		intent.putExtra("circleId", owner.selectedItem.getId());
		owner.startActivity(intent);
	}

}
