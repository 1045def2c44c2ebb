/*
 * Shows one venue, fetched by the id in the launching intent, with an image pager, page dots, text
 * fields, a call prompt and a map button. onCreate adds the layout, posts the venue request and
 * then looks up the views; showVenue fills them from a VenueDetail and stores the phone and
 * coordinates. The call button shows a confirm dialog with the phone number, and the positioning
 * button opens MapActivity with no extras.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ImagePagerAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.image.ImageUtils;
import com.garletra.sa.model.VenueDetail;

import java.util.ArrayList;
import java.util.List;

public class VenuesDetails extends BaseActivity {

	/**
	 * Holds the indicator RadioButtons in image order; stays null when the venue has one image or
	 * none.
	 */
	List pageIndicators;
	private FrameLayout frameLayout;
	private ViewPager viewPager;
	private RadioGroup radioGroup;
	private LinearLayout siteList;
	private TextView typeText;
	private TextView nameText;
	private TextView descText;
	private TextView contactsText;
	private TextView addressText;
	private TextView areaText;
	private ImageView image;
	/**
	 * Static, so they keep the last parsed venue's coordinates across instances; a parse failure
	 * leaves the earlier values.
	 */
	public static double latitude;
	public static double longitude;
	String phone;
	private String venuesId;

	/**
	 * Fills the fields from a loaded venue; the views must already have been found by initViews.
	 */
	void showVenue(VenueDetail venue) {
		phone = venue.getPhone();
		nameText.setText(venue.getTitle());
		descText.setText(venue.getDescription());
		addressText.setText(venue.getAddress());
		contactsText.setText(venue.getContacter());
		typeText.setText("类型：" + ImageUtils.getSportName(venue.getType()));
		phone = venue.getPhone();
		viewPager.setAdapter(new ImagePagerAdapter(context, 2, venue
				.getImages()));
		viewPager.setOnPageChangeListener(new VenueTabPageListener(this));
		// One indicator dot per image when there is more than one
		if (venue.getImages() != null && venue.getImages().length > 1) {
			pageIndicators = new ArrayList();
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			// Shared by every dot: 12 by 12 scaled units with a 5-unit left gap.
			params.height = App.scaleSize(12);
			params.width = App.scaleSize(12);
			params.leftMargin = App.scaleSize(5);
			for (int i = 0; i < venue.getImages().length; i++) {
				RadioButton radio = new RadioButton(context, null,
						R.style.quan_style);
				radio.setLayoutParams(params);
				radio.setBackgroundResource(R.drawable.radio_bg);
				radioGroup.addView(radio);
				pageIndicators.add(radio);
			}
			((RadioButton) pageIndicators.get(0)).setChecked(true);
		}
		try{
		// A missing or non-numeric coordinate throws here and is only printed; if latitude parses
		// and longitude fails, only latitude changes.
		latitude = Double.parseDouble(venue.getLatitude());
		longitude = Double.parseDouble(venue.getLongitude());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void initViews() {
		setTitleText("场馆详情");
		showBackButton();
		viewPager = (ViewPager) findViewById(R.id.vd_page);
		frameLayout = (FrameLayout) findViewById(R.id.f_layout);
		radioGroup = (RadioGroup) findViewById(R.id.vd_group);
		image = (ImageView) findViewById(R.id.image);
		nameText = (TextView) findViewById(R.id.vd_name);
		descText = (TextView) findViewById(R.id.dv_des);
		contactsText = (TextView) findViewById(R.id.dv_contacts);
		typeText = (TextView) findViewById(R.id.vd_type);
		areaText = (TextView) findViewById(R.id.dv_area);
		addressText = (TextView) findViewById(R.id.dv_address);
		siteList = (LinearLayout) findViewById(R.id.site_list);

		Button dc = (Button) findViewById(R.id.dingchang);
		dc.setOnClickListener(this);
		Button positioning = (Button) findViewById(R.id.dv_positioning);
		positioning.setOnClickListener(this);

	}

	private void loadVenue() {
		RequestParams params = new RequestParams();
		params.put("venues_id", venuesId);
		httpClient.post(AppConfig.serverBase
				+ "appvenues/getVenuesInfo.action", params,
				new VenueDetailHandler(this));
	}

	@Override
	public void onClick(View v) {
		// This override does not call super, so it handles back_but itself.
		switch (v.getId()) {
		case R.id.back_but:
			finish();
			break;
		case R.id.dingchang:
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle("电话咨询");
			// phone is whatever showVenue stored, so it prints as null before the venue loads.
			dialog.setMessage("是否拨号：" + phone);
			dialog.setPositiveButton("确定", new VenueCallListener(this));
			dialog.setNegativeButton("取消", null);
			dialog.show();
			break;
		case R.id.dv_positioning:
			Intent intent = new Intent(context, MapActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.venues_details);
		Intent intent = getIntent();
		// Read before loadVenue, which sends it as venues_id.
		venuesId = intent.getStringExtra("id");
		loadVenue();
		initViews();
	}

}
