/*
 * Logs the outcome of setting a push tag and alias from the settings screen: code 0 logs success,
 * 6002 logs a timeout failure, and every other code is ignored.
 */
package com.garletra.app.ui;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback {

	final SettingsActivity activity;

	TagAliasResultCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			Log.i("Log out---->", "设置tag and alias成功");
			break;
		case 6002:
			Log.e("Log out---->", "由于超时未能设置别名和标签");
			break;
		default:
			break;
		}
	}

}
