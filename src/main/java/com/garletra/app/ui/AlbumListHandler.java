/*
 * Handles the album-list reply for PhotoAlbumList. It shows the progress dialog on start and
 * closes it on success or failure, then stores the parsed albums on the list. It fills up to three
 * fixed preview slots with each album's name and cover image, and passes the whole list to the
 * album adapter.
 */
package com.garletra.app.ui;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.parser.ResponseParser;

import org.json.JSONObject;

class AlbumListHandler extends JsonHttpResponseHandler {

	final PhotoAlbumList list;

	AlbumListHandler(PhotoAlbumList list) {
		this.list = list;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		list.showToast("网络连接超时，请稍后再试！");
		list.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		list.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		// The parsed list replaces list.albums before the null check, so a failed parse leaves the
		// list holding null and the adapter not updated.
		list.albums = ResponseParser.parseClubList(response.toString());
		list.progressDialog.dismiss();
		if (list.albums == null) {
			return;
		}
		for (int i = 0; i < list.albums.size(); i++) {
			// Slots open by count: with two albums, slots 0 and 1 become visible and slot 2 keeps
			// its prior visibility.
			if (list.albums.size() >= 1) {
				list.albumLayouts[0].setVisibility(View.VISIBLE);
				list.albumTitles[0].setText(list.albums.get(0).get("name"));
				list.imageLoader.displayImage(AppConfig.imageBase + "club_img/"
						+ list.albums.get(0).get("picname"), list.no1Image,
						list.imageOptions);
			}
			if (list.albums.size() >= 2) {
				list.albumLayouts[1].setVisibility(View.VISIBLE);
				list.albumTitles[1].setText(list.albums.get(1).get("name"));
				list.imageLoader.displayImage(AppConfig.imageBase + "club_img/"
						+ list.albums.get(1).get("picname"), list.no2Image,
						list.imageOptions);
			}
			if (list.albums.size() >= 3) {
				list.albumLayouts[2].setVisibility(View.VISIBLE);
				list.albumTitles[2].setText(list.albums.get(2).get("name"));
				list.imageLoader.displayImage(AppConfig.imageBase + "club_img/"
						+ list.albums.get(2).get("picname"), list.no3Image,
						list.imageOptions);
			}
		}
		list.albumAdapter.setData(list.albums);
	}

}
