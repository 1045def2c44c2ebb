/*
 * Checks the version reply from the server. Unless the reported serverVersion is one of two
 * accepted values, it stores the update URL on ActivityList and asks the user whether to update.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class AppVersionHandler extends JsonHttpResponseHandler {

    final ActivityList activityList;

    AppVersionHandler(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            if (response.getString("result").equals("1")) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON
                        .parseObject(response.getString("body"));
                // Either 1.0.6 or 1.0.7 means no prompt; any other value triggers the dialog.
                if (jsonObject.getString("serverVersion").equals("1.0.6")
                        || jsonObject.getString("serverVersion").equals("1.0.7")) {

                } else {
                    activityList.apkUrl = jsonObject
                            .getString("updatePath");
                    new AlertDialog.Builder(activityList.context)
                            .setTitle("温馨提示!")
                            .setMessage("有新版本发布，是否更新？")
                            .setPositiveButton("立即更新",
                                    new AppUpdateConfirmListener(this))
                            .setNegativeButton("下次更新", null).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
