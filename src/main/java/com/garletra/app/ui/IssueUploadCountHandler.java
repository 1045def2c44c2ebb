/*
 * Handles the reply to each picture upload by counting down pictureCount on the activity. Only
 * when the count reaches zero does it dismiss the dialog, clear the image cache directory and
 * finish. A result other than "1" shows the server message.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import app.image.ImageFileManager;

class IssueUploadCountHandler extends JsonHttpResponseHandler
{
	final IssueDynamicActivity activity;
	IssueUploadCountHandler(IssueDynamicActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void handleFailureMessage(Throwable error, String content)
	{
		activity.showToast("网络连接超时，请稍后再试！");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response)
	{
		try
		{
			if (response.getString("result").equals("1"))
			{	
				// Each successful reply takes one off, so pictureCount must equal the number of
				// uploads started.
				activity.pictureCount--;
				
				if(activity.pictureCount == 0)
				{
					activity.progressDialog.dismiss();
					activity.showToast("上传完成！");
					ImageFileManager.clearImageDir();
					activity.finish();
				}
			}
			else
			{
				activity.progressDialog.dismiss();
				activity.showToast(response.getString("msg"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
