/*
 * Checks the server's version reply on the settings screen. If result is "1" and serverVersion is
 * neither 1.0.6 nor 1.0.7, it stores updatePath as the apk URL and offers an update dialog; any
 * other result reports that the app is current.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class UpdateCheckHandler extends JsonHttpResponseHandler {

	final SettingsActivity activity;

	UpdateCheckHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		activity.showToast("网络连接超时，请稍后再试！");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			if (response.getString("result").equals("1")) {
				// The body field holds a JSON string of its own, so it is parsed a second time
				// with fastjson.
				com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(response.getString("body"));
				if (jsonObj.getString("serverVersion").equals("1.0.6") || jsonObj.getString("serverVersion").equals("1.0.7")) {
					activity.showToast("您当前已是最新版");
				} else {
					activity.apkUrl = jsonObj.getString("updatePath");
					new AlertDialog.Builder(activity.context).setTitle("温馨提示!").setMessage("有新版本发布，是否更新？").setPositiveButton("立即更新", new StartUpdateListener(this))
							.setNegativeButton("下次更新", null).show();
				}
			} else {
				activity.showToast("您当前已是最新版");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
