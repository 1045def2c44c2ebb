/*
 * Handles the account login reply for LoginActivity. On result "1" it reads id and nickname from
 * the body into AppConfig and registers the id as push alias. It then inserts the user when
 * queryUser finds none, or updates it, and opens TabActivity and finishes. Any other result shows
 * the server message. The login dialog is shown on start and dismissed on every outcome.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;

class LoginResponseHandler extends JsonHttpResponseHandler
{
	final LoginActivity activity;
	LoginResponseHandler(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void handleFailureMessage(Throwable error, String content)
	{
		activity.showToast("网络连接超时，请稍后再试！");
		activity.loginProgressDialog.dismiss();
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
		// The org.json reply is parsed again with fastjson, and the body string is then parsed the
		// same way.
		com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response.toString());
		activity.loginProgressDialog.dismiss();

		if(responseObject.getString("result").equals("1"))
		{
			com.alibaba.fastjson.JSONObject bodyObject = JSON.parseObject(responseObject.getString("body"));
			// The static AppConfig fields are set first because the insert or update below reads
			// them.
			AppConfig.userId = bodyObject.getString("id");
			AppConfig.nickname = bodyObject.getString("nickname");
			activity.setJPushAlias(bodyObject.getString("id"));
			
			if(DatabaseManager.getInstance(activity.context).queryUser() == null)
			{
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
			activity.loginProgressDialog.dismiss();
			activity.showToast(responseObject.getString("msg"));
			Log.e("result", response.toString());
		}
	}
}
