/*
 * Receives the created-clubs list for MyClub, with the progress dialog shown for the request and
 * closed on success or failure. A parsed list replaces createdList, is appended to createAdapter
 * and makes the list visible; a null parse shows the no-data layout.
 */
package com.garletra.app.ui;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.model.Club;
import com.garletra.sa.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class MyClubListHandler extends JsonHttpResponseHandler {

	final MyClub club;
	
	MyClubListHandler(MyClub club) {
		
		this.club = club;
	}

	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		
		club.showToast("网络连接超时，请稍后再试！");
		club.progressDialog.dismiss();
	}

	@Override
	public void onStart() {

		super.onStart();
		club.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		club.progressDialog.dismiss();
		
		List<Club> clubs = ResponseParser.parseClubs(jsonObj.toString());
        if (clubs != null) {
        	
        	club.createdList = new ArrayList<Club>();
        	club.createdList.addAll(clubs);
        	club.createAdapter.addItems(clubs);
        	// Redraws the list view after addItems.
        	club.createAdapter.notifyDataSetChanged();
        	
        	club.noDataLayout.setVisibility(View.GONE);
        	club.createClubList.setVisibility(View.VISIBLE);
        	
        } else {
        	
        	// The create layout is made visible only while the join tab is not showing, so an
        	// empty reply does not pull the user off the joined tab.
        	if (club.joinLayout.getVisibility() != View.VISIBLE) {
        		club.createLayout.setVisibility(View.VISIBLE);
        	}
        	club.createClubList.setVisibility(View.GONE);
        	club.noDataLayout.setVisibility(View.VISIBLE);
        }
	}
}
