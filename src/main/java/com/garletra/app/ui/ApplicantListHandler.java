/*
 * Runs one applicant-list request for MemberList. The shared progress dialog is shown when the
 * request starts and dismissed on failure or success. Parsed rows are appended to the apply
 * adapter.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.garletra.sa.parser.ResponseParser;

class ApplicantListHandler extends JsonHttpResponseHandler
{
	final MemberList activity;
	ApplicantListHandler(MemberList activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		activity.progressDialog.show();
	}


	@Override
	public void onFailure(Throwable throwable, String content)
	{
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response)
	{
		activity.progressDialog.dismiss();
		List<Map<String, String>> data = ResponseParser.parseNotices(response.toString());
	    if(data != null)
	    {
	    	activity.applyAdapter.addUsers(data);
	    	// Asks the list to redraw with the appended rows.
	    	activity.applyAdapter.notifyDataSetChanged();
	    }
	}
}
