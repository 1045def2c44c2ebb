/*
 * Switches MyActicity between its created and joined tabs by showing one layout and hiding the
 * other.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.RadioGroup;

class MyActivityTabChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MyActicity activity;
	
	MyActivityTabChangeListener(MyActicity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		if (checkedId == R.id.create_clun_radio) {
			
			activity.createLayout.setVisibility(View.VISIBLE);
			activity.joinLayout.setVisibility(View.GONE);
			
			activity.setTabType(0);
			
		} else {
			
			activity.resetTabs();
			activity.createLayout.setVisibility(View.GONE);
			activity.joinLayout.setVisibility(View.VISIBLE);
			
			// The loaded flag limits loadJoinedActivities to the first switch to the joined tab.
			// Later switches keep whatever rows are already shown.
			if (!activity.loaded) {
				
				activity.loaded = true;
				activity.loadJoinedActivities();
			}
		}
	}
}
