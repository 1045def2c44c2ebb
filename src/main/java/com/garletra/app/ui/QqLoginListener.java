/*
 * On QQ login completion, reads access_token from the result and passes it to requestQQUserInfo on
 * the second LoginActivity given. A missing token is printed and otherwise ignored.
 */
package com.garletra.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener extends QqAuthListener
{
	final LoginActivity loginActivity;
	QqLoginListener(LoginActivity activity, LoginActivity loginActivity)
	{
		super(activity);
		this.loginActivity = loginActivity;
	}
	
	@Override
	protected void handleJson(JSONObject jsonObject)
	{
		try
		{
			loginActivity.requestQQUserInfo(jsonObject.getString("access_token"));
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
