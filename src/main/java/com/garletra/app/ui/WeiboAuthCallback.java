/*
 * Turns the authorization bundle into an access token on LoginActivity. Only if the session is
 * valid does it request the user by numeric uid and token. Exceptions and cancel are ignored.
 */
package com.garletra.app.ui;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener
{
	final LoginActivity activity;
	WeiboAuthCallback(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onWeiboException(WeiboException arg0)
	{}

	@Override
	public void onComplete(Bundle arg0)
	{
		activity.accessToken = Oauth2AccessToken.parseAccessToken(arg0);
		if (activity.accessToken.isSessionValid())
		{
			// The uid string must be numeric, since Long.parseLong throws on anything else.
			activity.requestWeiboUser(Long.parseLong(activity.accessToken.getUid()), activity.accessToken.getToken());
		}
	}

	@Override
	public void onCancel()
	{}
}
