/*
 * Parses the user JSON string with fastjson and stores avatar_large and name in AppConfig. It then
 * calls saveUserInfo with the name, the id, gender "0" and "3". Exceptions are ignored.
 */
package com.garletra.app.ui;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import com.garletra.sa.config.AppConfig;

class WeiboUserInfoListener implements RequestListener
{
	final LoginActivity activity;
	WeiboUserInfoListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onWeiboException(WeiboException arg0)
	{}

	@Override
	public void onComplete(String arg0)
	{
		JSONObject response = JSONObject.parseObject(arg0);
		AppConfig.avatarUrl = response.getString("avatar_large");
		AppConfig.nickname = response.getString("name");
		// The QQ path passes "2" as the last argument; this one passes "3" with a fixed gender
		// "0".
		activity.saveUserInfo(response.getString("name"), response.getString("id"), "0", "3");
	}
}
