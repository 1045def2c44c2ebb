// Stand-in for the Tencent QQ SDK's session token (app id, open id, access token and its expiry).
package com.tencent.connect.auth;

public class QQToken
{
	private final String appId;
	private String openId;
	private String accessToken;
	private long expireTime;

	public QQToken(String appId)
	{
		this.appId = appId;
	}

	public String getAppId()
	{
		return appId;
	}

	public String getOpenId()
	{
		return openId;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setOpenId(String openId)
	{
		this.openId = openId;
	}

	// expiresIn in seconds
	public void setAccessToken(String accessToken, long expiresIn)
	{
		this.accessToken = accessToken;
		this.expireTime = accessToken == null ? 0 : System.currentTimeMillis() + expiresIn * 1000;
	}

	public boolean isSessionValid()
	{
		return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expireTime;
	}
}
