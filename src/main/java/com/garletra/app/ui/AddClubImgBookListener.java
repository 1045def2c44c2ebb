/*
 * Dialog button handler that posts the club id, the current user id and the typed album name to
 * the server's add-album action, handing the reply to AddClubImgBookHandler.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

class AddClubImgBookListener implements android.content.DialogInterface.OnClickListener {
	private final EditText nameInput;

	AddClubImgBookListener(final PhotoAlbumList outer, EditText nameInput) {
		list = outer;

		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams params = new RequestParams();
		params.put("clubid", list.clubId);
		params.put("userid", AppConfig.userId);
		params.put("name", nameInput.getText().toString());
		list.httpClient.post(AppConfig.serverBase + "appclub/addClubImgBook.action", params, new AddClubImgBookHandler(this));
	}

	/**
	 * AddClubImgBookHandler reads this field through the listener to reach the dialog, the toasts
	 * and the album reload.
	 */
	final PhotoAlbumList list;
}
