/*
 * Opens CircleDetails for a tapped circle post, passing its id and an admin flag.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garletra.sa.model.Dynamic;

class MyCircleItemClickListener implements AdapterView.OnItemClickListener {

	final MyCircle circle;
	
	MyCircleItemClickListener(MyCircle circle) {
		
		this.circle = circle;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Cleared on the static flag shared by all of MyCircle before the details screen opens.
		MyCircle.needRefresh = false;
		// Row 1 maps to adapter item 0. The item must be a Dynamic or the cast throws.
		Dynamic dynamic = (Dynamic) circle.adapter.getItem(position - 1);
		Intent intent = new Intent(circle.context, CircleDetails.class);
		intent.putExtra("circleId", dynamic.getId());
		// The admin extra is the fixed string "yes".
		intent.putExtra("admin", "yes");
		circle.startActivity(intent);
	}
}
