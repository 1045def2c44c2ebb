/*
 * Registration form: collects the account, nickname, password and confirmation, checks them in
 * order, and posts them with the chosen sex to the account-registration action, leaving the reply
 * to RegisterResponseHandler. The sex radio group is watched by GenderCheckListener, which is
 * given this activity; sex starts at 1 and is sent as its decimal string. onPause and onResume
 * pass each lifecycle change on to JPush.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import android.text.TextUtils;
import com.garletra.sa.config.AppConfig;

public class RegisteredActivity extends BaseActivity {

	private RadioGroup sexGroup;
	private EditText accountEdit;
	private EditText nickEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	int sex = 1;
	
	private RadioGroup.OnCheckedChangeListener sexListener=new GenderCheckListener(this);

	private void initViews() {
		setTitleText(getString(R.string.registration));
		showBackButton();

		sexGroup = (RadioGroup) findViewById(R.id.sex);
		accountEdit = (EditText) findViewById(R.id.editText1);
		nickEdit = (EditText) findViewById(R.id.editText2);
		passwordEdit = (EditText) findViewById(R.id.editText3);
		confirmEdit = (EditText) findViewById(R.id.editText4);
		sexGroup.setOnCheckedChangeListener(sexListener);

		Button button = (Button) findViewById(R.id.register_but);
		button.setOnClickListener(this);
	}

	/**
	 * Stops at the first failing check with a toast, so only one message shows per tap; fields are
	 * trimmed first, so input made only of whitespace counts as empty.
	 */
	private void register() {
		String account = accountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			showToast("帐号不能为空！");
			return;
		}

		String nick = nickEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nick)) {
			showToast("昵称不能为空！");
			return;
		}

		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showToast("密码不能为空！");
			return;
		}

		String confirm = confirmEdit.getText().toString().trim();
		// The confirmation is not tested for emptiness on its own: an empty confirmation can only
		// match an empty password, and that was already rejected.
		if (!password.equals(confirm)) {
			showToast("两次密码不一致！");
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userName", account);
		params.put("nickName", nick);
		params.put("userPass", password);
		// The confirmation is sent as "surePass" alongside the password.
		params.put("surePass", confirm);
		params.put("sex", String.valueOf(sex));

		httpClient.post(AppConfig.serverBase + "mobile/registAccount.action",
				params, new RegisterResponseHandler(this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_but:
			register();
			break;
		case R.id.back_but:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.registered_activity);

		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	
	
	
}
