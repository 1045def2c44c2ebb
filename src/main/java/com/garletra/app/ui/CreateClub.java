/*
 * Collects a club's name, description, type and area and posts them to the server. Ten type radio
 * buttons share one listener, two watchers follow the text inputs, and the area row opens a
 * picker. submitClub reads clubType and the views only when the confirm button is pressed.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

public class CreateClub extends BaseActivity {
	int clubAreaIndex;
	EditText clubNameInput, clubDesInput;
	TextView clubAreaText;
	/**
	 * Null until a listener assigns it; submitClub treats null or empty as no type chosen.
	 */
	String clubType;
	RadioButton typeRadio;
	private LinearLayout clubAreaLayout;
	private final String saveClubUrl = "appclub/saveClubInfo.action";

	/**
	 * One listener instance is shared by all ten radios, type_radio0 to type_radio9.
	 */
	private View.OnClickListener typeClickListener = new ClubTypeRadioListener(this);

	private void initViews() {
		setTitleText(this.getString(R.string.new_club));
		this.showBackButton();
		this.setRightButtonIcon(R.drawable.ok);

		findViewById(R.id.type_radio0).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio1).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio2).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio3).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio4).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio5).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio6).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio7).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio8).setOnClickListener(typeClickListener);
		findViewById(R.id.type_radio9).setOnClickListener(typeClickListener);

		clubDesInput = (EditText) findViewById(R.id.club_des);
		clubDesInput.addTextChangedListener(new ClubDesWatcher(this));

		this.clubNameInput = (EditText) findViewById(R.id.club_name);
		clubNameInput.addTextChangedListener(new ClubNameWatcher(this));
		clubAreaText = (TextView) findViewById(R.id.club_area_text);
		clubAreaLayout = (LinearLayout) findViewById(R.id.club_area);
		clubAreaLayout.setOnClickListener(this);

	}

	/**
	 * Checks name, description, type and area in that order and shows only the first one that is
	 * missing; for example, an empty name and an empty area report just the name. The request,
	 * with the user id added, is sent only when all four are non-empty.
	 */
	private void submitClub() {
		String name = clubNameInput.getText().toString();
		String des = clubDesInput.getText().toString();
		String type = clubType;
		String area = clubAreaText.getText().toString();
		if (TextUtils.isEmpty(name)) {
			this.showToast("请填写俱乐部名称");
		} else if (TextUtils.isEmpty(des)) {
			this.showToast("请填写俱乐部简介");
		} else if (TextUtils.isEmpty(type)) {
			this.showToast("请填选择俱乐部类型");
		} else if (TextUtils.isEmpty(area)) {
			this.showToast("请填选择俱乐部区域");
		} else {
			RequestParams params = new RequestParams();
			params.put("name", name);
			params.put("des", des);
			params.put("type", type);
			params.put("area", area);
			params.put("userid", AppConfig.userId);

			this.httpClient.post(AppConfig.serverBase
					+ saveClubUrl, params,
					new ClubCreateResponseHandler(this));
		}
	}

	/**
	 * Opens with the first area checked; ClubAreaSelectListener and ClubAreaConfirmListener handle
	 * the chosen row.
	 */
	private void showAreaDialog() {
		new AlertDialog.Builder(context).setTitle("区域选择")
				.setSingleChoiceItems(AppConfig.areaNames, 0, new ClubAreaSelectListener(this))
				.setPositiveButton("确定", new ClubAreaConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Handles the area row and the confirm button, then passes every click on to
	 * BaseActivity.onClick as well.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.club_area:
			this.showAreaDialog();
			break;
		case R.id.searchButton:
			this.submitClub();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.create_club);
		initViews();
	}

}
