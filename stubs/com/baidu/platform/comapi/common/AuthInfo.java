// Stand-in for the Baidu Map SDK v2.4 holder of the key-check result (uid and token).
package com.baidu.platform.comapi.common;

public class AuthInfo
{
	private static String uid;
	private static String token;

	public static void update(String newUid, String newToken)
	{
		uid = newUid;
		token = newToken;
	}

	public static String getUid()
	{
		return uid;
	}

	public static String getToken()
	{
		return token;
	}
}
