package com.garletra.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener extends QqAuthListener
{
	final LoginActivity activity2;
	QqLoginListener(LoginActivity activity, LoginActivity activity2)
	{
		super(activity);
		this.activity2 = activity2;
	}
	
	@Override
	protected void handleJson(JSONObject jsonObject)
	{
		try
		{
			activity2.requestQQUserInfo(jsonObject.getString("access_token"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onComplete(Object arg0)
	{
		handleJson((JSONObject) arg0);
	}
}
