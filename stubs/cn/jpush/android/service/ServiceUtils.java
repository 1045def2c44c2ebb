// Stand-in for the JPush SDK's service-side settings reader (SharedPreferences).
package cn.jpush.android.service;

import android.content.Context;

public class ServiceUtils
{
	public static String getString(Context context, String key, String def)
	{
		return context.getSharedPreferences("jpush_standin_service", Context.MODE_PRIVATE).getString(key, def);
	}
}
