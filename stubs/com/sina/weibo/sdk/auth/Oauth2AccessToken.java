// Stand-in for the Sina Weibo SDK's access token, read from the Bundle that a successful sign-in delivers
// (keys "uid", "access_token", "expires_in" in seconds, as SsoHandler writes them).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken
{
	private String uid = "";
	private String token = "";
	private long expiresTime = 0;

	public static Oauth2AccessToken parseAccessToken(Bundle values)
	{
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		if (values != null)
		{
			accessToken.uid = values.getString("uid", "");
			accessToken.token = values.getString("access_token", "");
			String expiresIn = values.getString("expires_in");
			if (expiresIn != null && expiresIn.length() > 0)
				accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
		return accessToken;
	}

	public boolean isSessionValid()
	{
		return token.length() > 0 && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
	}

	public String getUid()
	{
		return uid;
	}

	public String getToken()
	{
		return token;
	}

	public long getExpiresTime()
	{
		return expiresTime;
	}
}
