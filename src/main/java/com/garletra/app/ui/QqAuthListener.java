/*
 * Base listener for QQ SDK calls. Cancel shows a toast and errors are ignored. Completion casts
 * the result to a JSONObject and passes it to handleJson, which subclasses override.
 */
package com.garletra.app.ui;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqAuthListener implements IUiListener
{
	final LoginActivity activity;
	QqAuthListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	protected void handleJson(JSONObject jsonObject)
	{}

	@Override
	public void onCancel()
	{
		Toast.makeText(activity.context, "取消了登录", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Object arg0)
	{
		handleJson((JSONObject) arg0);
	}

	@Override
	public void onError(UiError arg0)
	{}
}
