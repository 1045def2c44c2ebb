/*
 * Takes the QQ user-info result and stores the avatar and nickname in AppConfig. It then calls
 * saveUserInfo with the nickname, the id given at construction, a gender code and "2".
 */
package com.garletra.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.garletra.sa.config.AppConfig;

class QqUserInfoListener extends QqAuthListener
{
	final LoginActivity loginActivity;
	QqUserInfoListener(LoginActivity activity, LoginActivity loginActivity, String id)
	{
		super(activity);
		this.loginActivity = loginActivity;
		this.id = id;
	}
	
	@Override
	protected void handleJson(JSONObject jsonObject)
	{
		try
		{
			AppConfig.avatarUrl = jsonObject.getString("figureurl_qq_2");
			AppConfig.nickname = jsonObject.getString("nickname");
			// A gender equal to the literal shown maps to "1", and any other value maps to "2".
			loginActivity.saveUserInfo(jsonObject.getString("nickname"), id, jsonObject.getString("gender").equals("男") ? "1" : "2", "2");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	private final String id;
}
