package com.garletra.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.garletra.sa.config.AppConfig;

class QqUserInfoListener extends QqAuthListener
{
	final LoginActivity activity3;
	QqUserInfoListener(LoginActivity activity, LoginActivity activity3, String id)
	{
		super(activity);
		this.activity3 = activity3;
		this.id = id;
	}
	
	@Override
	protected void handleJson(JSONObject jsonObject)
	{
		try
		{
			AppConfig.cityName = jsonObject.getString("figureurl_qq_2");
			AppConfig.serverRoot = jsonObject.getString("nickname");
			activity3.saveUserInfo(jsonObject.getString("nickname"), id, jsonObject.getString("gender").equals("男") ? "1" : "2", "2");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	private final String id;
}
