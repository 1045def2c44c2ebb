/*
 * Hosts the app's four main sections in a TabHost, each tab launching its own activity: the tags
 * activity, club, dynamic and assistant map to ActivityList, ClubActivityList, CircleListActivity
 * and PersonalCenter. The tab indicators are empty, so the visible tab bar is the layout's own
 * four icon-and-text pairs. layoutListener switches tabs from those views and repaints them,
 * showing the selected icon and turning its label green while the other labels go white. A "tag"
 * extra can preselect the activity or club tab on creation.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * The class shares its superclass's simple name, so the superclass has to be written fully
 * qualified.
 */
public class TabActivity extends android.app.TabActivity {

	private TabHost tabHost;
	private ImageView tabIcon1;
	private ImageView tabIcon2;
	private ImageView tabIcon3;
	private ImageView tabIcon4;
	private TextView textTab1;
	private TextView textTab2;
	private TextView textTab3;
	private TextView textTab4;
	/**
	 * Replaced in onCreate by the "tag" extra, which is null when the launching intent does not
	 * carry it; onCreate checks for that.
	 */
	private String initialTag = "";

	private int getColorById(int id) {
		return getResources().getColor(id);
	}

	/**
	 * Each case sets all eight views, so the icons and labels always match the current tab; adding
	 * a tab means updating every case as well as the preselection in onCreate.
	 */
	public void layoutListener(View view) {

		switch (view.getId()) {
			// tab1 to tab4 map to the tags in the same order the tabs are added in onCreate.
			case R.id.tab1 :
				tabHost.setCurrentTabByTag("activity");
				tabIcon1.setImageResource(R.drawable.activity_selected);
				tabIcon2.setImageResource(R.drawable.club_default);
				tabIcon3.setImageResource(R.drawable.dynamic_default);
				tabIcon4.setImageResource(R.drawable.assistant_default);
				// Green marks the selected label and white marks the others.
				textTab1.setTextColor(getColorById(R.color.green));
				textTab2.setTextColor(getColorById(R.color.white));
				textTab3.setTextColor(getColorById(R.color.white));
				textTab4.setTextColor(getColorById(R.color.white));

				break;
			case R.id.tab2 :
				tabHost.setCurrentTabByTag("club");
				tabIcon1.setImageResource(R.drawable.activity_default);
				tabIcon2.setImageResource(R.drawable.club_selected);
				tabIcon3.setImageResource(R.drawable.dynamic_default);
				tabIcon4.setImageResource(R.drawable.assistant_default);
				textTab1.setTextColor(getColorById(R.color.white));
				textTab2.setTextColor(getColorById(R.color.green));
				textTab3.setTextColor(getColorById(R.color.white));
				textTab4.setTextColor(getColorById(R.color.white));

				break;
			case R.id.tab3 :
				tabHost.setCurrentTabByTag("dynamic");
				tabIcon1.setImageResource(R.drawable.activity_default);
				tabIcon2.setImageResource(R.drawable.club_default);
				tabIcon3.setImageResource(R.drawable.dynamic_selected);
				tabIcon4.setImageResource(R.drawable.assistant_default);
				textTab1.setTextColor(getColorById(R.color.white));
				textTab2.setTextColor(getColorById(R.color.white));
				textTab3.setTextColor(getColorById(R.color.green));
				textTab4.setTextColor(getColorById(R.color.white));
				break;
			case R.id.tab4 :
				tabHost.setCurrentTabByTag("assistant");
				tabIcon1.setImageResource(R.drawable.activity_default);
				tabIcon2.setImageResource(R.drawable.club_default);
				tabIcon3.setImageResource(R.drawable.dynamic_default);
				tabIcon4.setImageResource(R.drawable.assistant_selected);
				textTab1.setTextColor(getColorById(R.color.white));
				textTab2.setTextColor(getColorById(R.color.white));
				textTab3.setTextColor(getColorById(R.color.white));
				textTab4.setTextColor(getColorById(R.color.green));

				break;

			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.tab_activity);
		// Registers this screen with App, as SettingsActivity also does.
		App.getInstance().addActivity(this);
		initialTag = getIntent().getStringExtra("tag");
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup must be called before addTab when the TabHost is obtained through findViewById.
		tabHost.setup();
		this.tabIcon1 = (ImageView) findViewById(R.id.tabimg1);
		this.tabIcon2 = (ImageView) findViewById(R.id.tabimg2);
		this.tabIcon3 = (ImageView) findViewById(R.id.tabimg3);
		this.tabIcon4 = (ImageView) findViewById(R.id.tabimg4);
		this.textTab1 = (TextView) findViewById(R.id.text1);
		this.textTab2 = (TextView) findViewById(R.id.text2);
		this.textTab3 = (TextView) findViewById(R.id.text3);
		this.textTab4 = (TextView) findViewById(R.id.text4);
		// The indicator text is empty; what the user sees as the tab bar is the custom icon and
		// label views.
		tabHost.addTab(tabHost.newTabSpec("activity").setIndicator("")
				.setContent(new Intent(this, ActivityList.class)));
		tabHost.addTab(tabHost.newTabSpec("club").setIndicator("")
				.setContent(new Intent(this, ClubActivityList.class)));
		tabHost.addTab(tabHost.newTabSpec("dynamic").setIndicator("")
				.setContent(new Intent(this, CircleListActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("assistant").setIndicator("")
				.setContent(new Intent(this, PersonalCenter.class)));

		// Only "activity" and "club" are handled; for null or any other value, TabHost stays on
		// the first tab added and the icons and labels keep the state set in the layout.
		if (initialTag != null) {
			// Repeats the tab1 branch of layoutListener, so the two must change together.
			if (initialTag.equals("activity")) {
				tabHost.setCurrentTabByTag("activity");
				tabIcon1.setImageResource(R.drawable.activity_selected);
				tabIcon2.setImageResource(R.drawable.club_default);
				tabIcon3.setImageResource(R.drawable.dynamic_default);
				tabIcon4.setImageResource(R.drawable.assistant_default);
				textTab1.setTextColor(getColorById(R.color.green));
				textTab2.setTextColor(getColorById(R.color.white));
				textTab3.setTextColor(getColorById(R.color.white));
				textTab4.setTextColor(getColorById(R.color.white));

			} else if (initialTag.equals("club")) {
				// Repeats the tab2 branch of layoutListener, so the two must change together.
				tabHost.setCurrentTabByTag("club");
				tabIcon1.setImageResource(R.drawable.activity_default);
				tabIcon2.setImageResource(R.drawable.club_selected);
				tabIcon3.setImageResource(R.drawable.dynamic_default);
				tabIcon4.setImageResource(R.drawable.assistant_default);
				textTab1.setTextColor(getColorById(R.color.white));
				textTab2.setTextColor(getColorById(R.color.green));
				textTab3.setTextColor(getColorById(R.color.white));
				textTab4.setTextColor(getColorById(R.color.white));

			}
		}

	}

}
