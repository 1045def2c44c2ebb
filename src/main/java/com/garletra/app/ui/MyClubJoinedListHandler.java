/*
 * Receives the joined-clubs list for MyClub and logs the raw reply. It then either fills
 * joinedList and joinAdapter or shows the no-data layout.
 */
package com.garletra.app.ui;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.model.Club;
import com.garletra.sa.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class MyClubJoinedListHandler extends JsonHttpResponseHandler {

	final MyClub club;
	
	MyClubJoinedListHandler(MyClub club) {
		
		this.club = club;
	}
	
	@Override
	public void onStart() {
		
		club.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		Log.e("我加入的俱乐部", jsonObj.toString());
		List<Club> clubs = ResponseParser.parseClubs(jsonObj.toString());
        if (clubs != null) {
        	
        	// joinedList is rebuilt from this reply while joinAdapter appends, so repeated replies
        	// add rows to the adapter but not to joinedList.
        	club.joinedList = new ArrayList<Club>();
        	club.joinedList.addAll(clubs);
        	club.joinAdapter.addItems(clubs);
        	// Each branch sets both layouts, so the result never depends on which one was showing
        	// before.
        	club.noJoinDataLayout.setVisibility(View.GONE);
        	club.joinedListLayout.setVisibility(View.VISIBLE);
        } else {
        	
        	club.joinedListLayout.setVisibility(View.GONE);
        	club.noJoinDataLayout.setVisibility(View.VISIBLE);
        }
	}
}
