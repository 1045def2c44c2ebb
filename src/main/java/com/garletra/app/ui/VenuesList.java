/*
 * Shows a paged venue list with pull-to-refresh, load-more and a filter popup for sport type and
 * area. Page state lives in page: loadVenues restarts at page 1 and loadMoreVenues advances it,
 * and both post to the same endpoint with a limit of 10. The right button toggles the popup, whose
 * type buttons, area buttons and all-areas button update the type and area fields; its finish
 * button reloads with those filters. Responses, item clicks and pulls go to separate listener
 * classes built with this activity.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.VenuesAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.image.ImageUtils;
import com.garletra.sa.model.Venue;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class VenuesList extends BaseActivity {

	VenuesAdapter adapter;
	XListView venueListView;
	/**
	 * Cleared together with the adapter in clearVenues and on a name search.
	 */
	List<Venue> venues;
	private String[] typeNames;
	private int page = 0;
	private LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private PopupWindow filterPopup;
	private LinearLayout typeLayout;
	private LinearLayout areaLayout;
	Button firstTypeButton;
	Button allAreaButton;
	private TextView nameText;
	/**
	 * type and area are reset to empty each time the popup is built; name is only changed by the
	 * popup's buttons.
	 */
	String name = "";
	String area = "";
	String type = "";

	private AdapterView.OnItemClickListener itemClickListener = new VenueListItemClickListener(
			this);
	private XListViewListener pullListener = new VenueListRefreshListener(this);

	final void loadVenues(String name, String area, String type) {
		// Always restarts at page 1 and sends start 1, which matches loadMoreVenues' formula for
		// page 1: (1 - 1) * 10 + 1.
		page = 0;
		page = page + 1;
		RequestParams params = new RequestParams();
		params.put("area", area);
		// Here the type is mapped through ImageUtils.sportNameToId; loadMoreVenues sends the
		// stored type as it is.
		params.put("type", ImageUtils.sportNameToId(type));
		params.put("name", name);
		params.put("limit", "10");
		params.put("start", String.valueOf(page ));
		httpClient.post(AppConfig.serverBase + "/appvenues/getVenues.action",
				params, new VenueListLoadHandler(this));
	}

	private void initViews() {
		showBackButton();
		setTitleText(getString(R.string.venues));
		setRightButtonIcon(R.drawable.more_icon);
		venues = new ArrayList();
		typeNames = getResources().getStringArray(R.array.type_array);
		Button baB = (Button) findViewById(R.id.searchButton);
		baB.setOnClickListener(this);

		adapter = new VenuesAdapter(context);
		venueListView = (XListView) findViewById(R.id.venuesList);
		venueListView.setAdapter(adapter);
		venueListView.setPullRefreshEnable(true);
		venueListView.setXListViewListener(pullListener);
		venueListView.setOnItemClickListener(itemClickListener);
	}

	final void loadMoreVenues() {
		RequestParams params = new RequestParams();
		params.put("area", area);
		params.put("type", type);
		params.put("name", name);
		params.put("limit", "10");
		page = page + 1;
		// Counts from 1 in steps of the limit: page 2 sends start 11, page 3 sends 21.
		params.put("start", String.valueOf((page - 1) * 10 + 1));
		httpClient.post(AppConfig.serverBase + "/appvenues/getVenues.action",
				params, new VenueListMoreHandler(this));
	}

	private void showFilterPopup() {
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_activity, null);
		Button onsure = (Button) layout.findViewById(R.id.filtrate_complete);
		onsure.setOnClickListener(this);
		LinearLayout rototal = (LinearLayout) layout
				.findViewById(R.id.newactivity);
		rototal.setVisibility(View.GONE);
		typeLayout = (LinearLayout) layout.findViewById(R.id.type_layout);
		areaLayout = (LinearLayout) layout.findViewById(R.id.area_layout);
		filterPopup = new PopupWindow(layout, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		filterPopup.setBackgroundDrawable(getResources().getDrawable(
				android.R.color.transparent));
		filterPopup.setOutsideTouchable(true);
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		filterPopup.update();
		// Drops below the title text with an 8-unit vertical offset.
		filterPopup.showAsDropDown(findViewById(R.id.title), 0,
				App.scaleSize(8));
		buttonParams.height = App.scaleSize(30);
		buttonParams.width = App.scaleSize(70);
		for (int i = 0; i < typeNames.length; i++) {
			Button button = new Button(this);
			button.setLayoutParams(buttonParams);
			button.setPadding(0, 0, 0, App.scaleSize(3));
			button.setText(typeNames[i]);
			// Each type button's id is its index in type_array, 0 for the first, which starts
			// highlighted and is kept in firstTypeButton.
			button.setId(i);
			button.setBackgroundResource(getResources().getColor(R.color.touming));
			if (i == 0) {
				button.setBackgroundResource(R.drawable.type_bg);
				firstTypeButton = button;
			}
			type = "";
			button.setOnClickListener(new VenueTypeClickListener(this));
			typeLayout.addView(button);
		}
		area = "";
		allAreaButton = (Button) layout.findViewById(R.id.all2);
		allAreaButton.setOnClickListener(this);
		// Area buttons are only added when AppConfig.areaNames has entries.
		if (AppConfig.areaNames != null && AppConfig.areaNames.length > 0) {
			for (int i = 0; i < AppConfig.areaNames.length; i++) {
				Button button = new Button(this);
				button.setLayoutParams(buttonParams);
				button.setPadding(0, 0, 0, App.scaleSize(3));
				button.setText(AppConfig.areaNames[i]);
				button.setBackgroundResource(getResources().getColor(R.color.touming));
				button.setOnClickListener(new VenueAreaClickListener(this));
				areaLayout.addView(button);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.venues_list);
		App.getInstance().addActivity(this);
		// Sends the first page with empty filters as the screen opens.
		loadVenues(name, area, type);
		initViews();
	}

	public void clearVenues() {
		if (venues != null) {
			venues.clear();
			adapter.clear();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all2:
			// Moves the highlight to the tapped all-areas button and clears the area filter.
			area = "";
			if (allAreaButton != null) {
				allAreaButton.setBackgroundResource(getResources().getColor(R.color.touming));
			}
			allAreaButton = (Button) v;
			allAreaButton.setBackgroundResource(R.drawable.type_bg);
			break;
		case R.id.filtrate_complete:
			filterPopup.dismiss();
			// A type of "0" becomes an empty string before the reload.
			if (type.equals("0")) {
				type = "";
			}
			name = "";
			loadVenues(name, area, type);
			break;
		case R.id.confirm:
			filterPopup.dismiss();
			name = nameText.getText().toString();
			// A name search drops area and type and clears the shown rows first.
			venues.clear();
			adapter.clear();
			loadVenues(name, "", "");
			break;
		case R.id.searchButton:
			// Builds a new popup when none exists or the old one is hidden; otherwise closes the
			// one that is showing.
			if (filterPopup == null || !filterPopup.isShowing()) {
				showFilterPopup();
			} else {
				filterPopup.dismiss();
			}
			break;
		default:
			break;
		}
		// Passed up so the back button still finishes the screen.
		super.onClick(v);
	}

}
