/*
 * Sends the user's feedback text to the server when the confirm button is pressed.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

public class FeedbackActivity extends BaseActivity {
	private EditText contentInput;

	private void initViews() {
		this.showBackButton();
		this.setRightButtonIcon(R.drawable.ok);
		setTitleText(this.getString(R.string.feedback));

		contentInput = (EditText) findViewById(R.id.content);
	}

	/**
	 * Empty text only shows a prompt. Otherwise the text is sent as question, with empty nickname,
	 * tel and email plus the user id, and FeedbackResponseHandler handles the reply.
	 */
	private void submitFeedback() {
		if(TextUtils.isEmpty(contentInput.getText().toString())){
			this.showToast("请输入您宝贵的意见");
		}else{
			RequestParams params = new RequestParams();
			params.put("question", contentInput.getText().toString());
			params.put("nickname", "");
			params.put("tel", "");
			params.put("email","");
			params.put("userid", AppConfig.userId);
			this.httpClient.post(AppConfig.saveUserQuestionUrl, params,
					new FeedbackResponseHandler(this));
		}
		
	}

	/**
	 * Every click also reaches BaseActivity.onClick after the confirm check.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.searchButton:
			this.submitFeedback();
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.feedback_activity);
		initViews();
	}

}
