package com.garletra.app.ui;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;

class LoginHttpHandler extends JsonHttpResponseHandler
{
	final LoginActivity activity;
	LoginHttpHandler(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void handleFailureMessage(Throwable arg0, String arg1)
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
	public void onSuccess(JSONObject arg0)
	{
		try
		{
			activity.loginProgressDialog.dismiss();
			
			if (arg0.getString("result").equals("1"))
			{
				com.alibaba.fastjson.JSONObject bodyObject = JSON.parseObject(arg0.getString("body"));
				AppConfig.userId = bodyObject.getString("id");
				activity.setJPushAlias(bodyObject.getString("id"));

				if(DatabaseManager.getInstance(activity.context).queryUser() == null)
				{
					DatabaseManager.getInstance(activity.context).insertUser(AppConfig.userId, AppConfig.serverRoot);
				}
				else
				{
					DatabaseManager.getInstance(activity.context).updateUser(AppConfig.userId, AppConfig.serverRoot);
				}
				
				activity.startActivity(new Intent(activity.context, TabActivity.class));
				activity.finish();
			}
			else
			{
				activity.showToast(arg0.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
