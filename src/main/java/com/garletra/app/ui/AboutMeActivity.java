/*
 * Shows the about screen: its layout goes into the base frame, then the screen sets its title and
 * shows the back button.
 */
package com.garletra.app.ui;

import android.os.Bundle;

/**
 * 关于页面
 */
public class AboutMeActivity  extends BaseActivity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.addContentLayout(R.layout.about_me_activity);

		setTitleText(getString(R.string.about));
		showBackButton();
	}


}
