/*
 * Asks for a phone number and checks its length when confirm is pressed.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ForgetPasswordActivity extends BaseActivity {

	private EditText phoneInput;

	private void initViews() {
		this.setTitleText(this.getString(R.string.look_for));
		this.showBackButton();

		phoneInput = (EditText) findViewById(R.id.input_number);
		((Button) findViewById(R.id.confirm)).setOnClickListener(this);
	}

	/**
	 * Only the length is checked, after trimming the ends. Any count other than 11 characters
	 * shows the prompt string, and an 11-character entry triggers no action here.
	 */
	private void checkPhoneNumber() {
		String phoneNumber = phoneInput.getText().toString().trim();
		if (phoneNumber.length() != 11) {
			this.showToast(this.getString(R.string.prompt));
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.confirm:
			this.checkPhoneNumber();
			break;
		}
		// Clicks are also passed on to BaseActivity.onClick.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.forget_password);
		initViews();
	}

}
