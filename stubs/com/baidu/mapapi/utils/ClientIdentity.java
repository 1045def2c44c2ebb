// Stand-in for the Baidu Map SDK v2.4 client id (CUID): the device's ANDROID_ID, or "" when there is none.
package com.baidu.mapapi.utils;

import android.content.Context;
import android.provider.Settings;

public class ClientIdentity
{
	public static String get(Context context)
	{
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
