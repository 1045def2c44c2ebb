/*
 * Parses the area list from the splash screen's startup request and keeps it on LogoActivity. A
 * non-null list is also passed to ImageUtils.setNames. Failures are not handled.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import com.garletra.sa.image.ImageUtils;
import com.garletra.sa.parser.ResponseParser;

class LogoInitHandler extends JsonHttpResponseHandler
{
	final LogoActivity activity;
	LogoInitHandler(LogoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject data)
	{
		activity.dataList = ResponseParser.parseAreas(data.toString());
		
		if(activity.dataList != null)
		{
			ImageUtils.setNames(activity.dataList);
		}
	}
}
