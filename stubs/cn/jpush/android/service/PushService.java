// Stand-in for the JPush SDK's push connection Service (no connection is made here).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	public static String getTag(Context context)
	{
		return "";
	}

	public static long getStartTime(Context context)
	{
		return 0L;
	}
}
