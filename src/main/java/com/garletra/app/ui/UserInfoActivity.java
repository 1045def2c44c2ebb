/*
 * Loads the current user's profile into editable fields and posts the edited values back when the
 * right button is tapped. onCreate adds the layout, wires the fields and posts the load request;
 * fillUserInfo then copies the info map into the fields, and saveUserInfo sends them to the update
 * endpoint.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.util.Map;

public class UserInfoActivity extends BaseActivity {

	private EditText nameEdit;
	private EditText areaEdit;
	private EditText hobbyEdit;
	private EditText signatureEdit;
	/**
	 * Must be set before fillUserInfo runs.
	 */
	Map info;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private final String url = "/appuser/getUserInfo.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.user_datum_activity);
		initViews();
	}

	private void initViews() {
		setTitleText("个人信息");
		showBackButton();
		// Needs a string resource named like the ok drawable, because setRightButtonIcon looks the
		// text up by that name.
		setRightButtonIcon(R.drawable.ok);
		nameEdit = (EditText) findViewById(R.id.user_name);
		areaEdit = (EditText) findViewById(R.id.user_area);
		hobbyEdit = (EditText) findViewById(R.id.user_hobby);
		signatureEdit = (EditText) findViewById(R.id.user_signature);
		maleRadio = (RadioButton) findViewById(R.id.user_male);
		femaleRadio = (RadioButton) findViewById(R.id.user_female);
		loadUserInfo();
	}

	private void loadUserInfo() {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		httpClient.post(AppConfig.serverBase + url, params,
				new UserInfoLoadHandler(this));
	}

	final void fillUserInfo() {
		nameEdit.setText((CharSequence) info.get("nickname"));
		areaEdit.setText((CharSequence) info.get("area"));
		// The hobby field shows the qq value and the signature field shows the email value;
		// saveUserInfo sends them back under the same keys.
		hobbyEdit.setText((CharSequence) info.get("qq"));
		signatureEdit.setText((CharSequence) info.get("email"));
		// Sex "1" checks male; any other value checks female.
		if (((String) info.get("sex")).equals("1")) {
			maleRadio.setChecked(true);
		} else {
			femaleRadio.setChecked(true);
		}
	}

	private void saveUserInfo() {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		String sex = maleRadio.isChecked() ? "1" : "2";
		params.put("sex", sex);
		params.put("area", areaEdit.getText().toString());
		// Phone number and password are always sent empty.
		params.put("phonenum", "");
		params.put("qq", hobbyEdit.getText().toString());
		params.put("email", signatureEdit.getText().toString());
		params.put("password", "");
		params.put("nickname", nameEdit.getText().toString());
		httpClient.post(AppConfig.serverBase + "/appuser/updateUserInfo.action",
				params, new UserInfoUpdateHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// searchButton is the right button, so the tap saves first and super then runs for
		// back-button handling.
		case R.id.searchButton:
			saveUserInfo();
			break;
		}
		super.onClick(v);
	}

}
