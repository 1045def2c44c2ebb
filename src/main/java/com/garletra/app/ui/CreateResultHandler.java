/*
 * Handles the server reply to creating an activity, showing the progress dialog in onStart and
 * dismissing it on failure, on results "1" and "2", and when reading the reply throws.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class CreateResultHandler extends JsonHttpResponseHandler {
	final CreateActivity activity;
	CreateResultHandler(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onFailure(Throwable throwable, JSONObject errorResponse) {
		

		activity.progressDialog.dismiss();
		// The dialog is dismissed and the toast shown before the superclass handler runs.
		activity.showToast("网络请求超时！");
		super.onFailure(throwable, errorResponse);
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.show();
		

	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			// Result "1" opens a success alert whose confirm button finishes the screen through
			// CreateSuccessClickListener; result "2" shows the server's msg text as a toast.
			if (response.getString("result").equals("1")) {
				activity.progressDialog.dismiss();
				activity.alertBuilder.setTitle("温馨提示！");
				activity.alertBuilder.setMessage("创建成功");
				activity.alertBuilder.setPositiveButton(activity.getString(R.string.confirm),
						new CreateSuccessClickListener(this));
				activity.alertBuilder.show();
				
			} else if (response.getString("result").equals("2")) {
				activity.progressDialog.dismiss();
				activity.showToast(response.getString("msg"));
			}
		} catch (Exception e) {
			activity.progressDialog.dismiss();
			e.printStackTrace();
		}
	}

}
