// Stand-in for the Tencent QQ SDK's session holder. There is one per app id, shared with the Tencent object of
// the same app id, so a sign-in through Tencent.login makes this session valid.
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QQAuth
{
	private static final Map<String, QQAuth> instances = new HashMap<String, QQAuth>();
	private final QQToken token;

	private QQAuth(String appId)
	{
		token = new QQToken(appId);
	}

	public static synchronized QQAuth createInstance(String appId, Context context)
	{
		QQAuth auth = instances.get(appId);
		if (auth == null)
			instances.put(appId, auth = new QQAuth(appId));
		return auth;
	}

	public boolean isSessionValid()
	{
		return token.isSessionValid();
	}

	public QQToken getQQToken()
	{
		return token;
	}
}
