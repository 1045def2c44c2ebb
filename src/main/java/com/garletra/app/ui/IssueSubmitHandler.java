/*
 * Handles the reply to submitting a new post from IssueDynamicActivity. On result "1" it builds
 * the cache paths of the picked pictures. If there are any, it starts uploading them under the id
 * returned in the body; with no pictures the activity finishes. Any other result, or a parse
 * error, dismisses the progress dialog.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import app.image.ImageFileManager;
import app.image.BitmapDecoder;

class IssueSubmitHandler extends JsonHttpResponseHandler
{
	final IssueDynamicActivity activity;
	IssueSubmitHandler(IssueDynamicActivity activity)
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
	public void onStart()
	{
		super.onStart();
		// Non-cancelable so the user cannot dismiss it between the submit and the picture uploads
		// that follow it.
		activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
	}


	@Override
	public void onSuccess(JSONObject response)
	{
		try
		{
			if (response.getString("result").equals("1"))
			{	
				// map each picked file to its saved copy in the cache directory
				for (int i = 0; i < BitmapDecoder.selectedPaths.size(); i++)
				{
					// The name is the text between the last slash and the last dot:
					// /sdcard/DCIM/a.b.jpg gives a.b, the same name PicLoaderTask passes to
					// saveBitmap.
					String name = BitmapDecoder.selectedPaths.get(i).substring(BitmapDecoder.selectedPaths.get(i).lastIndexOf("/") + 1, BitmapDecoder.selectedPaths.get(i).lastIndexOf("."));
					activity.picturePaths.add(ImageFileManager.imageDir + name + ".JPEG");
				}
				
				if(activity.picturePaths.size() > 0)
				{
					activity.progressDialog.setMessage("正在上传图片");
					JSONObject responseObject = new JSONObject(response.getString("body"));
					activity.uploadPictures(responseObject.getString("id"));
				}
				else activity.finish();
			}
			else
			{
				activity.progressDialog.dismiss();
				activity.showToast(response.getString("msg"));
			}
		}
		catch (Exception e)
		{
			activity.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
