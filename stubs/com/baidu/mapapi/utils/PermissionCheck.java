// Stand-in for the Baidu Map SDK v2.4 key check. No key server is reachable here: check() answers on the main
// thread, code 0 when a key was given and code -1 when it is empty ("destory" is spelled as BMapManager calls it).
package com.baidu.mapapi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PermissionCheck
{
	public interface PermissionCheckResultListener
	{
		void onGetPermissionCheckResult(PermissionCheckResult result);
	}

	public static class PermissionCheckResult
	{
		public int code;
		public int status;
		public String message;
		public String uid;
		public String token;
	}

	private static Context context;
	private static String appKey;
	private static String appName;
	private static String cuid;
	private static PermissionCheckResultListener listener;

	public static void init(Context ctx, String key, String name, String clientId)
	{
		context = ctx;
		appKey = key;
		appName = name;
		cuid = clientId;
	}

	public static void setPermissionCheckResultListener(PermissionCheckResultListener l)
	{
		listener = l;
	}

	public static boolean check()
	{
		if (context == null)
			return false;
		final PermissionCheckResult result = new PermissionCheckResult();
		if (appKey == null || appKey.trim().length() == 0)
		{
			result.code = -1;
			result.status = -1;
			result.message = "no API key given";
		}
		else
		{
			result.uid = cuid;
			result.token = "";
		}
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (listener != null)
					listener.onGetPermissionCheckResult(result);
			}
		});
		return true;
	}

	public static void destory()
	{
		listener = null;
		context = null;
	}
}
