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
			
			activity.ownActivityLayout.setVisibility(View.VISIBLE);
			activity.joinedActivityLayout.setVisibility(View.GONE);
			
			activity.setTabType(0);
			
		} else {
			
			activity.resetTabs();
			activity.ownActivityLayout.setVisibility(View.GONE);
			activity.joinedActivityLayout.setVisibility(View.VISIBLE);
			
			if (!activity.tabLoaded) {
				
				activity.tabLoaded = true;
				activity.loadTabActivities();
			}
		}
	}
}
