/*
 * Tracks picture uploads. Each start increments the activity's count and shows a non-cancelable
 * dialog, and the first success seen once count equals the number of selected paths sends message
 * 1 to announce completion.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class PicUploadResponseHandler extends JsonHttpResponseHandler {

	final PicActivity activity;

	PicUploadResponseHandler(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		activity.showToast("上传失败！");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		activity.count++;
		activity.progressDialog.setMessage("上传中，请稍候...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.progressDialog.dismiss();
		if (activity.count == activity.selectedPaths.size() && activity.isFirst) {
			// Clearing isFirst stops a second completion notice if another success arrives with
			// the same count.
			activity.isFirst = false;
			activity.uploadHandler.sendEmptyMessage(1);
		}

	}

}
