/*
 * Shows the album list's progress dialog while an album-creation request runs. On a result of "1"
 * it reports success and reloads the albums, and on "2" it reports that the user is not a club
 * member.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class AddClubImgBookHandler extends JsonHttpResponseHandler {
	final AddClubImgBookListener parent;

	AddClubImgBookHandler(AddClubImgBookListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
		super.onStart();
		parent.list.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		parent.list.progressDialog.dismiss();
		try {
			if (json.getString("result").equals("1")) {
				parent.list.showToast("新建成功");
				parent.list.loadAlbums();
			} else if (json.getString("result").equals("2")) {
				parent.list.showToast("你不是该俱乐部成员！");
			}
		} catch (Exception e) {
		}
	}
}
