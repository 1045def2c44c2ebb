/*
 * Receives the participants reply for an ActivityDetails screen, parses it as member rows and
 * passes them to the screen's personnel adapter. Nothing happens when parsing yields null, and
 * failures are not handled.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.garletra.sa.parser.ResponseParser;

class ActivityParticipantsHandler extends JsonHttpResponseHandler
{
	final ActivityDetails activity;
	ActivityParticipantsHandler(ActivityDetails activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject response)
	{
		List<Map<String, String>> data = ResponseParser.parseMembers(response.toString());
	    if(data != null)
	    {
	    	activity.personnelAdapter.setItems(data);
	    }
	}
}
