/*
 * Fills the club header on ClubDetails from the parsed club info. It also decides which buttons
 * the current user sees.
 */
package com.garletra.app.ui;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.parser.ResponseParser;

import java.util.Map;

import org.json.JSONObject;

class ClubInfoHandler extends JsonHttpResponseHandler {
	final ClubDetails owner;

	ClubInfoHandler(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		// Failure only closes the dialog, so the screen keeps its previous content.
		owner.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		Map<String, String> clubInfo = ResponseParser.parseUserInfo(json.toString());
		if (null != clubInfo) {
			owner.showClubInfo(clubInfo);
			// A club whose userid equals AppConfig.userId makes the user its admin: adminFlag
			// becomes "yes" and the new-album button shows. Otherwise the create-activity button
			// is hidden and adminFlag is "no".
			if (!clubInfo.get("userid").equals(AppConfig.userId)) {
				owner.createActivityButton.setVisibility(View.GONE);
				owner.adminFlag = "no";
			} else {
				owner.adminFlag = "yes";
				owner.newAlbumButton.setVisibility(View.VISIBLE);
			}
			// An own value of "0" shows the join button and hides the examine button. Any other
			// value does the reverse.
			if (clubInfo.get("own").equals("0")) {
				owner.joinButton.setVisibility(View.VISIBLE);
				owner.examineButton.setVisibility(View.GONE);
			} else {
				owner.joinButton.setVisibility(View.GONE);
				owner.examineButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
