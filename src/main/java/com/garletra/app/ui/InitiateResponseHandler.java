/*
 * Handles the request that lists the activities the user initiated. The activity's progress dialog
 * is shown at start and dismissed on failure or success. The parsed list is stored on the activity
 * before it is checked, so the field always holds the latest result, even null.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import com.garletra.sa.parser.ResponseParser;

class InitiateResponseHandler extends JsonHttpResponseHandler
{
	final InitiateOfActivity activity;
	InitiateResponseHandler(InitiateOfActivity activity)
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
        activity.progressDialog.show();
    }


	@Override
	public void onSuccess(JSONObject response)
	{
		activity.progressDialog.dismiss();
		activity.activityList = ResponseParser.parseMyActivities(response.toString());
	    if(activity.activityList != null)
	    {
	    	activity.activityAdapter.addActivities(activity.activityList);
	    }
	    else
	    {
	    	activity.showToast("暂无发起的活动！");
	    	Log.e("发起的活动", response.toString());
	    }
	}
}
