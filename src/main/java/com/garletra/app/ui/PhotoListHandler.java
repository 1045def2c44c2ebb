/*
 * Loads the photo list for PhotoActivity, with the progress dialog shown for the request. It
 * stores the parsed photos, adds them to imageAdapter and derives photoUrls for
 * PhotoItemClickListener.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.image.ImageUtils;
import com.garletra.sa.parser.ResponseParser;

import org.json.JSONObject;

class PhotoListHandler extends JsonHttpResponseHandler {
	
	final PhotoActivity activity;
	
	PhotoListHandler(PhotoActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		
		activity.showToast("网络连接超时，请稍后再试！");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {

		super.onStart();
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		activity.progressDialog.dismiss();
        try {
            activity.photos = ResponseParser.parseBookImages(jsonObj.toString());
            // A null parse leaves photos null and photoUrls unchanged, and the raw reply is
            // logged.
            if(activity.photos != null) {
                activity.imageAdapter.addImages(activity.photos);
                activity.photoUrls = ImageUtils.getImageUrls(activity.photos);
            } else {
                Log.e("相片", jsonObj.toString());
            }
        } catch (Exception e) {
            // Any exception from parsing or from the adapter is printed, and the screen keeps its
            // current images.
            e.printStackTrace();
        }
	}
	
}
