/*
 * Shows a club's album thumbnails. The parsed list is stored in the static ClubDetails.pendingList
 * and the new-album button is hidden. Entries that have a picname are then loaded into the album
 * views.
 */
package com.garletra.app.ui;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.parser.ResponseParser;

import org.json.JSONObject;

class ClubImagesHandler extends JsonHttpResponseHandler {
	final ClubDetails owner;

	ClubImagesHandler(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void onSuccess(JSONObject json) {
		ClubDetails.pendingList = ResponseParser.parseClubList(json.toString());
		if (null != ClubDetails.pendingList) {
			owner.newAlbumButton.setVisibility(View.GONE);
			for (int i = 0; i < ClubDetails.pendingList.size(); i++) {
				// Only indices 0 to 3 are shown, so at most four thumbnails appear; with six
				// entries, items 4 and 5 are skipped. Each URL is AppConfig.imageBase, plus
				// "club_img/", plus the picname.
				if ((ClubDetails.pendingList.get(i).get("picname") != null) && (i <= 3)) {
					owner.albumViews[i].setVisibility(View.VISIBLE);
					owner.imageLoader.displayImage(AppConfig.imageBase + "club_img/" + ClubDetails.pendingList.get(i).get("picname"),
							owner.albumViews[i], owner.imageOptions);
				}
			}
		} else {
			// A null parse returns here and leaves the album views unchanged.
			return;
		}
	}
}
