// Stand-in for the Baidu Map SDK v2.4 app-info collector: remembers the app's package name.
package com.baidu.platform.comapi.common;

import android.content.Context;

public class AppInfo
{
	private static String packageName;

	public static void init(Context context)
	{
		packageName = context.getPackageName();
	}

	public static String getPackageName()
	{
		return packageName;
	}
}
