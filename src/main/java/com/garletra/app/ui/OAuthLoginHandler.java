/*
 * Handles the server reply after a third-party login. The dialog is dismissed first. On result "1"
 * it stores the returned id in AppConfig and sets it as push alias. It then inserts or updates the
 * local user with that id and the nickname already in AppConfig, opens TabActivity and finishes.
 * Any other result shows the server message, and a failure shows the err string.
 */
package com.garletra.app.ui;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;

class OAuthLoginHandler extends JsonHttpResponseHandler
{
	final LoginActivity activity;
	OAuthLoginHandler(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void handleFailureMessage(Throwable error, String content)
	{
		activity.loginProgressDialog.dismiss();
		activity.showToast(activity.getString(R.string.err));
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		activity.loginProgressDialog.show();
	}


	@Override
	public void onSuccess(JSONObject response)
	{
		try
		{
			activity.loginProgressDialog.dismiss();
			
			if (response.getString("result").equals("1"))
			{
				com.alibaba.fastjson.JSONObject bodyObject = JSON.parseObject(response.getString("body"));
				AppConfig.userId = bodyObject.getString("id");
				activity.setJPushAlias(bodyObject.getString("id"));

				if(DatabaseManager.getInstance(activity.context).queryUser() == null)
				{
					// The nickname comes from AppConfig, not from this reply, so whatever value it
					// holds at this point is stored.
					DatabaseManager.getInstance(activity.context).insertUser(AppConfig.userId, AppConfig.nickname);
				}
				else
				{
					DatabaseManager.getInstance(activity.context).updateUser(AppConfig.userId, AppConfig.nickname);
				}
				
				activity.startActivity(new Intent(activity.context, TabActivity.class));
				activity.finish();
			}
			else
			{
				activity.showToast(response.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
