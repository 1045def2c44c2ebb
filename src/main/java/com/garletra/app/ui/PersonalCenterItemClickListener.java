/*
 * Opens the screen for a tapped menu row in PersonalCenter.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PersonalCenterItemClickListener implements AdapterView.OnItemClickListener {

	final PersonalCenter center;
	
	PersonalCenterItemClickListener(PersonalCenter center) {
		
		this.center = center;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Rows map one to one to menuClasses, so row 2 starts menuClasses[2]; a position past the
		// end of the array throws.
		center.startActivity(new Intent(center.context, center.menuClasses[position]));
	}
}
