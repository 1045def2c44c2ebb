/*
 * Handles the club member list reply for MemberList. The progress dialog is shown on start and
 * dismissed on failure or success. The member with usertype "1" goes to the header with its
 * avatar. The members field and the join adapter are filled with the remaining rows.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.garletra.sa.parser.ResponseParser;

class MemberListHandler extends JsonHttpResponseHandler
{
	final MemberList activity;
	MemberListHandler(MemberList activity)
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
		List<Map<String, String>> data = ResponseParser.parseMembers(response.toString());
	    if(data != null)
	    {
			// the member with usertype "1" is shown in the header and left out of the list
			activity.selectedTab = -1;
			for(int i = 0; i < data.size(); i++)
			{
				// Every row must carry usertype, since get returns null for a missing key.
				if(data.get(i).get("usertype").equals("1"))
				{
					// If several rows have usertype "1", the last one wins: its index is kept, the
					// header ends up showing it, and only that row is removed.
					activity.selectedTab = i;
					activity.headerText.setText(data.get(i).get("nickname"));
					if(data.get(i).get("tximg") != null)
					{
						activity.imageLoader.displayImage(data.get(i).get("tximg"), activity.memberImage);
					}
				}
			}
			
			if(activity.selectedTab >= 0)
			{
				data.remove(activity.selectedTab);
			}
			// A new list each time, so members holds its own list of the same rows given to the
			// adapter.
			activity.members = new ArrayList<Map<String,String>>();
			activity.members.addAll(data);
			activity.joinMemberAdapter.addItems(data);
			activity.joinMemberAdapter.notifyDataSetChanged();
	    }
	    else
	    {
	    	Log.e("俱乐部会员", response.toString());
	    }
	}
}
